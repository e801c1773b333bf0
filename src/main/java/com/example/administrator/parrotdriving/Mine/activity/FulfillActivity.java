/*
 * Lists finished lessons. onCreate sets up a RecyclerView with FulfillAdapter, and http() asks
 * my_course with opt 3, then replaces the adapter's data with the parsed WaltBean list. Pull-down
 * waits a second and repeats the request. Pull-up only closes the indicator, so there is no
 * paging.
 */
package com.example.administrator.parrotdriving.Mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.Mine.adapter.FulfillAdapter;
import com.example.administrator.parrotdriving.Mine.bean.WaltBean;
import com.example.administrator.parrotdriving.R;
import com.lzy.okgo.OkGo;
import com.wj.refresh.OnRefreshListener;
import com.wj.refresh.PullRefreshLayout;

import org.json.JSONObject;

/**
 * Finished lessons (my_course with opt=3), read-only. Pull-down reloads.
 */
public class FulfillActivity extends TitleBarActivity implements OnRefreshListener {

    private RecyclerView rcCoupon;
    private PullRefreshLayout refreshLayout;
    private FulfillAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the coupon list layout, which supplies the rc_coupon and refresh_layout ids found
        // below.
        setContentView(R.layout.activity_coupon);
        titleBar("已完成");
        rcCoupon = findViewById(R.id.rc_coupon);
        refreshLayout = findViewById(R.id.refresh_layout);
        adapter = new FulfillAdapter(getBaseContext());
        rcCoupon.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        rcCoupon.setAdapter(adapter);
        // The activity itself receives both pull directions.
        refreshLayout.setOnRefreshListener(this);
        http();
    }

    private void http() {
        OkGo.<String>post(API.my_course)
                .retryCount(3)
                .cacheTime(5000)
                .params("to_ken", API.getToken() + "")
                .params("opt", "3")
                // "1010": no finished lesson yet; Reply shows its msg.
                .execute(new Reply() {
                    @Override
                    protected void onOk(JSONObject jsonObject, String body) {
                        // Clearing first makes a reload replace the list instead of appending a
                        // second copy.
                        adapter.clearData();
                        adapter.addAllData(WaltBean.fromJson(body).getData());
                    }
                });
    }

    @Override
    public void onPullDownRefresh() {
        // After a one-second delay the request is sent and the indicator is closed at once. The
        // list changes later, when the answer arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                http();
                refreshLayout.onRefreshComplete();
            }
        }, 1000);
    }

    @Override
    public void onPullUpRefresh() {
        // Only closes the indicator after one second; nothing more is loaded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.onRefreshComplete();
            }
        }, 1000);
    }
}
