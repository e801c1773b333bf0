/*
 * Shows the items of one category as a cover-flow carousel, with an "n/total" counter that follows
 * the selected item. The opening screen passes "type" and "name" extras: onCreate binds the views,
 * wires the back arrow, puts the name in the title and calls http1. http1 posts the type to
 * API.tb_detail and, on a reply whose "code" is "0", fills a MarkDetailAdapter with the parsed
 * MarkBean data. It also hooks the selection listener that keeps tvNum current.
 */
package com.example.administrator.parrotdriving.Strategy.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.Strategy.adapter.MarkDetailAdapter;
import com.example.administrator.parrotdriving.Strategy.bean.MarkBean;
import com.example.administrator.parrotdriving.View.coverflow.CoverFlowLayoutManger;
import com.example.administrator.parrotdriving.View.coverflow.RecyclerCoverFlow;
import com.example.administrator.parrotdriving.base.BasaActvitiy;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MarkDetailActviity extends BasaActvitiy {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rc_detail)
    RecyclerCoverFlow rcDetail;
    @BindView(R.id.tv_num)
    TextView tvNum;
    private String TAG = "MarkDetailActviity";
    private MarkDetailAdapter adapter;

    /**
     * Holds the "type" extra; if the extra is absent it stays null, and http1 then sends the text
     * "null" because of the string concatenation.
     */
    private String type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_markdetail);
        ButterKnife.bind(this);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MarkDetailActviity.this.finish();
            }
        });
        tvTitle.setVisibility(View.VISIBLE);
        ivLeft.setVisibility(View.VISIBLE);

        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        // The title is replaced only when a "name" extra is present; otherwise the layout's own
        // text stays.
        if (getIntent().getStringExtra("name") != null) {
            tvTitle.setText(getIntent().getStringExtra("name"));
        }
        // Runs after the title and views are ready; the carousel is filled later, when the
        // asynchronous reply arrives.
        http1();
    }

    private void http1() {
        // OkGo retries a failed request up to 3 times; cacheTime is given in milliseconds, so 5000
        // is five seconds.
        OkGo.<String>post(API.tb_detail)
                .retryCount(3)
                .cacheTime(5000)
                .params("type", "" + type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());

                        try {
                            // Only code "0" is treated as success; any other code, or a body that
                            // is not JSON, leaves the carousel empty, and the JSONException is
                            // only printed.
                            if (new JSONObject(response.body()).optString("code").equals("0")) {
                                MarkBean bean = MarkBean.fromJson(response.body());
                                Log.e(TAG, "onSuccess: " + bean.getData().size());
                                // An empty data list leaves the adapter unset and tvNum unchanged.
                                if (bean.getData().size()>0){
                                    rcDetail.setGreyItem(true);//设置灰度渐变
                                    adapter = new MarkDetailAdapter(getBaseContext());
                                    adapter.addAllData1(bean.getData());
                                    rcDetail.setAdapter(adapter);
                                    // The first item is the one shown first, so the counter starts
                                    // at 1, e.g. 5 items give "1/5".
                                    tvNum.setText("1/" + bean.getData().size());
                                    //滑动监听
                                    rcDetail.setOnItemSelectedListener(new CoverFlowLayoutManger.OnSelected() {
                                        @Override
                                        public void onItemSelected(int position) {
                                            // position is zero-based, hence +1, and the total is
                                            // read from the layout manager; selecting position 2
                                            // of 5 shows "3/5".
                                            tvNum.setText((position + 1) + "/" + rcDetail.getLayoutManager().getItemCount());
                                        }
                                    });
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                });
    }

    /**
     * Back just closes the screen, the same as the iv_left arrow.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
