/*
 * Collects phone, SMS code and new password from three fields and routes the get-code, modify and
 * back taps. The presenter gets this activity as its ModifyView, reads the inputs back through the
 * getters, and calls entertime() to start the resend countdown on txGetcode.
 */
package com.example.administrator.parrotdriving.wcg.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.wcg.login.presenter.IModifypersenter;
import com.example.administrator.parrotdriving.wcg.login.presenter.impl.Modifypersenter;
import com.example.administrator.parrotdriving.wcg.login.view.ModifyView;

/**
 * Forgotten password: phone, SMS code and the new password. The presenter sends it and finishes
 * this screen when the server answers 1010.
 */
public class ModifyActivity extends CodeCountdownActivity implements ModifyView, View.OnClickListener {

    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private IModifypersenter modifypersenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below, which would otherwise return null.
        setContentView(R.layout.activity_modify);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        etPassword = (EditText) findViewById(R.id.et_password);
        // txGetcode belongs to the base class. It must be assigned here because entertime() reads
        // it.
        txGetcode = (TextView) findViewById(R.id.tx_getcode);
        txGetcode.setOnClickListener(this);
        findViewById(R.id.btn_modify).setOnClickListener(this);
        findViewById(R.id.tx_back).setOnClickListener(this);
        // Created last, so every view the presenter may read through the getters already exists.
        modifypersenter = new Modifypersenter(this);
    }

    @Override
    public void onClick(View view) {
        // Ids other than these three are ignored.
        switch (view.getId()) {
            case R.id.tx_getcode:
                modifypersenter.getverfycode();
                break;
            case R.id.btn_modify:
                modifypersenter.modify();
                break;
            case R.id.tx_back:
                finish();
                break;
        }
    }

    @Override
    public String getcode() {
        // Returns the raw text, which is an empty string when nothing was typed. No trimming or
        // validation is done here.
        return etCode.getText().toString();
    }

    @Override
    public String getphonenum() {
        return etPhone.getText().toString();
    }

    @Override
    public String getpassword() {
        return etPassword.getText().toString();
    }

    /**
     * 60 s before another code can be asked for; the label counts down meanwhile. A countdown
     * already running is left as it is.
     */
    @Override
    public void entertime() {
        if (!txGetcode.isEnabled()) {
            return;
        }
        countdown();
    }
}
