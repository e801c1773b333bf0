/*
 * Shows a timed advertisement screen and then routes the user on. onCreate reads the saved token
 * from the user_info preferences and schedules a runnable that opens LoginActivity when the token
 * is empty, or MainActivity otherwise. It then fires a request for the ad. If the reply's code is
 * "0", the ad image is loaded, and a tap on it opens TrylearnActivity with the ad's link. The skip
 * button, the ad tap and back each cancel the pending runnable before finishing, so the timed jump
 * cannot start a second screen as well.
 */
package com.example.administrator.parrotdriving.wcg.login.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.Home.activity.TrylearnActivity;
import com.example.administrator.parrotdriving.MainActivity;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.base.BasaActvitiy;
import com.example.administrator.parrotdriving.wcg.login.bean.Beans;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AdverisingActivity extends BasaActvitiy {

    private String TAG = "AdverisingActivity";
    private Handler handler = new Handler();
    Runnable runnable;
    /**
     * Empty when no token was ever saved, because the read below defaults to an empty string; that
     * empty value is what sends the user to login.
     */
    String token;
    SharedPreferences sharedPreferences;
    @BindView(R.id.iv_delet)
    ImageView ivDelet;
    @BindView(R.id.tiaoguo)
    TextView tiaoguo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adverising);
        ButterKnife.bind(this);
        sharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        runnable = new Runnable() {
            @Override
            public void run() {
                if (token.equals("")) {
                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                    startActivity(intent);
                    handler.removeCallbacks(runnable);
                    finish();
                } else {
                    Intent intent = new Intent(getBaseContext(), MainActivity.class);
                    startActivity(intent);
                    handler.removeCallbacks(runnable);
                    finish();
                }
            }
        };
        // Scheduled before the request starts, so the screen moves on after 5000 ms (five seconds)
        // whether the ad request succeeds, fails or never answers.
        handler.postDelayed(runnable,5000);
        http();
    }

    private void http(){
        // Retries up to three times on failure; the cache time is 1000*5 = 5000 ms.
        OkGo.<String>post(API.advertst).retryCount(3).cacheTime(1000*5).execute(new StringCallback() {


            @Override
            public void onSuccess(Response<String> response) {
                Log.e(TAG, "onSuccess: version" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // optString yields an empty string when code is absent, so such a reply is
                    // treated like any other non-"0" code: no image is shown, and the timer still
                    // decides where to go.
                    if (jsonObject.optString("code").equals("0")) {
                        final Beans info = Beans.fromJson(response.body());
                        Glide.with(getBaseContext()).load(info.getData().getPath()).into(ivDelet);
                        ivDelet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getBaseContext(),
                                        TrylearnActivity.class);
                                intent.putExtra("url",info.getData().getUrl());
                                startActivity(intent);
                                handler.removeCallbacks(runnable);
                                finish();
                            }
                        });
                    }
                } catch ( JSONException e) {
                    // A malformed body is only logged; the screen stays blank and the timer still
                    // navigates.
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    public void onBackPressed() {
        // Back leaves without opening login or the main screen, and the cancel keeps the timer
        // from opening one afterwards.
        handler.removeCallbacks(runnable);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Closed in any other way (the system, a configuration change): the timer goes with it.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @OnClick(R.id.tiaoguo)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tiaoguo:
                // Applies the same routing rule as the timer, but at once.
                if (token.equals("")) {
                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                    startActivity(intent);
                    handler.removeCallbacks(runnable);
                    finish();
                } else {
                    Intent intent = new Intent(getBaseContext(), MainActivity.class);
                    startActivity(intent);
                    handler.removeCallbacks(runnable);
                    finish();
                }
                break;
        }
    }
}
