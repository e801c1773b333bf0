package com.example.administrator.parrotdriving.Mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.Mine.adapter.FulfillAdapter;
import com.example.administrator.parrotdriving.Mine.bean.WaltBean;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.base.BasaActvitiy;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wj.refresh.OnRefreshListener;
import com.wj.refresh.PullRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finished lessons (my_course with opt=3), read-only. Pull-down reloads.
 */
public class FulfillActivity extends BasaActvitiy implements OnRefreshListener {

    private String TAG = "FulfillActivity";
    private RecyclerView rcCoupon;
    private PullRefreshLayout refreshLayout;
    private FulfillAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ImageView ivLeft = findViewById(R.id.iv_left);
        TextView tvTitle = findViewById(R.id.tv_title);
        rcCoupon = findViewById(R.id.rc_coupon);
        refreshLayout = findViewById(R.id.refresh_layout);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("已完成");
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter = new FulfillAdapter(getBaseContext());
        rcCoupon.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        rcCoupon.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        http();
    }

    private void http() {
        OkGo.<String>post(API.my_course)
                .retryCount(3)
                .cacheTime(5000)
                .params("to_ken", API.getToken() + "")
                .params("opt", "3")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optString("code").equals("0")) {
                                adapter.clearData();
                                adapter.addAllData(WaltBean.fromJson(response.body()).getData());
                            } else if (jsonObject.optString("code").equals("9010")) {
                                Relogin("提示", "登录信息已失效，请重新登录！", "重新登录");
                            } else {
                                // "1010": no finished lesson yet; its msg says so.
                                ERROR(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onPullDownRefresh() {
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
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.onRefreshComplete();
            }
        }, 1000);
    }
}
