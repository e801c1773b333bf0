/*
 * Reads the order JSON passed in the intent and, when its code is "200", fills a price-detail list
 * plus the discount, coupon, total and payable fields; any other code shows the server's "mes"
 * text through ERROR. The bean is built from the same string that passed the code check, so both
 * read the same input. The coupon shown is picked by matching the "coupon" extra against the
 * coupon ids, and the payable amount is recomputed only when at least one coupon exists. Back
 * press and the back icon both just finish the activity.
 */
package com.example.administrator.parrotdriving.tailored.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.Utils.Arith;
import com.example.administrator.parrotdriving.base.BasaActvitiy;
import com.example.administrator.parrotdriving.tailored.adapter.EstimateDetailAdapter;
import com.example.administrator.parrotdriving.tailored.bean.OrderPriceBeans;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a price estimate parsed from the JSON string in the "order" extra, with the coupon whose id
 * is in the "coupon" extra. Without the "order" extra, only the title and back button appear.
 */
public class EstimateDetailActivity extends BasaActvitiy {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.es_ry)
    RecyclerView esRy;
    @BindView(R.id.macthprice)
    TextView macthprice;
    @BindView(R.id.conpon_name)
    TextView conponName;
    @BindView(R.id.zhekou)
    TextView zhekou;
    @BindView(R.id.youhuiquan)
    TextView youhuiquan;
    @BindView(R.id.payprice)
    TextView payprice;
    /**
     * Raw JSON string from the "order" extra; it is parsed twice, once as a JSONObject for the
     * code check and once into the bean.
     */
    private String ordername;
    private EstimateDetailAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estimatrdetail);
        ButterKnife.bind(this);


        tvTitle.setText("预估费用");
        tvTitle.setVisibility(View.VISIBLE);
        ivLeft.setVisibility(View.VISIBLE);
        esRy.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        if (getIntent().getStringExtra("order") != null) {
            ordername = getIntent().getStringExtra("order");
            try {
                JSONObject jsonObject = new JSONObject(ordername);
                // optString gives an empty string when "code" is absent, so a reply without it
                // takes the error branch.
                if (jsonObject.optString("code").equals("200")) {
                    OrderPriceBeans orderPriceBeans = OrderPriceBeans.fromJson(ordername);
                    adapter = new EstimateDetailAdapter(getBaseContext(), orderPriceBeans.getData().getOrder_price().getDetail());
                    esRy.setAdapter(adapter);
                    // Amounts from the order price are divided by 100 before display, while coupon
                    // prices further down are used as they come.
                    zhekou.setText("-￥" + orderPriceBeans.getData().getOrder_price().getDiscount_fee().getAmount()/100);
                    payprice.setText("预估费用" + "\t\t￥" + orderPriceBeans.getData().getOrder_price().getPrice()/100);
                    // Only the chosen coupon is used, else the first one. With an empty list the coupon
                    // view shows no coupon and a zero deduction, and payprice keeps the undiscounted price.
                    int chosen = 0;
                    for (int i = 0; i < orderPriceBeans.getData().getCoupons().size(); i++) {
                        // Ids are compared as strings against the "coupon" extra; if none match or
                        // the extra is absent, chosen stays 0, and with duplicate ids the last
                        // match wins. Example: ids 7 and 9 with extra "9" give chosen = 1.
                        if (("" + orderPriceBeans.getData().getCoupons().get(i).getId()).equals(getIntent().getStringExtra("coupon"))) {
                            chosen = i;
                        }
                    }
                    if (orderPriceBeans.getData().getCoupons().size() > 0) {
                        conponName.setText(orderPriceBeans.getData().getCoupons().get(chosen).getName());
                        youhuiquan.setText("-￥" + orderPriceBeans.getData().getCoupons().get(chosen).getPrice());
                        // The price divided by 100 is turned into text and parsed back to a double
                        // so Arith.sub can take the coupon price from it; a price of 3500 passes
                        // 35 together with the chosen coupon's price.
                        payprice.setText("预估费用" + "\t\t￥" + Arith.sub(Double.parseDouble(""+ orderPriceBeans.getData().getOrder_price().getPrice()/100),orderPriceBeans.getData().getCoupons().get(chosen).getPrice()));
                    } else {
                        conponName.setText("没有优惠券");
                        youhuiquan.setText("-￥" + "0");
                    }
                    macthprice.setText("行程总费用" + "\t\t￥" + orderPriceBeans.getData().getOrder_price().getOriginPrice()/100);

                } else
                    ERROR(jsonObject.optString("mes"));


            } catch (JSONException e) {
                // A malformed string is only logged; the views keep their layout defaults and no
                // message is shown.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
