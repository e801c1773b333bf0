/*
 * Verification-code login screen that shares the LoginView contract with the password screen.
 * getpassword returns the code field, so the code reaches the presenter through the same getter a
 * password would. The get-code link calls the presenter's getmodify. When entertime is called, it
 * disables that link and runs a 60-second countdown. A background thread decrements the shared
 * time field and posts messages to a Handler, which rewrites the link text each second and, at the
 * end, re-enables the link and resets time to 60. Guest entry, registration, password recovery and
 * the switch back to password login work as on the other login screen.
 */
package com.example.administrator.parrotdriving.wcg.login.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.example.administrator.parrotdriving.wcg.login.presenter.impl.Loginpresenter;
import com.example.administrator.parrotdriving.wcg.login.view.LoginView;

public class LoginwithcodeActivity extends BasaActvitiy implements LoginView {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tx_loginwithpd)
    TextView txLoginwithpd;
    @BindView(R.id.tx_register)
    TextView txRegister;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.aty_codelogin_tx_getcode)
    TextView atyCodeloginTxGetcode;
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
    @BindView(R.id.tx_lookarround)
    TextView txLookarround;
    @BindView(R.id.tx_passwordmodify)
    TextView txPasswordmodify;

    private Loginpresenter loginpresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginwithcode);
        ButterKnife.bind(this);
        loginpresenter = new Loginpresenter(this);
    }


    @OnClick({R.id.tx_loginwithpd, R.id.tx_register, R.id.btn_login, R.id.aty_codelogin_tx_getcode,
            R.id.tx_lookarround, R.id.tx_passwordmodify, R.id.img_phoneerror, R.id.img_psderror})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tx_loginwithpd:
                startActivity(new Intent(this, LoginActivity.class));
                // Finishing keeps only one of the two login screens on the stack.
                finish();
                break;
            case R.id.tx_register:
                startActivity(new Intent(this, RegesterActivity.class));
                break;
            case R.id.btn_login:
                loginpresenter.loginwithcode();
                break;
            case R.id.aty_codelogin_tx_getcode:
                // Only asks the presenter; the countdown starts when entertime runs, not here.
                loginpresenter.getmodify();
                break;
            case R.id.tx_lookarround:
                SharedPreferences sharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.remove("token");
                edit.putString("opt", "2");
                edit.commit();
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.tx_passwordmodify:
                startActivity(new Intent(this,ModifyActivity.class));
                break;
        }
    }

    /**
     * Seconds left in the countdown, shared by the counting thread and the handler.
     */
    private int time = 60;
    // what == 1: countdown tick, what == 2: countdown finished
    Handler handler = new Handler() {
        // The handler is created as a field on the main thread, so this runs there and may touch
        // views even though the messages come from the counting thread.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                try {
                    atyCodeloginTxGetcode.setText("(" + time + ")S后重新发送");
                    atyCodeloginTxGetcode.setTextColor(getResources().getColor(R.color.colorblack));
                } catch (Exception e) {
                }
            } else if (msg.what == 2) {
                atyCodeloginTxGetcode.setEnabled(true);
                // Reset so the next countdown starts again from 60.
                time = 60;
                atyCodeloginTxGetcode.setText("获取验证码");
                atyCodeloginTxGetcode.setTextColor
                        (getResources().getColor(R.color.colorwhite));

            }
        };
    };

    @Override
    public String getphonenum() {
        return etPhone.getText().toString();
    }

    @Override
    public String getpassword() {
        return etCode.getText().toString();
    }

    @Override
    public void entertime() {
        // Disabled first so further taps cannot start a second counting thread while this one
        // runs.
        atyCodeloginTxGetcode.setEnabled(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Counts down from 60: each pass posts a tick, decrements and sleeps one second,
                // so 60 ticks go out over about 60 seconds. At time 1 the pass drops it to 0 and
                // the loop ends.
                while (time > 0) {
                    try {
                        handler.sendEmptyMessage(1);
                        time--;
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Posted once the loop ends, so the link is restored on the main thread.
                handler.sendEmptyMessage(2);
            }
        }).start();
    }

    @Override
    public void init() {
        llPsderror.setVisibility(View.GONE);
        llPhoneerror.setVisibility(View.GONE);
    }
}
