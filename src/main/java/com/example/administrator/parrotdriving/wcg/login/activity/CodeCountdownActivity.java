package com.example.administrator.parrotdriving.wcg.login.activity;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.base.BasaActvitiy;

/**
 * A form that asks for an SMS code from its txGetcode label: after a code is sent the label is off
 * for 60 s and counts down meanwhile. The timer stops with the screen.
 */
public abstract class CodeCountdownActivity extends BasaActvitiy {

    protected TextView txGetcode;
    private CountDownTimer timer;

    protected void countdown() {
        txGetcode.setEnabled(false);
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                txGetcode.setText("(" + (millisUntilFinished / 1000) + ")S后重新发送");
                txGetcode.setTextColor(getResources().getColor(R.color.colorblack));
            }

            @Override
            public void onFinish() {
                txGetcode.setEnabled(true);
                txGetcode.setText("获取验证码");
                txGetcode.setTextColor(getResources().getColor(R.color.colorwhite));
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
