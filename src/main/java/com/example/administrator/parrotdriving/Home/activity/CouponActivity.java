/*
 * Shows a list of packages fetched from the server with the stored token, and lets the user pick
 * one. The chosen package's id, price and name go back to the caller with result code 4, and then
 * the screen closes. onCreate binds the views and calls http(). On a "0" reply, http() builds the
 * layout manager, adapter and list inside the response callback, so the adapter stays null until
 * the first successful reply. Pulling down clears the adapter and repeats the request; pulling up
 * only ends the indicator.
 */
package com.example.administrator.parrotdriving.Home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.Home.adapter.CouponRecyclerAdapter;
import com.example.administrator.parrotdriving.Home.bean.NNN;
import com.example.administrator.parrotdriving.Home.bean.PayBean;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.base.BasaActvitiy;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wj.refresh.OnRefreshListener;
import com.wj.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponActivity extends BasaActvitiy implements View.OnClickListener, OnRefreshListener {
    private String TAG = "CouponActivity";
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rc_coupon)
    RecyclerView rcCoupon;
    @BindView(R.id.refresh_layout)
    PullRefreshLayout refreshLayout;
    private CouponRecyclerAdapter adapter;
    /**
     * Filler rows passed to addAllData, one entry per package; each successful load replaces this
     * list.
     */
    private List<NNN> mList;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // Must run after setContentView and before any bound view is touched, or the annotated
        // fields are still null.
        ButterKnife.bind(this);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(this);
        tvTitle.setText("选择优惠券");

        http();
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Posts the token, retrying up to three times, and branches on the reply's "code" string. "0"
     * rebuilds the list, "9010" shows the login-expired dialog, and any other code shows the
     * server's "msg". A body that is not valid JSON lands in the catch and shows a generic
     * data-initialisation failure message.
     */
    private void http() {
        OkGo.<String>post(API.bm_confrim)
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
                                PayBean info = PayBean.fromJson(response.body());
                                // A new layout manager and adapter are set on every success, so a
                                // refresh swaps in a new adapter rather than refilling the old
                                // one.
                                rcCoupon.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                                adapter = new CouponRecyclerAdapter(getBaseContext());
                                mList = new ArrayList<>();
                                // One NNN instance is created here and added once per package.
                                // With three packages, mList holds three references to this
                                // object, each named "1".
                                NNN n = new NNN();
                                for (int i = 0; i < info.getData().getPackages().size(); i++) {
                                    n.setName("1");
                                    mList.add(n);
                                }
                                adapter.addAllData(mList);
                                adapter.addAllData1(info.getData().getPackages());
                                rcCoupon.setAdapter(adapter);

                                adapter.setItemClickListeners(new CouponRecyclerAdapter.ItemClickListener() {
                                    @Override
                                    public void onItemClicks(int position, ImageView view) {
                                        // Marks the tapped row as checked and reads that row from
                                        // the adapter's list. It returns the row under the keys
                                        // "id", "pirce" and "name" with result code 4, then
                                        // finish() hands it to the caller at once.
                                        view.setImageResource(R.mipmap.check3x);
                                        Intent intent = new Intent();
                                        intent.putExtra("id", adapter.mList.get(position).getPackage_id());
                                        intent.putExtra("pirce", adapter.mList.get(position).getPrice());
                                        intent.putExtra("name", adapter.mList.get(position).getName());
                                        setResult(4,intent);
                                        finish();
                                    }
                                });


                            } else if (jsonObject.optString("code").equals("9010")) {
                                Relogin("提示", "登录信息已失效，请重新登录！", "重新登录");
                            } else {
                                ERROR(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ERROR("数据初始化失败");
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    //刷新
    @Override
    public void onPullDownRefresh() {
        // Waits one second before reloading; onRefreshComplete runs right after http() is called,
        // so the indicator stops before the reply arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The adapter only exists after a successful first load
                if (adapter != null) {
                    adapter.clearData();
                }
                http();
                refreshLayout.onRefreshComplete();
                Log.e(TAG, "run: 刷新");
            }
        }, 1000);
    }

    @Override
    public void onPullUpRefresh() {
        // Pull-up loads nothing here: it only waits a second and hides the indicator.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "run: upupupupup");
                refreshLayout.onRefreshComplete();
            }
        }, 1000);
    }
}
