package com.example.administrator.parrotdriving.Mine.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.base.BasaActvitiy;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Mine screen with the common title bar (iv_left closes the screen, tv_title names it). Its
 * school requests answer through Reply: code "0" goes to the screen, "9010" (login no longer known)
 * asks to log in again, any other code shows its msg.
 */
public abstract class TitleBarActivity extends BasaActvitiy {

    /** Shows the back arrow and the title; call after setContentView. */
    protected void titleBar(String title) {
        ImageView ivLeft = findViewById(R.id.iv_left);
        TextView tvTitle = findViewById(R.id.tv_title);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    protected abstract class Reply extends StringCallback {

        /** The answer's code was "0". */
        protected abstract void onOk(JSONObject jsonObject, String body);

        @Override
        public void onSuccess(Response<String> response) {
            Log.e(TitleBarActivity.this.getClass().getSimpleName(), "onSuccess: " + response.body());
            try {
                JSONObject jsonObject = new JSONObject(response.body());
                if (jsonObject.optString("code").equals("0")) {
                    onOk(jsonObject, response.body());
                } else if (jsonObject.optString("code").equals("9010")) {
                    Relogin("提示", "登录信息已失效，请重新登录！", "重新登录");
                } else {
                    ERROR(jsonObject.optString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
