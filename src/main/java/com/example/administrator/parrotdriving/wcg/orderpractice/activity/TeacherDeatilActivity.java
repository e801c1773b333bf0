/*
 * Shows one teacher's details, identified by the "teacherid" extra, in a RecyclerView filled by
 * TeacherDetailAdapter from a POST to AppConfig.url_teacherdetail. http() runs on every onStart,
 * after a pull-down refresh, and when TeacherAppriseActivity returns result code 4; each time, a
 * new adapter replaces the list. The evaluation and booking buttons both need a non-empty token
 * from API.getToken(). With a token they open TeacherAppriseActivity for a result or start
 * OrderPracticeActivity; without one they call Relogin.
 */
package com.example.administrator.parrotdriving.wcg.orderpractice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.example.administrator.parrotdriving.wcg.faramework.config.AppConfig;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.base.BasaActvitiy;
import com.example.administrator.parrotdriving.wcg.faramework.utils.cache.ACache;
import com.example.administrator.parrotdriving.wcg.faramework.utils.toast.T;
import com.example.administrator.parrotdriving.wcg.login.bean.LoginBean;
import com.example.administrator.parrotdriving.wcg.orderpractice.adapter.TeacherDetailAdapter;
import com.example.administrator.parrotdriving.wcg.orderpractice.bean.TeacherDetailBean;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wj.refresh.OnRefreshListener;
import com.wj.refresh.PullRefreshLayout;

/**
 * 教练详情页面
 */
public class TeacherDeatilActivity extends BasaActvitiy implements OnRefreshListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tx_apprise)
    TextView txApprise;
    @BindView(R.id.tx_orderpractice)
    TextView txOrderpractice;
    @BindView(R.id.rc)
    RecyclerView rc;
    @BindView(R.id.refresh_layout)
    PullRefreshLayout refreshLayout;
    private String tag = "TeacherDeatilActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_deatil);
        ButterKnife.bind(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running this in onStart rather than onCreate reloads the detail whenever the screen
        // becomes visible again, for example after returning from OrderPracticeActivity.
        http();
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Posts the token and teacher id. On code 0 it sets a fresh adapter over the parsed bean; code
     * 9010 and a "to_ken不能为空" message go to Relogin with different texts; any other reply shows
     * the server message. Nothing is cleared before the call, so the previous list stays on screen
     * until a code 0 reply replaces it.
     */
    private void http() {
        LoginBean loginBean = (LoginBean) ACache.get(this).getAsObject("loginbean");
        OkGo.<String>post(AppConfig.url_teacherdetail)
                .tag(this)//
                .params("to_ken", API.getToken())//
                .params("t_id", getIntent().getStringExtra("teacherid"))//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        TeacherDetailBean teacherDetailBean = gson.fromJson(response.body(), TeacherDetailBean.class);
                        if (teacherDetailBean.getCode() == 0) {
                            TeacherDetailAdapter adapter = new TeacherDetailAdapter(TeacherDeatilActivity.this, teacherDetailBean);
                            // Each successful reply also installs a new LinearLayoutManager along
                            // with the new adapter.
                            rc.setLayoutManager(new LinearLayoutManager(TeacherDeatilActivity.this));
                            rc.setAdapter(adapter);
                        } else if (teacherDetailBean.getCode() == 9010) {
                            Relogin("提示", "登录信息已失效，请重新登录！", "重新登录");
                        } else if (teacherDetailBean.getMsg().equals("to_ken不能为空")) {
                            Relogin("提示", "您还没有登录，请登录！", "登录");
                        } else {
                            T.showShort(teacherDetailBean.getMsg());
                        }
                    }

                    // Only calls super, because this request shows no loading dialog that would
                    // need closing.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }


    @OnClick({R.id.img_back, R.id.tx_apprise, R.id.tx_orderpractice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tx_apprise:
                // The null check comes first so that equals is never called on null; an empty
                // token is treated as logged out, just like null.
                if (API.getToken() != null&&!API.getToken().equals("")) {
                    Intent i = new Intent(this, TeacherAppriseActivity.class);
                    i.putExtra("teacherid", getIntent().getStringExtra("teacherid"));
                    // onActivityResult matches request code 1 to reload after the evaluation
                    // screen closes.
                    startActivityForResult(i, 1);
                } else {
                    Relogin("提示", "您还没有登录，请登录！", "登录");
                }
                break;
            case R.id.tx_orderpractice:
                if (API.getToken() != null&&!API.getToken().equals("")) {
                    Intent orderPracticeIntent = new Intent(this, OrderPracticeActivity.class);
                    // The same teacher id is passed here under the key "t_id" instead of
                    // "teacherid".
                    orderPracticeIntent.putExtra("t_id", getIntent().getStringExtra("teacherid"));
                    startActivity(orderPracticeIntent);
                } else {
                    Relogin("提示", "您还没有登录，请登录！", "登录");
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // reload after returning from the evaluation screen
        if (requestCode == 1) {
            // TeacherAppriseActivity sets 4 on every exit it handles, so any normal return
            // reloads; any other result code leaves the list as it is.
            if (resultCode == 4) {
                http();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownRefresh() {
        // The one-second delay only paces the refresh animation. Because http() is asynchronous,
        // onRefreshComplete ends the spinner before the reply arrives, and the list updates later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                http();
                refreshLayout.onRefreshComplete();
                Log.e(tag, "run: 刷新");
            }
        }, 1000);
    }

    @Override
    public void onPullUpRefresh() {
        // Pull-up loads nothing; it only ends the refresh state after one second.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e(tag, "run: upupupupup");
                refreshLayout.onRefreshComplete();
            }
        }, 1000);
    }


}
