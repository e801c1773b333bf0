/*
 * Gathers the sign-up inputs from five fields and checks that the two passwords match before
 * handing the rest to the presenter. The presenter reads the values back through the RegisterView
 * getters. A get-code tap goes to the presenter, which calls entertime() to start the resend
 * countdown on txGetcode, the base-class label assigned in onCreate. The back label only finishes
 * the screen.
 */
package com.example.administrator.parrotdriving.wcg.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.wcg.login.presenter.IRegisterPersenter;
import com.example.administrator.parrotdriving.wcg.login.presenter.impl.RegisterPersenter;
import com.example.administrator.parrotdriving.wcg.login.view.RegisterView;

/**
 * Sign-up: name, phone, SMS code and the password twice. The presenter sends it and finishes this
 * screen when the server answers 1010.
 */
public class RegesterActivity extends CodeCountdownActivity implements RegisterView, View.OnClickListener {

    private EditText etName;
    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private EditText etPassword2;
    private IRegisterPersenter registerPersenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regester);
        etName = (EditText) findViewById(R.id.et_name);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        etPassword = (EditText) findViewById(R.id.et_password);
        etPassword2 = (EditText) findViewById(R.id.et_password2);
        txGetcode = (TextView) findViewById(R.id.tx_getcode);
        txGetcode.setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
        findViewById(R.id.tx_back).setOnClickListener(this);
        // Built after the view lookups, so its getter calls never reach null fields.
        registerPersenter = new RegisterPersenter(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tx_getcode:
                registerPersenter.getverfycode();
                break;
            case R.id.btn_register:
                // This is an exact comparison with no trimming: "abc " and "abc" differ, so the
                // error is shown. Two empty fields do match and go on to register().
                if (!getpassword().equals(getpassword2())) {
                    // ERROR comes from the base class. On a mismatch the presenter is not called
                    // at all.
                    ERROR("两次输入的密码不一致");
                } else {
                    registerPersenter.register();
                }
                break;
            case R.id.tx_back:
                finish();
                break;
        }
    }

    @Override
    public String getphonenum() {
        // Raw text, empty when the field is blank. No check is made here.
        return etPhone.getText().toString();
    }

    @Override
    public String getcode() {
        return etCode.getText().toString();
    }

    @Override
    public String getname() {
        return etName.getText().toString();
    }

    @Override
    public String getpassword() {
        return etPassword.getText().toString();
    }

    @Override
    public String getpassword2() {
        return etPassword2.getText().toString();
    }

    /**
     * 60 s before another code can be asked for; the label counts down meanwhile.
     */
    @Override
    public void entertime() {
        // There is no enabled check, unlike ModifyActivity, so every call reaches countdown().
        countdown();
    }
}
