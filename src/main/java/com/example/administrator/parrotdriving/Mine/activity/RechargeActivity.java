/*
 * Collects a recharge amount and a payment choice, asks the server for a WeChat payment order and
 * hands that response to WXPay. onCreate binds the views and preselects WeChat, and onViewClicked
 * keeps the two choices exclusive before routing the commit button to wcatpay or zhifubaopay.
 * WXPay's callbacks only log or show errors; the success screen comes from onResume, which reads
 * the shared value behind API.getType() and resets it to "-3" afterwards. Leaving by back, by the
 * left arrow or after a successful payment returns result code 4, which WalletActivity takes as
 * the signal to reload the balance.
 */
package com.example.administrator.parrotdriving.Mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.Mine.bean.Wxbean;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.base.BasaActvitiy;
import com.example.administrator.parrotdriving.weixin.WXPay;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zhy.autolayout.AutoRelativeLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值
 */

public class RechargeActivity extends BasaActvitiy {

    /**
     * Tag for every Log.e line in this screen.
     */
    private String TAG = "RechargeActivity";
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cb_weixin)
    CheckBox cbWeixin;
    @BindView(R.id.weixin)
    AutoRelativeLayout weixin;
    @BindView(R.id.cb_zhifubao)
    CheckBox cbZhifubao;
    @BindView(R.id.zhifubao)
    AutoRelativeLayout zhifubao;
    @BindView(R.id.ed_price)
    EditText edPrice;
    @BindView(R.id.btn_commit)
    TextView btnCommit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("充值");
        // WeChat starts checked, so pressing commit without touching either option goes to
        // wcatpay.
        cbWeixin.setChecked(true);
        cbZhifubao.setChecked(false);
    }

    /**
     * Posts the token to the wallet detail endpoint. Only failures do anything: code "9010" opens
     * the relogin prompt and any other non-"0" code shows the server's msg, while a "0" response
     * changes nothing on screen.
     */
    private void http() {

        OkGo.<String>post(API.s_wallet_detail)
                .retryCount(3)
                .cacheTime(5000)
                .params("to_ken", API.getToken() + "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // optString returns "" when "code" is missing, so such a body counts
                            // as an error and shows msg.
                            if (!jsonObject.optString("code").equals("0")) {
                                if (jsonObject.optString("code").equals("9010")) {
                                    Relogin("提示", "登录信息已失效，请重新登录！", "重新登录");
                                } else {
                                    ERROR(jsonObject.optString("msg"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Result code 4 with an empty intent is what WalletActivity.onActivityResult checks before
        // reloading the balance.
        setResult(4, intent);
        finish();
    }

    /**
     * Each option reacts both to its checkbox and to its whole row, and every branch sets both
     * boxes, so exactly one payment choice stays checked.
     */
    @OnClick({R.id.iv_left, R.id.cb_weixin, R.id.weixin, R.id.cb_zhifubao, R.id.zhifubao, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                Intent intent = new Intent();
                setResult(4, intent);
                finish();
                break;
            case R.id.cb_weixin:
                cbWeixin.setChecked(true);
                cbZhifubao.setChecked(false);
                break;
            case R.id.weixin:
                cbWeixin.setChecked(true);
                cbZhifubao.setChecked(false);
                break;
            case R.id.cb_zhifubao:
                cbWeixin.setChecked(false);
                cbZhifubao.setChecked(true);
                break;
            case R.id.zhifubao:
                cbWeixin.setChecked(false);
                cbZhifubao.setChecked(true);
                break;
            case R.id.btn_commit:
                // Anything other than WeChat checked, in practice the Alipay option, is sent to
                // zhifubaopay.
                if (cbWeixin.isChecked()) {
                    wcatpay();
                } else {
                    zhifubaopay();
                }
                break;
        }
    }

    /**
     * 支付宝
     */
    private void zhifubaopay() {
    }

    /**
     * 微信
     */
    private void wcatpay() {
        Log.e(TAG, "wcatpay: " + edPrice.getText().toString());
        double fee;
        try {
            // An empty field or text such as "abc" throws NumberFormatException and becomes 0,
            // which the check below then rejects.
            fee = Double.parseDouble(edPrice.getText().toString());
        } catch (NumberFormatException e) {
            // empty or non-numeric input counts as no amount
            fee = 0;
        }
        // Amounts under one cent are refused: "0.005" and the 0 from bad input show the prompt,
        // while "0.01" passes.
        if (fee < 0.01) {
            ERROR("请输入充值金额！");
        } else {
            // The fee in the query string is the raw field text, not the parsed double, so "10.50"
            // is sent as "10.50". The token and type=1 are also appended by hand rather than
            // through params().
            OkGo.<String>post(API.pay_for_cz + "?to_ken=" + API.getToken() + "&fee=" + edPrice.getText().toString() + "&type=1")
                    .retryCount(3)
                    .cacheTime(5000)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e(TAG, "onSuccess: " + response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // Only code "0" starts a payment; "9010" asks for a new login and
                                // any other code shows msg.
                                if (jsonObject.optString("code").equals("0")) {

                                    Wxbean.fromJson(response.body());
                                    WXPay wxPay = new WXPay(getBaseContext(), "YOUR_WECHAT_APP_ID");
                                    // The whole response body is passed to WXPay, which reads the
                                    // order fields from it.
                                    wxPay.doPay(response.body(), new WXPay.WXPayResultCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            // Success here only logs. The toast, clearing the
                                            // amount and closing the screen happen in onResume.
                                            Log.e(TAG, "支付成功");
                                        }

                                        @Override
                                        public void onError(int error_code) {
                                            Log.e(TAG, "支付失败" + error_code);
                                            ERROR("支付失败，请重试！");
                                        }

                                        @Override
                                        public void onCancel() {
                                            ERROR("支付取消!");
                                            Log.e(TAG, "支付取消");
                                        }
                                    });

                                } else if (jsonObject.optString("code").equals("9010")) {
                                    Relogin("提示", "登录信息已失效，请重新登录！", "重新登录");
                                } else {
                                    ERROR(jsonObject.optString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after the WeChat payment screen closes.
        // "0" means success, "-1" failure and "-2" cancel; any other value, such as the "-3"
        // written below, does nothing.
        if (API.getType() != null) {
            if (API.getType().equals("0")) {
                Log.e(TAG, "支付成功");
                SUCCESS("充值成功");
                edPrice.setText("");
                // Resetting to "-3" keeps a later onResume, here or on another screen reading the
                // same value, from reporting the same payment again.
                API.setType("-3");
                Intent intent = new Intent();
                // Result 4 makes WalletActivity fetch the new balance after this screen closes.
                setResult(4, intent);
                finish();
            } else if (API.getType().equals("-1")) {
                Log.e(TAG, "支付失败" + API.getType());
                ERROR("充值失败");
                API.setType("-3");
            } else if (API.getType().equals("-2")) {
                Log.e(TAG, "支付取消");
                ERROR("取消充值");
                API.setType("-3");
            }
        }
    }
}
