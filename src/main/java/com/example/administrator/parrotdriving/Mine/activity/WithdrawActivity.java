package com.example.administrator.parrotdriving.Mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.base.BasaActvitiy;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Withdraw to Alipay. The wallet passes the bound account as "name" (empty when none): without one
 * the account typed here is bound by the withdrawal (s_ali_commit); a bound one is changed through
 * "修改账号" (s_update_ali). A sent request or a changed account returns result 4 so the wallet
 * reloads.
 */
public class WithdrawActivity extends BasaActvitiy implements View.OnClickListener {

    private String TAG = "WithdrawActivity";
    private TextView tvRight;
    private EditText edAccount;
    private EditText edPrice;
    private String account;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ImageView ivLeft = findViewById(R.id.iv_left);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvMoney = findViewById(R.id.tv_money);
        tvRight = findViewById(R.id.tv_right);
        edAccount = findViewById(R.id.ed_account);
        edPrice = findViewById(R.id.ed_price);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("提现");
        tvMoney.setText("可提现余额 " + (API.getMoney() == null ? "0.00" : API.getMoney()) + " 元");
        account = getIntent().getStringExtra("name");
        if (account != null && !account.equals("")) {
            edAccount.setText(account);
            edAccount.setEnabled(false);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("修改账号");
        }
        ivLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                if (!edAccount.isEnabled()) {
                    edAccount.setEnabled(true);
                    tvRight.setText("保存");
                } else {
                    updateAli();
                }
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    /**
     * 修改支付宝账号
     */
    private void updateAli() {
        final String text = edAccount.getText().toString().trim();
        if (text.isEmpty()) {
            ERROR("请输入支付宝账号！");
            return;
        }
        OkGo.<String>post(API.s_update_ali)
                .retryCount(3)
                .cacheTime(5000)
                .params("to_ken", API.getToken() + "")
                .params("account", text)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optString("code").equals("0")) {
                                SUCCESS("支付宝账号已修改");
                                account = text;
                                edAccount.setEnabled(false);
                                tvRight.setText("修改账号");
                                setResult(4);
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

    /**
     * 提现到支付宝
     */
    private void commit() {
        String text = edAccount.getText().toString().trim();
        double fee;
        try {
            fee = Double.parseDouble(edPrice.getText().toString());
        } catch (NumberFormatException e) {
            fee = 0;
        }
        if (text.isEmpty()) {
            ERROR("请输入支付宝账号！");
        } else if (edAccount.isEnabled() && account != null && !account.equals("")) {
            ERROR("请先保存支付宝账号！");
        } else if (fee < 0.01) {
            ERROR("请输入提现金额！");
        } else {
            OkGo.<String>post(API.s_ali_commit)
                    .retryCount(3)
                    .cacheTime(5000)
                    .params("to_ken", API.getToken() + "")
                    .params("account", text)
                    .params("money", edPrice.getText().toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e(TAG, "onSuccess: " + response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                if (jsonObject.optString("code").equals("0")) {
                                    SUCCESS(jsonObject.optString("msg"));
                                    setResult(4);
                                    finish();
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
}
