/*
 * Shows the user's trips as a paged list fetched from the server, ten per page, with pull-down
 * reloading from page 1 and pull-up fetching the next page into the same adapter. http sends the
 * request and, on a "200" reply, appends the rows, attaches the adapter and sets the row click
 * handler; failures move the page counter back by one. Tapping a row either opens
 * JourneyDetailActivity with request code 4 or hands the order number and state back to the caller
 * with result code 4 and closes. A result code of 1 from the detail page triggers a full reload.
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
import butterknife.OnClick;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.base.BasaActvitiy;
import com.example.administrator.parrotdriving.tailored.adapter.JourneyAdapter;
import com.example.administrator.parrotdriving.tailored.bean.Journeybean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wj.refresh.OnRefreshListener;
import com.wj.refresh.PullRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class JourneyActivity extends BasaActvitiy implements OnRefreshListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_journey)
    RecyclerView rlJourney;
    @BindView(R.id.refresh_layout)
    PullRefreshLayout refreshLayout;

    private String TAG = "JourneyActivity";
    private JourneyAdapter adapter;
    /**
     * Page number sent to the server. It starts at 1, goes back to 1 on pull-down, goes up by one
     * on each pull-up and back by one when a page fails to load.
     */
    private int page = 1;
    /**
     * Shared by every detail-page launch; each tap replaces it with a new Intent.
     */
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey);
        ButterKnife.bind(this);
        refreshLayout.setOnRefreshListener(this);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("行程");
        // One adapter lives for the whole activity; pages are appended to it and only a pull-down
        // clears it.
        adapter = new JourneyAdapter(getApplicationContext());
        rlJourney.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The first load asks for page 1; the adapter is attached to the list only once a reply
        // succeeds.
        http(page);

    }

    /**
     * The parameter shadows the field, and the callbacks use this captured value, so a failed
     * reply for page 3 sets the field to 2 even if another request changed it in the meantime.
     */
    private void http(final int page) {
        // Up to three retries on failure; the header value is the token with a "u" in front, and
        // the page size is fixed at 10.
        OkGo.<String>get(API.baseApi + API.xingcheng).retryCount(3)
                .cacheTime(5000)
                .headers("Authentication", "u" + API.getToken())
                .params("page", "" + page)
                .params("page_size", "10")
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e(TAG, "onSuccess: " + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.optString("code").equals("200")) {
                        Journeybean journeybean = Journeybean.fromJson(response.body());
                        // An empty page does not roll the counter back, so each further pull-up
                        // asks for a higher page number.
                        if (journeybean.getData().size() > 0) {
                            adapter.addAllData(journeybean.getData());
                        } else {
                            // Past page 1, an empty reply means the end of the list; on page 1 it
                            // means the user has no trips.
                            if (page > 1) ERROR("没有更多数据了");
                            else
                                ERROR("暂无行程！");
                        }
                        // The adapter and click listener are set again after every successful
                        // page, each time replacing the previous listener with an equal one.
                        rlJourney.setAdapter(adapter);
                        adapter.setItemClickListeners(new JourneyAdapter.ItemClickListener() {
                            // The row is read from adapter.mList at tap time, so the position must
                            // index the list the adapter currently holds.
                            @Override
                            public void onItemClicks(int position) {
                                // States 5, 101, 10, 7 and 6 open the detail page; 1, 2, 3, 9 and 11 return the order to the caller
                                if (adapter.mList.get(position).getState_code() == 5)
                                {
                                    // Request code 4 ties the detail page's result back to
                                    // onActivityResult below.
                                    intent = new Intent(getApplicationContext(), JourneyDetailActivity.class);
                                    intent.putExtra("id", adapter.mList.get(position).getOrder_no());
                                    startActivityForResult(intent, 4);
                                } else if (adapter.mList.get(position).getState_code() == 101)
                                {
                                    intent = new Intent(getApplicationContext(), JourneyDetailActivity.class);
                                    intent.putExtra("id", adapter.mList.get(position).getOrder_no());
                                    startActivityForResult(intent, 4);
                                } else if (adapter.mList.get(position).getState_code() == 10)
                                {
                                    intent = new Intent(getApplicationContext(), JourneyDetailActivity.class);
                                    intent.putExtra("id", adapter.mList.get(position).getOrder_no());
                                    startActivityForResult(intent, 4);
                                } else if (adapter.mList.get(position).getState_code() == 7)
                                {
                                    intent = new Intent(getApplicationContext(), JourneyDetailActivity.class);
                                    intent.putExtra("id", adapter.mList.get(position).getOrder_no());
                                    startActivityForResult(intent, 4);
                                } else if (adapter.mList.get(position).getState_code() == 6)
                                {
                                    intent = new Intent(getApplicationContext(), JourneyDetailActivity.class);
                                    intent.putExtra("id", adapter.mList.get(position).getOrder_no());
                                    startActivityForResult(intent, 4);
                                } else if (adapter.mList.get(position).getState_code() == 1)
                                {
                                    // Returns the order number and its state code, under result
                                    // code 4, to the activity that started this one, then closes
                                    // the list.
                                    Intent resultIntent = new Intent();
                                    resultIntent.putExtra("order_no", adapter.mList.get(position).getOrder_no());
                                    resultIntent.putExtra("order_code", adapter.mList.get(position).getState_code());
                                    setResult(4, resultIntent);
                                    finish();

                                } else if (adapter.mList.get(position).getState_code() == 2)
                                {
                                    Intent resultIntent = new Intent();
                                    resultIntent.putExtra("order_no", adapter.mList.get(position).getOrder_no());
                                    resultIntent.putExtra("order_code", adapter.mList.get(position).getState_code());
                                    setResult(4, resultIntent);
                                    finish();
                                } else if (adapter.mList.get(position).getState_code() == 3)
                                {
                                    Intent resultIntent = new Intent();
                                    resultIntent.putExtra("order_no", adapter.mList.get(position).getOrder_no());
                                    resultIntent.putExtra("order_code", adapter.mList.get(position).getState_code());
                                    setResult(4, resultIntent);
                                    finish();
                                } else if (adapter.mList.get(position).getState_code() == 9)
                                {
                                    Intent resultIntent = new Intent();
                                    resultIntent.putExtra("order_no", adapter.mList.get(position).getOrder_no());
                                    resultIntent.putExtra("order_code", adapter.mList.get(position).getState_code());
                                    setResult(4, resultIntent);
                                    finish();
                                } else if (adapter.mList.get(position).getState_code() == 11)
                                {
                                    Intent resultIntent = new Intent();
                                    resultIntent.putExtra("order_no", adapter.mList.get(position).getOrder_no());
                                    resultIntent.putExtra("order_code", adapter.mList.get(position).getState_code());
                                    setResult(4, resultIntent);
                                    finish();
                                } else
                                    SUCCESS("被撤销的订单无详细信息！");
                            }
                        });

                    } else {
                        // A non-200 reply shows nothing and only moves the counter back to the
                        // page before this one.
                        JourneyActivity.this.page = page - 1;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    JourneyActivity.this.page = page - 1;
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Failures are only logged. The list is left as it was; the page number goes back,
                // so the next pull-up asks for this page again.
                super.onError(response);
                Log.e(TAG, "onError: ." + response.body());
                JourneyActivity.this.page = page - 1;
            }
        });
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onPullDownRefresh() {
        //设置数据加载完成
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                // Clearing and notifying before the request means the old rows disappear at once,
                // even if the reload then fails.
                adapter.clearData();
                adapter.notifyDataSetChanged();
                http(page);
                // The refresh indicator is closed as soon as the request is sent, not when its
                // reply arrives.
                refreshLayout.onRefreshComplete();
                Log.e(TAG, "run: 刷新");
            }
        }, 1000);
    }

    @Override
    public void onPullUpRefresh() {
        //设置数据加载完成
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The counter moves forward before the request; the callbacks move it back if the
                // page fails to load.
                page++;
                http(page);
                refreshLayout.onRefreshComplete();
                Log.e(TAG, "run: 刷新");
            }
        }, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult: ");
        // Only result code 1 from a detail page opened with request code 4 reloads; any other
        // result leaves the list untouched.
        if (requestCode == 4 && resultCode == 1)
            onPullDownRefresh();
        super.onActivityResult(requestCode, resultCode, data);
    }
}
