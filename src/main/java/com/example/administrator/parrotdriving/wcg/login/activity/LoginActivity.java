/*
 * Password login screen that acts as the LoginView for Loginpresenter. The presenter is handed
 * this view: getphonenum and getpassword expose the raw field text, and init hides both error
 * rows. Other links open registration or password recovery on top, swap to the code-login screen,
 * or enter the app as a guest by dropping the stored token and saving opt "2". Back is swallowed,
 * so one of these choices is the only way off this screen.
 */
package com.example.administrator.parrotdriving.wcg.login.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.parrotdriving.MainActivity;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.base.BasaActvitiy;
import com.example.administrator.parrotdriving.wcg.login.presenter.ILoginpersenter;
import com.example.administrator.parrotdriving.wcg.login.presenter.impl.Loginpresenter;
import com.example.administrator.parrotdriving.wcg.login.view.LoginView;

public class LoginActivity extends BasaActvitiy implements LoginView {

    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tx_register)
    TextView txRegister;
    @BindView(R.id.tx_codelogin)
    TextView txCodelogin;
    private ILoginpersenter loginpresenter;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.img_phoneerror)
    ImageView imgPhoneerror;
    @BindView(R.id.tx_phoneerror)
    TextView txPhoneerror;
    @BindView(R.id.ll_phoneerror)
    LinearLayout llPhoneerror;
    @BindView(R.id.img_psderror)
    ImageView imgPsderror;
    @BindView(R.id.tx_psderror)
    TextView txPsderror;
    @BindView(R.id.ll_psderror)
    LinearLayout llPsderror;
    @BindView(R.id.aty_login_lookarround)
    TextView atyLoginLookarround;
    @BindView(R.id.aty_login_passwordmodify)
    TextView atyLoginPasswordmodify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Created after ButterKnife.bind, so the views the presenter reaches through this activity
        // are already bound.
        loginpresenter = new Loginpresenter(this);


    }

    @Override
    public String getphonenum() {
        // Returns the raw text with no trimming; an empty field gives an empty string.
        return etPhone.getText().toString();
    }

    @Override
    public String getpassword() {
        return etPassword.getText().toString();
    }

    @Override
    public void entertime() {
    }

    @OnClick({R.id.btn_login, R.id.tx_register, R.id.tx_codelogin,
            R.id.img_phoneerror, R.id.img_psderror, R.id.aty_login_lookarround, R.id.aty_login_passwordmodify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                loginpresenter.login();
                break;
            case R.id.tx_register:
                startActivity(new Intent(this, RegesterActivity.class));
                break;
            case R.id.tx_codelogin:
                startActivity(new Intent(this, LoginwithcodeActivity.class));
                // Finishing here makes the two login screens replace each other instead of
                // stacking up.
                finish();
                break;
            case R.id.img_phoneerror:
                // Tapping an error icon hides its whole row; init hides both rows at once.
                llPhoneerror.setVisibility(View.GONE);
                break;
            case R.id.img_psderror:
                llPsderror.setVisibility(View.GONE);
                break;
            case R.id.aty_login_lookarround:
                SharedPreferences sharedPreferences =
                        getSharedPreferences("user_info", MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // commit writes synchronously, so both edits are stored before MainActivity is
                // launched.
                edit.remove("token");
                edit.putString("opt", "2");
                edit.commit();
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.aty_login_passwordmodify:
                startActivity(new Intent(this,ModifyActivity.class));
        }
    }

    // Back is ignored on the login screen
    @Override
    public void onBackPressed() {
    }

    @Override
    public void init() {
        llPsderror.setVisibility(View.GONE);
        llPhoneerror.setVisibility(View.GONE);
    }
}
