/*
 * Shows the user's wallet transaction details in a pull-to-refresh list. onCreate starts http(),
 * which posts the stored token and, on code "0", fills the shared adapter, attaches it to the
 * RecyclerView and makes each row open a notice dialog. Code "9010" prompts a fresh login, and
 * other codes show the server's msg. Pull-down clears the list and fetches again after a
 * one-second delay, while pull-up only ends the refresh. Both the back arrow and the back key
 * return result code 5 to the caller.
 */
package com.example.administrator.parrotdriving.Mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.Mine.adapter.AccountDetailAdapter;
import com.example.administrator.parrotdriving.Mine.bean.Account;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.base.BasaActvitiy;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wj.refresh.OnRefreshListener;
import com.wj.refresh.PullRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountDetailActivity extends BasaActvitiy implements OnRefreshListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rc_coupon)
    RecyclerView rcCoupon;
    private String TAG = "AccountDetailActivity";
    @BindView(R.id.refresh_layout)
    PullRefreshLayout refreshLayout;
    /**
     * Holds the rows across fetches. addAllData adds to the existing rows, so a refresh clears
     * them before fetching again.
     */
    private AccountDetailAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Result code 5 with an empty Intent, the same as onBackPressed, so the caller
                // sees one result either way.
                setResult(5, intent);
                finish();
            }
        });
        tvTitle.setText("钱包明细");
        http();
        refreshLayout.setOnRefreshListener(this);
        adapter=new AccountDetailAdapter(getBaseContext());

    }

    private void http() {
        OkGo.<String>post(API.s_wallet_detail)
                .retryCount(3)
                .cacheTime(5000)
                .params("to_ken", API.getToken() + "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: "+ response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optString("code").equals("0")) {
                                Account info =Account.fromJson(response.body());
                                // On each successful response the rows are added, then a new
                                // layout manager and the same adapter are attached again.
                                adapter.addAllData(info.getData());
                                rcCoupon.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                                rcCoupon.setAdapter(adapter);
                                // The clicked position is not used; every row opens the same
                                // dialog.
                                adapter.setItemClickListener(new AccountDetailAdapter.ViewClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        login();
                                    }
                                });
                            } else if (jsonObject.optString("code").equals("9010")) {
                                // "9010" means the login has expired, so the user is asked to sign
                                // in again instead of seeing an error.
                                Relogin("提示", "登录信息已失效，请重新登录！", "重新登录");
                            } else {
                                ERROR(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON shows a generic load-failure message.
                            e.printStackTrace();
                            ERROR("数据初始化失败");
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(5, intent);
        finish();
    }

    /**
     * Shows a fixed notice dialog. Because it is not cancelable, back presses and outside taps do
     * not close it; only bank_home does.
     */
    public void login() {
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
        dialog.setView(LayoutInflater.from(this).inflate(R.layout.dialog_pommm, null));
        dialog.show();
        dialog.setCancelable(false);

        TextView bank_home = dialog.findViewById(R.id.bank_home);
        bank_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    //刷新
    @Override
    public void onPullDownRefresh() {
        // After 1000 ms, clears the existing rows and starts a new fetch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter.data.size() > 0 && adapter.data != null) {
                    adapter.clearData();
                    adapter.notifyDataSetChanged();
                }
                http();

                // Called right after http() starts the request, so the spinner stops before the
                // response arrives.
                refreshLayout.onRefreshComplete();
                Log.e(TAG, "run: 刷新");
            }
        }, 1000);
    }

    @Override
    public void onPullUpRefresh() {
        // Pull-up loads nothing and only ends the refresh indicator after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "run: upupupupup");
                refreshLayout.onRefreshComplete();
            }
        }, 1000);
    }
}
