/*
 * Shows the detail of one place, loaded from the server by the id passed in the "placeid" intent
 * extra. Each onStart calls http. It shows a loading dialog, posts the token and the id, and
 * parses the JSON reply with Gson. On code 0 it puts a PlaceDetailAdapter on the list; other
 * replies lead to a re-login prompt or a toast. A pull-down refresh repeats http after one second,
 * while a pull-up only ends the indicator.
 */
package com.example.administrator.parrotdriving.wcg.orderpractice.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.wcg.faramework.config.AppConfig;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.base.BasaActvitiy;
import com.example.administrator.parrotdriving.wcg.faramework.utils.cache.ACache;
import com.example.administrator.parrotdriving.wcg.faramework.utils.dialogutils.LoadingDialogutils;
import com.example.administrator.parrotdriving.wcg.faramework.utils.toast.T;
import com.example.administrator.parrotdriving.wcg.login.bean.LoginBean;
import com.example.administrator.parrotdriving.wcg.orderpractice.adapter.PlaceDetailAdapter;
import com.example.administrator.parrotdriving.wcg.orderpractice.bean.PlaceDetailBean;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wj.refresh.OnRefreshListener;
import com.wj.refresh.PullRefreshLayout;

public class PlaceDetailActivity extends BasaActvitiy implements OnRefreshListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rc)
    RecyclerView rc;
    @BindView(R.id.refresh_layout)
    PullRefreshLayout refreshLayout;

    private String tag=PlaceDetailActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen fetches the detail again.
        http();
        refreshLayout.setOnRefreshListener(this);
    }

    private void http() {
        // The dialog is closed in onSuccess and again in onFinish, so it closes even when the
        // request fails.
        LoadingDialogutils.showloadingdialog(this, "请稍后。。。", false, false);
        LoginBean loginBean =(LoginBean) ACache.get(this).getAsObject("loginbean");
        // The request is tagged with this activity. The token comes from API.getToken and the
        // place id from the "placeid" extra, which is null if the caller did not set it.
        OkGo.<String>post(AppConfig.url_placedetail)
                .tag(this)
                .params("to_ken", API.getToken())
                .params("cd_id",getIntent().getStringExtra("placeid"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        // Parsing expects a JSON body that matches PlaceDetailBean; a body that
                        // does not parse makes Gson throw inside this callback.
                        PlaceDetailBean placeDetailBean = gson.fromJson(response.body().toString(), PlaceDetailBean.class);
                        // Code 0 is success. Each load builds a new adapter and layout manager,
                        // which replace those set by the previous load.
                        if (placeDetailBean.getCode() == 0) {
                            PlaceDetailAdapter placeDetailAdapter=new PlaceDetailAdapter(PlaceDetailActivity.this,placeDetailBean);
                            rc.setLayoutManager(new LinearLayoutManager(PlaceDetailActivity.this));
                            rc.setAdapter(placeDetailAdapter);
                        } else if (placeDetailBean.getCode() == 9010) {
                            Relogin("提示", "登录信息已失效，请重新登录！", "重新登录");
                        } else if (placeDetailBean.getMsg().equals("to_ken不能为空")) {
                            Relogin("提示", "您还没有登录，请登录！", "登录");
                        } else {
                            T.showShort(placeDetailBean.getMsg());
                        }
                        // onFinish dismisses the dialog as well, which covers replies that never
                        // reach onSuccess.
                        LoadingDialogutils.dismissloadingdialog();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        LoadingDialogutils.dismissloadingdialog();
                    }
                });
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onPullDownRefresh() {
        // Same one-second delay as on the order screen; http starts the request, and the indicator
        // ends as soon as http returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                http();
                refreshLayout.onRefreshComplete();
                Log.e(tag, "run: 刷新" );
            }
        }, 1000);
    }

    @Override
    public void onPullUpRefresh() {
        // A pull-up loads nothing; it only ends the indicator after one second.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e(tag, "run: upupupupup" );
                refreshLayout.onRefreshComplete();
            }
        },1000);
    }
}
