/*
 * A fragment that shows a greeting line and a list of practice-booking entries loaded from the
 * server, with pull-to-refresh. Once ButterKnife has bound the views, onViewCreated gives the list
 * a linear layout, sends the first request and registers the fragment as the refresh listener.
 * onResume and the pull-down gesture send the request again. The request posts the token, opt and
 * location held by API. On success the JSON is parsed and a new adapter replaces the list's
 * contents, code 9010 opens a login dialog, and any other code toasts the server message. Late
 * callbacks check the bound views for null because onDestroyView clears them.
 */
package com.example.administrator.parrotdriving.wcg.orderpractice.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.wcg.faramework.config.AppConfig;
import com.example.administrator.parrotdriving.wcg.faramework.utils.cache.ACache;
import com.example.administrator.parrotdriving.wcg.login.activity.LoginActivity;
import com.example.administrator.parrotdriving.wcg.login.bean.LoginBean;
import com.example.administrator.parrotdriving.wcg.orderpractice.adapter.OrderPracticeAdapter;
import com.example.administrator.parrotdriving.wcg.orderpractice.bean.OrderPracticebean;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wj.refresh.OnRefreshListener;
import com.wj.refresh.PullRefreshLayout;

/**
 * Lint's ValidFragment check is silenced because a constructor takes a Context.
 */
@SuppressLint("ValidFragment")
public class FragOrderPractice extends Fragment implements OnRefreshListener {
    /**
     * ButterKnife sets these fields in onCreateView and sets them back to null in onDestroyView,
     * so code that runs after a delay or after the network must not assume they exist.
     */
    @BindView(R.id.frag_orderpractice_txtitle)
    TextView fragOrderpracticeTxtitle;
    @BindView(R.id.frag_orderpractice_rc)
    RecyclerView fragOrderpracticeRc;
    private String tag = "FragOrderPractice";
    /**
     * Set by the Context constructor and again by onAttach; the cache lookup, the adapter and the
     * toasts use it.
     */
    private Context context;
    private OrderPracticeAdapter adapter;
    /**
     * Holds the most recent parsed response and is replaced on every successful request.
     */
    private OrderPracticebean beannet;
    Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    PullRefreshLayout refreshLayout;


    /**
     * When the fragment is attached, onAttach overwrites the context passed here with the
     * attaching one.
     */
    public FragOrderPractice(Context context) {
        this.context = context;
    }

    /**
     * The system recreates the fragment with this one; onAttach then gives it its activity.
     */
    public FragOrderPractice() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orderpractice, container, false);
        // Binding happens here, before onViewCreated, which reads the bound fields straight away.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout manager is set once, so each adapter that http() installs later lays out as a
        // vertical list.
        fragOrderpracticeRc.setLayoutManager(new LinearLayoutManager(getContext()));

        //刷新数据
        http();

        //判断是否登陆
        if (API.getUsername() != null && API.getToken() != null && !API.getUsername().equals("") && !API.getToken().equals("")) {
            // The personal greeting is used only when both username and token are non-empty; the
            // response handler below checks the username alone.
            fragOrderpracticeTxtitle.setText("亲爱的" + API.getUsername() + "|要准备学习了吗？真棒！");

        } else {
            fragOrderpracticeTxtitle.setText("亲爱的新同学|要准备学习了吗？真棒！");
        }

        // The listener is registered after the first request, and pull gestures then route to
        // onPullDownRefresh and onPullUpRefresh.
        refreshLayout.setOnRefreshListener(this);
    }

    private void http() {
        LoginBean asObject = (LoginBean) ACache.get(context).getAsObject("loginbean");
        // Requests carry the fragment as their OkGo tag, so they can be cancelled together by that
        // tag.
        OkGo.<String>post(AppConfig.url_orderpractice)
                .tag(this)
                .params("to_ken", API.getToken())
                .params("opt", API.getOpt())
                .params("lon", API.getLongitude())
                .params("lat", API.getLatitude())
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e(tag, "onSuccess: " + response.body());
                // The tab's views are gone (the screen was left first): nothing to fill.
                if (fragOrderpracticeRc == null) return;
                Gson gson = new Gson();
                beannet = gson.fromJson(response.body(), OrderPracticebean.class);
                // Code 0 is success; 9010 and every other code take the branches below.
                if (beannet.getCode() == 0) {
                    //判断是否登陆
                    if (API.getUsername() != null && !API.getUsername().equals("")) {
                        fragOrderpracticeTxtitle.setText("亲爱的" + API.getUsername() + "|要准备学习了吗？真棒！");
                    } else {
                        fragOrderpracticeTxtitle.setText("亲爱的新学员|要准备学习了吗？真棒！");
                    }

                    // A new adapter is built on each success rather than the old one being
                    // updated, so the list shows only the latest response.
                    adapter = new OrderPracticeAdapter(context, beannet);
                    fragOrderpracticeRc.setAdapter(adapter);

                } else if (beannet.getCode() == 9010) {
                    //重新登录
                    Relogin("提示", "登录信息已失效，请重新登录！", "重新登录");
                } else {
                    Toast.makeText(context, beannet.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    //重新登录弹窗
    public void Relogin(String title, String content, String bank) {
        //点击按钮跳转到登录页面
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        // show() comes before the findViewById calls because the dialog's layout is installed only
        // once it is shown.
        dialog.setView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_prompmm, null));
        dialog.show();
        // With cancel disabled, the button is the only way to close the dialog.
        dialog.setCancelable(false);
        TextView tv_titles = dialog.findViewById(R.id.tv_titles);
        TextView tv_contens = dialog.findViewById(R.id.tv_contens);
        TextView bank_home = dialog.findViewById(R.id.bank_home);
        tv_titles.setText(title);
        tv_contens.setText(content);
        bank_home.setText(bank);
        bank_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button opens LoginActivity first and then dismisses the dialog.
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bindings nulls the three view fields, which the null checks in the
        // callbacks rely on.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty Cd value triggers one extra request and is then cleared, so it acts only
        // once; http() below runs on every resume anyway.
        if (API.getCd()!=null&&!API.getCd().equals("")){
            http();
            Log.e(tag, "onResume: >>>>刷新场地");
            API.setCd("");
        }
        http();
    }


    @Override
    public void onPullDownRefresh() {
        // The request starts after a 1000 ms delay, and the refresh indicator closes as soon as
        // the request is sent, not when its response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout == null) return;
                http();
                refreshLayout.onRefreshComplete();
                Log.e(tag, "run: 刷新");
            }
        }, 1000);
    }

    @Override
    public void onPullUpRefresh() {
        // Pull-up loads nothing; it only closes the indicator after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout == null) return;
                Log.e(tag, "run: upupupupup");
                refreshLayout.onRefreshComplete();
            }
        }, 1000);
    }
}
