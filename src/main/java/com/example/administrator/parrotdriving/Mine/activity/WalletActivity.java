/*
 * Shows the wallet balance and a banner image loaded from the wallet endpoint, and opens the
 * detail, instructions, recharge and withdraw screens. http() runs once in onCreate. It runs again
 * only when the recharge or withdraw screen, both started with request code 1, comes back with
 * result code 4. The account string from the last successful load is kept in a field and passed to
 * the withdraw screen.
 */
package com.example.administrator.parrotdriving.Mine.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.example.administrator.parrotdriving.Mine.bean.WalletBean;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.base.BasaActvitiy;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钱包
 */

public class WalletActivity extends BasaActvitiy {

    private String TAG = "WalletActivity";
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recharge)
    TextView recharge;
    @BindView(R.id.embody)
    TextView embody;
    @BindView(R.id.instructions)
    TextView instructions;
    /**
     * Reused for each navigation in onViewClicked; it only holds the most recent intent.
     */
    private Intent intent;
    private String money;
    /**
     * Account from the last successful wallet load. It stays null if withdraw is tapped before the
     * first response arrives.
     */
    private String account;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("明细");
        // This is set after ButterKnife.bind, and a view keeps only one OnClickListener, so it
        // replaces the bound handler for iv_left. Both handlers only call finish().
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText("我的钱包");
        http();
    }

    private void http() {
        // Code "0" fills the balance, the shared money value, the account and the banner; "9010"
        // opens the relogin prompt; any other code shows msg. The body is parsed twice, once as
        // JSONObject to read the code and once into WalletBean.
        OkGo.<String>post(API.s_wallet)
                .retryCount(3)
                .cacheTime(5000)
                .params("to_ken", API.getToken() + "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optString("code").equals("0")) {
                                WalletBean info = WalletBean.fromJson(response.body());
                                tvPrice.setText(info.getData().getMoney());
                                // Stores the balance through API, so code that reads it there gets
                                // the latest loaded value.
                                API.setMoney(info.getData().getMoney());
                                account = info.getData().getAccount();
                                // The banner URL comes from the same response and Glide loads it
                                // asynchronously into ivBanner.
                                Glide.with(getBaseContext()).load(info.getData().getUrl()).into(ivBanner);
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

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.iv_left, R.id.iv_banner, R.id.tv_right, R.id.instructions, R.id.recharge, R.id.embody})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                intent = new Intent(getApplicationContext(), AccountDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.instructions:
                intent = new Intent(getBaseContext(), RecharDetailActivity.class);
                // The detail screen receives type "1" and a title through these extras.
                intent.putExtra("type", "1");
                intent.putExtra("name", "充值提现说明");
                startActivity(intent);
                break;
            case R.id.recharge:
                intent = new Intent(getApplicationContext(), RechargeActivity.class);
                // Request code 1 is the value onActivityResult checks before reloading.
                startActivityForResult(intent, 1);
                break;
            case R.id.embody:
                intent = new Intent(getApplicationContext(), WithdrawActivity.class);
                // Passes the account as "name"; it is null until http() has succeeded once.
                intent.putExtra("name", account);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult: " + data);
        // Both recharge and withdraw use request code 1, so either can trigger the reload.
        // RechargeActivity returns 4 on back, on the left arrow and after a paid recharge. Any
        // other result code, such as 0 from a default back press, leaves the shown balance as it
        // is.
        if (requestCode == 1 && resultCode == 4) {
            http();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
