/*
 * Lists the user's pending practice courses, fetched from my_course with opt "1", in a
 * RecyclerView through WaltAdapter. Tapping an item with type 1 opens a confirm dialog that calls
 * cancels and then reloads the list; type 2 calls look, which fetches a code and shows it in a
 * dialog. Pull-down clears the adapter and reloads after one second, while pull-up only ends the
 * spinner. The int field type is shared: pull-down sets it to 1 and a successful cancel sets it to
 * 2, and look checks it to decide whether a "1010" reply is shown.
 */
package com.example.administrator.parrotdriving.Mine.activity;

import android.app.AlertDialog;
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
import com.example.administrator.parrotdriving.Mine.adapter.WaltAdapter;
import com.example.administrator.parrotdriving.Mine.bean.Code;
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
 * 我的训练
 */

public class WaltActivity extends BasaActvitiy implements OnRefreshListener{

    private String TAG = "WaltActivity";
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rc_coupon)
    RecyclerView rcCoupon;
    /**
     * Created in onCreate right after http() is started. http() only queues the request, so the
     * adapter is in place before the response handler adds rows to it.
     */
    private WaltAdapter adapter;
    @BindView(R.id.refresh_layout)
    PullRefreshLayout refreshLayout;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText("待上课");
        http();
        adapter = new WaltAdapter(getBaseContext());
        refreshLayout.setOnRefreshListener(this);
    }

    private void http() {
        // Each successful load appends through addAllData, so callers clear the adapter first;
        // pull-down and cancels both do.
        OkGo.<String>post(API.my_course)
                .retryCount(3)
                .cacheTime(5000)
                .params("to_ken", API.getToken() + "")
                .params("opt","1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optString("code").equals("0")) {
                                WaltBean info = WaltBean.fromJson(response.body());
                                adapter.addAllData(info.getData());
                                // The layout manager, adapter and click listener are set again on
                                // every successful load, not once in onCreate.
                                rcCoupon.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                                rcCoupon.setAdapter(adapter);

                                adapter.setItemClickListener(new WaltAdapter.ViewClickListener() {
                                    @Override
                                    public void onItemClick(int position, int type) {
                                        // Type 1 opens the cancellation confirm with the row's id
                                        // and type 2 fetches that course's code; any other type is
                                        // ignored.
                                        switch (type){
                                            case 1:
                                                loginss("提示", "您确定需要取消本次练车吗？", "返回", "确定", adapter.data.get(position).getId());
                                                break;
                                            case 2:
                                                look(adapter.data.get(position).getId());
                                                break;
                                        }
                                    }
                                });

                            } else if (jsonObject.optString("code").equals("9010")) {
                                Relogin("提示", "登录信息已失效，请重新登录！", "重新登录");
                            } else {
                                ERROR(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void look(String id){
        // Requests the code for one course. Code "0" shows its key in showCode and "9010" asks for
        // a new login.
        OkGo.<String>post(API.read_code)
                .retryCount(3)
                .cacheTime(5000)
                .params("to_ken", API.getToken() + "")
                .params("course_id",id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optString("code").equals("0")) {
                                Code info = Code.fromJson(response.body());
                            showCode(info.getData().getKey());
                            } else if (jsonObject.optString("code").equals("9010")) {
                                Relogin("提示","登录信息失效，请重新登录","重新登录");
                            } else if (jsonObject.optString("code").equals("1010")) {
                                // A "1010" reply shows msg only while type is 1, which is its
                                // start value and its value after a pull-down. After a successful
                                // cancel type is 2 and the message is not shown.
                                if(type==1)
                                ERROR(jsonObject.optString("msg"));
                            } else {
                                ERROR(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The dialog is not cancelable, so only the cancel view closes it. The views are looked up
     * after show() because the dialog's content is built when it is first shown.
     */
    public void showCode(String title) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_readcode, null);
        dialog.setView(inflate);
        dialog.show();
        dialog.setCancelable(false);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView content = (TextView) dialog.findViewById(R.id.content);
        content.setText(title);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
    }

    /**
     * Confirm dialog for cancelling a course: the detail button runs cancels(id) and closes the
     * dialog, and the bank button only closes it. id is final so the click listener can use it.
     */
    public void loginss(String title, String content, String bank, String detail,final   String id) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_prompt, null);
        dialog.setView(inflate);
        dialog.show();
        dialog.setCancelable(false);
        TextView tv_titles = (TextView) dialog.findViewById(R.id.tv_titles);
        TextView tv_contens = (TextView) dialog.findViewById(R.id.tv_contens);
        TextView bank_home = (TextView) dialog.findViewById(R.id.bank_home);
        TextView see_detail = (TextView) dialog.findViewById(R.id.see_detail);
        tv_titles.setText(title);
        tv_contens.setText(content);
        bank_home.setText(bank);
        see_detail.setText(detail);
        see_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              cancels(id);
                dialog.dismiss();
            }
        });
        bank_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
    }

    /**
     * Here code "1010" means the cancel succeeded, unlike "0" in the other requests of this
     * screen.
     */
    private void cancels(String id){
        OkGo.<String>post(API.course_cancel)
                .retryCount(3)
                .cacheTime(5000)
                .params("to_ken", API.getToken() + "")
                .params("course_id",id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optString("code").equals("1010")) {
                                SUCCESS("取消成功!");
                                // Clears the list and sets type to 2 before reloading. The emptied
                                // list shows until the new data arrives, and a later "1010" from
                                // look stays silent.
                                adapter.clearData();
                                type=2;
                                http();
                                adapter.notifyDataSetChanged();
                            } else if (jsonObject.optString("code").equals("9010")) {
                                Relogin("提示","登录信息失效，请重新登录","重新登录");
                            } else {
                                ERROR(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        finish();
    }



    @Override
    public void onPullDownRefresh() {
        // Waits 1000 ms on the main thread before clearing and reloading.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Old rows are removed first because http() appends; without this a refresh would
                // show each course twice.
                if(adapter.data.size()>0){
                    if(adapter.data!=null) {
                        adapter.clearData();
                        adapter.notifyDataSetChanged();
                    }
                }
                type=1;
                http();
                // The spinner stops as soon as the request is queued, not when the response
                // arrives.
                refreshLayout.onRefreshComplete();
                Log.e(TAG, "run: 刷新");
            }
        },1000);
    }

    /**
     * 1 at start and after pull-down, 2 after a successful cancel; only look reads it.
     */
    private int type=1;
    @Override
    public void onPullUpRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "run: upupupupup");
                refreshLayout.onRefreshComplete();
            }
        },1000);
    }
}
