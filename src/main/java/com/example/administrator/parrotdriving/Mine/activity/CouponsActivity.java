/*
 * Shows the user's coupons from API.my_coupon in a one-column grid and opens CouponsDetailActivity
 * for a tapped coupon. http() posts the token, and on code 0 it builds a new CouponsAdapter from
 * the reply. Because of this, each load, including one from a pull-down refresh, replaces the list
 * rather than adding to it. Code 9010 asks the user to log in again, other codes show the server's
 * message, and a body that is not JSON shows a load-failure message.
 */
package com.example.administrator.parrotdriving.Mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.Mine.adapter.CouponsAdapter;
import com.example.administrator.parrotdriving.Mine.bean.CouponsBean;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.base.BasaActvitiy;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wj.refresh.OnRefreshListener;
import com.wj.refresh.PullRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponsActivity extends BasaActvitiy implements OnRefreshListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refresh_layout)
    PullRefreshLayout refreshLayout;
    private String TAG = "CouponsActivity";
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.rc_couponmm)
    RecyclerView rcCouponmm;
    /**
     * Replaced on every successful load and null until the first one; the item click listener
     * reads its data to find the tapped coupon.
     */
    private CouponsAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_couponmmm);
        ButterKnife.bind(this);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("我的优惠");
        http();
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void http() {
        // Sends only the token, with up to 3 retries and a 5-second cache time.
        OkGo.<String>post(API.my_coupon)//
                .retryCount(3)
                .cacheTime(5 * 1000)//缓存
                .params("to_ken", API.getToken() + "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optString("code").equals("0")) {
                                CouponsBean info = CouponsBean.fromJson(response.body());
                                // A grid with a span count of 1 lays the items out as a single
                                // column.
                                rcCouponmm.setLayoutManager(new GridLayoutManager(getBaseContext(), 1));
                                adapter = new CouponsAdapter(info.getData(), getBaseContext());
                                rcCouponmm.setAdapter(adapter);
                                adapter.setItemClickListener(new CouponsAdapter.ViewClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        Intent intent = new Intent(getApplicationContext(), CouponsDetailActivity.class);
                                        // Passes the tapped coupon's p_id to the detail screen as
                                        // the extra "id".
                                        intent.putExtra("id", adapter.data.get(position).getP_id());
                                        startActivity(intent);

                                    }
                                });
                            } else if (jsonObject.optString("code").equals("9010")) {
                                Relogin("提示", "登录信息已失效，请重新登录！", "重新登录");

                            } else {
                                ERROR(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Unlike a reply with a bad code, a parse failure has no server
                            // message, so a fixed text is shown instead.
                            ERROR("数据初始化失败");
                        }
                    }
                });
    }



    @OnClick({R.id.iv_left, R.id.iv_banner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow closes the screen, just as the system back button does.
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_banner:
                break;
        }
    }

    @Override
    public void onPullDownRefresh() {
        // Reloads after a 1-second delay without clearing anything, because http() swaps in a new
        // adapter. The indicator closes as soon as the request starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                http();
                refreshLayout.onRefreshComplete();
                Log.e(TAG, "run: 刷新");
            }
        }, 1000);
    }

    @Override
    public void onPullUpRefresh() {
        // Pull-up loads nothing more; it only closes the refresh indicator after 1 second.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "run: upupupupup");
                refreshLayout.onRefreshComplete();
            }
        }, 1000);
    }
}
