/*
 * Shows the details of one course, identified by the "id" extra, and lets the user start signing
 * up. onCreate reads the id into tc_id, binds the views, wires the back arrow and sign-up button,
 * then loads the course with http(tc_id); pulling down repeats that load with the same id. The
 * sign-up button calls verification(), which asks the server for the user's enrolment status.
 * Depending on the answer, it either opens the next screen for a result or shows one of two
 * dialogs. When a screen opened with request code 1 returns result code 4, onActivityResult closes
 * this screen too.
 */
package com.example.administrator.parrotdriving.Home.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.Home.bean.DrivingBean;
import com.example.administrator.parrotdriving.Home.bean.VerificationBean;
import com.example.administrator.parrotdriving.MainActivity;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.base.BasaActvitiy;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wj.refresh.OnRefreshListener;
import com.wj.refresh.PullRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class DrivingeliteActivity extends BasaActvitiy implements OnRefreshListener {
    private String TAG = "DrivingeliteActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.manual_price)
    TextView manualPrice;
    @BindView(R.id.transmission_price)
    TextView transmissionPrice;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.car_type)
    TextView carType;
    @BindView(R.id.demand)
    TextView demand;
    @BindView(R.id.driving_time)
    TextView drivingTime;
    @BindView(R.id.cultivate_time)
    TextView cultivateTime;
    @BindView(R.id.btn_sign)
    TextView btnSign;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.refresh_layout)
    PullRefreshLayout refreshLayout;
    /**
     * Course id from the launching intent; it stays null when the extra is absent, and the null is
     * still sent as the request parameter.
     */
    private String tc_id;
    /**
     * Shared by the banner click and verification(); each overwrites it before starting an
     * activity.
     */
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving);
        ButterKnife.bind(this);

        if (getIntent().getStringExtra("id") != null) {
            tc_id = getIntent().getStringExtra("id");
            Log.e(TAG, "onCreate: " + tc_id);
        }

        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);

        tvTitle.setText("驾驶精英班");

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Sign-up does not open a screen directly; it first asks the server for the user's status.
        btnSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verification();
            }
        });

        http(tc_id);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Fills the price, text and banner views from a "0" reply; other codes show the server's
     * "msg". A body that cannot be parsed is only logged, and the views keep their previous
     * contents. Prices get a "元" suffix, so a c1_price of 3000 shows as "3000元".
     */
    private void http(String tc_id) {
        OkGo.<String>post(API.drivingelite)
                .retryCount(3)
                .cacheTime(5000)
                .params("tc_id", tc_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optString("code").equals("0")) {
                                // Final so the banner listener below can read this reply's URL
                                // after the callback returns; each reload installs a new listener
                                // tied to the newer reply.
                                final DrivingBean info = DrivingBean.fromJson(response.body());
                                manualPrice.setText(info.getData().getC1_price() + "元");
                                transmissionPrice.setText(info.getData().getC2_price() + "元");
                                num.setText(info.getData().getIntro());
                                carType.setText(info.getData().getCar_type());
                                demand.setText(info.getData().getNeed());
                                drivingTime.setText(info.getData().getLeran_time());
                                cultivateTime.setText(info.getData().getPromise());
                                Glide.with(getBaseContext())
                                        .load(info.getData().getImage())
                                        .into(ivBanner);
                                ivBanner.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Opens TrylearnActivity with the course URL under the key
                                        // "url".
                                        intent = new Intent(getBaseContext(), TrylearnActivity.class);
                                        intent.putExtra("url", info.getData().getUrl());
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                ERROR(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Sends the stored token and branches on the reply. Code "0" dispatches on data.status; "9010"
     * and "1015" both open the re-login dialog with different text; other codes show "msg". Status
     * 1 opens MaterialActivity and status 2 opens PayOrderActivity, both with request code 1 so
     * onActivityResult can react. Status 3 shows the already-enrolled dialog and status 4 the
     * finished-course dialog; any other status does nothing. Unparsable bodies are only logged.
     */
    private void verification() {
        OkGo.<String>post(API.bm_status)
                .retryCount(3)
                .cacheTime(5000)
                .params("to_ken", API.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optString("code").equals("0")) {
                                VerificationBean info = VerificationBean.fromJson(response.body());
                                if (info.getData().getStatus() == 1) {
                                    intent = new Intent(getApplicationContext(), MaterialActivity.class);
                                    startActivityForResult(intent, 1);
                                } else if (info.getData().getStatus() == 2) {
                                    intent = new Intent(getApplicationContext(), PayOrderActivity.class);
                                    startActivityForResult(intent, 1);
                                } else if (info.getData().getStatus() == 3) {
                                    loginss("提示", "您已经成功报名，无需再次报名！", "返回", "确定");
                                } else if (info.getData().getStatus() == 4) {
                                    cancel("无法报名", "您已完成学业，快去邀请好友加入星河驾校！", "取消");
                                }
                            } else if (jsonObject.optString("code").equals("9010")) {
                                Relogin("提示", "登录信息已失效，请重新登录！", "确定");
                            } else if (jsonObject.optString("code").equals("1015")) {
                                Relogin("提示", "您还没有登录，请登录！", "登录");
                            } else {
                                ERROR(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void cancel(String title, String content, String bank) {
        // Shows a one-button dialog from the dialog_popop layout. The views are looked up only
        // after show(), because the dialog builds its content when it is first shown.
        // setCancelable(false) leaves the button as the only way to close it.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(LayoutInflater.from(this).inflate(R.layout.dialog_popop, null));
        dialog.show();
        dialog.setCancelable(false);
        TextView tv_titles = (TextView) dialog.findViewById(R.id.tv_titles);
        TextView tv_contens = (TextView) dialog.findViewById(R.id.tv_contens);
        TextView bank_home = (TextView) dialog.findViewById(R.id.bank_home);
        tv_titles.setText(title);
        tv_contens.setText(content);
        bank_home.setText(bank);
        bank_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    //退出
    public void loginss(String title, String content, String bank, String detail) {
        // Two-button variant using dialog_prompt. The detail button opens MainActivity and closes
        // this screen; the other button only dismisses the dialog. Back and outside taps are
        // blocked as in cancel().
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(LayoutInflater.from(this).inflate(R.layout.dialog_prompt, null));
        dialog.show();
        dialog.setCancelable(false);
        TextView tv_titles = (TextView) dialog.findViewById(R.id.tv_titles);
        TextView tv_contens = (TextView) dialog.findViewById(R.id.tv_contens);
        TextView bank_home = (TextView) dialog.findViewById(R.id.bank_home);
        TextView see_detail = (TextView) dialog.findViewById(R.id.see_detail);
        tv_titles.setText(title);
        tv_contens.setText(content);
        bank_home.setText(bank);
        see_detail.setText(detail);
        see_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() removes this screen from the back stack behind MainActivity; the dialog
                // is dismissed last.
                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                startActivity(intent);
                finish();
                dialog.dismiss();
            }
        });
        bank_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult: " + data);
        // Only request code 1 together with result code 4 closes this screen. For example, leaving
        // MaterialActivity with Back returns RESULT_CANCELED, so the course details stay visible.
        if (requestCode == 1 && resultCode == 4) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //刷新
    @Override
    public void onPullDownRefresh() {
        // Reloads with the same tc_id after one second; the indicator ends without waiting for the
        // reply.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                http(tc_id);
                refreshLayout.onRefreshComplete();
                Log.e(TAG, "run: 刷新");
            }
        }, 1000);
    }

    @Override
    public void onPullUpRefresh() {
        // There is nothing more to page in; pull-up only hides the indicator after a second.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "run: upupupupup");
                refreshLayout.onRefreshComplete();
            }
        }, 1000);
    }
}
