/*
 * Lists the coupons carried in an order-price JSON string passed as the "order" extra and hands
 * the tapped coupon back to the caller. onCreate parses the extra and fills a
 * SelectCouponRecyclerAdapter. The item click puts id, price and name into a result Intent with
 * code 3, then finishes. The pull-to-refresh callbacks fetch nothing; each only ends the refresh
 * animation one second later.
 */
package com.example.administrator.parrotdriving.tailored.activity;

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

import com.example.administrator.parrotdriving.Home.bean.NNN;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.base.BasaActvitiy;
import com.example.administrator.parrotdriving.tailored.adapter.SelectCouponRecyclerAdapter;
import com.example.administrator.parrotdriving.tailored.bean.OrderPriceBeans;
import com.wj.refresh.OnRefreshListener;
import com.wj.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectCouponActivity extends BasaActvitiy implements View.OnClickListener, OnRefreshListener {
    private SelectCouponRecyclerAdapter adapter;
    private String TAG = "SelectCouponActivity";
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refresh_layout)
    PullRefreshLayout refreshLayout;
    @BindView(R.id.rc_coupon)
    RecyclerView rcCoupon;
    private String order;
    /**
     * One NNN entry per coupon, built in onCreate and handed to the adapter alongside the coupon
     * list.
     */
    private List<NNN> mList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(this);
        tvTitle.setText("选择优惠券");
        // Without the extra no layout manager or adapter is set, so the list stays empty and
        // adapter remains null.
        if (getIntent().getStringExtra("order") != null) {
            order = getIntent().getStringExtra("order");
            Log.e(TAG, "onSuccess: " + order);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(order);
                // Only code "200" fills the list. Otherwise the "mes" field is shown as an error.
                if (jsonObject.optString("code").equals("200")) {
                    OrderPriceBeans orderPriceBeans = OrderPriceBeans.fromJson(order);
                    rcCoupon.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                    adapter = new SelectCouponRecyclerAdapter(getBaseContext());
                    mList = new ArrayList<>();
                    // A single NNN is created before the loop, so mList holds the same object once
                    // per coupon: with 3 coupons it has size 3, and all three entries are one
                    // instance named "1".
                    NNN n = new NNN();
                    for (int i = 0; i < orderPriceBeans.getData().getCoupons().size(); i++) {
                        n.setName("1");
                        mList.add(n);
                    }
                    adapter.addAllData(mList);
                    adapter.addAllData1(orderPriceBeans.getData().getCoupons());
                    rcCoupon.setAdapter(adapter);
                    // The click reads id, price and name from the adapter's own mList at the
                    // clicked position and turns id and price into strings by joining them to an
                    // empty string. The caller must read the keys "id", "pirces" and "name".
                    adapter.setItemClickListeners(new SelectCouponRecyclerAdapter.ItemClickListener() {
                        @Override
                        public void onItemClicks(int position, ImageView couponImags) {
                            couponImags.setImageResource(R.mipmap.check3x);
                            Intent intent = new Intent();
                            intent.putExtra("id", "" + adapter.mList.get(position).getId());
                            intent.putExtra("pirces", "" + adapter.mList.get(position).getPrice());
                            intent.putExtra("name", adapter.mList.get(position).getName());
                            // Result code 3 tells the caller's onActivityResult that a coupon was
                            // chosen; the check mark set just before shows only until finish
                            // closes the screen.
                            setResult(3, intent);
                            finish();

                        }
                    });
                } else {
                    ERROR(jsonObject.optString("mes"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        refreshLayout.setOnRefreshListener(this);

    }

    @Override
    public void onPullDownRefresh() {
        // new Handler() binds to the calling thread's Looper, here the main thread, so
        // onRefreshComplete runs on the UI thread after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.onRefreshComplete();
                Log.e(TAG, "run: 刷新");
            }
        }, 1000);
    }

    @Override
    public void onPullUpRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "run: upupupupup");
                refreshLayout.onRefreshComplete();
            }
        }, 1000);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Finishing without setResult means the caller receives RESULT_CANCELED and no extras.
        finish();
    }
}
