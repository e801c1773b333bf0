/*
 * Loads one coupon from the coupon_detail endpoint and fills four text views with it. onCreate
 * finds the views before http() starts, because the reply writes into them. The reply reaches onOk
 * only when the answer's code is "0".
 */
package com.example.administrator.parrotdriving.Mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.Mine.bean.CouponsBean;
import com.example.administrator.parrotdriving.R;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import org.json.JSONObject;

/**
 * One coupon of "my coupons": amount, name, expiry and its rules, from coupon_detail with the
 * coupon's p_id (extra "id").
 */
public class CouponsDetailActivity extends TitleBarActivity {

    private TextView tvPrice;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_couponsdetail);
        titleBar("优惠券详情");
        tvPrice = findViewById(R.id.tv_price);
        tvName = findViewById(R.id.tv_name);
        tvTime = findViewById(R.id.tv_time);
        tvContent = findViewById(R.id.tv_content);
        http();
    }

    private void http() {
        OkGo.<String>post(API.coupon_detail)
                .retryCount(3)
                .cacheTime(5000)
                .params("to_ken", API.getToken() + "")
                .params("id", getIntent().getStringExtra("id"))
                .execute(new Reply() {
                    @Override
                    protected void onOk(JSONObject jsonObject, String body) {
                        // Parses only the answer's data object into a CouponsBean.DataBean.
                        CouponsBean.DataBean info = new Gson().fromJson(jsonObject.optJSONObject("data").toString(), CouponsBean.DataBean.class);
                        // The price is shown as received with the yuan sign in front, so a price
                        // of 20 shows as ￥20.
                        tvPrice.setText("￥" + info.getPrice());
                        tvName.setText(info.getName());
                        // The end time is shown unformatted after the label.
                        tvTime.setText("有效期至 " + info.getEnd_time());
                        tvContent.setText(info.getContent());
                    }
                });
    }
}
