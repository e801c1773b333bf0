/*
 * A presenter for the coach time-slot screen that loads available slots for a date and shows them
 * in the view's RecyclerView. init() and chooseday() post to the same URL with the token and the
 * t_id from the launching intent; they differ in opt ("1" or "2") and in the date sent. On code 0
 * each builds a new OrderPracticeDetailAdapter. The view is cast to both Context and Activity, so
 * it must be an Activity that implements OrderPracticeView.
 */
package com.example.administrator.parrotdriving.wcg.orderpractice.persenter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.wcg.faramework.config.AppConfig;
import com.example.administrator.parrotdriving.Utils.CommonUtils;
import com.example.administrator.parrotdriving.wcg.faramework.utils.cache.ACache;
import com.example.administrator.parrotdriving.wcg.faramework.utils.dialogutils.LoadingDialogutils;
import com.example.administrator.parrotdriving.wcg.faramework.utils.toast.T;
import com.example.administrator.parrotdriving.wcg.login.bean.LoginBean;
import com.example.administrator.parrotdriving.wcg.orderpractice.adapter.OrderPracticeDetailAdapter;
import com.example.administrator.parrotdriving.wcg.orderpractice.bean.OrderPracticeinitBean;
import com.example.administrator.parrotdriving.wcg.orderpractice.view.OrderPracticeView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Calendar;

public class OrderPracticepersenter {
    private OrderPracticeView orderview;
    /**
     * month is zero-based, as Calendar returns it; init adds 1 before sending it.
     */
    private int year, month, day, weekend;
    private OrderPracticeDetailAdapter adapter;

    private RecyclerView recyclerView;

    public OrderPracticepersenter(OrderPracticeView orderview) {
        this.orderview = orderview;

        // Tomorrow's date is read once, here: init() asks for the day the date grid highlights
        // first (its first date is tomorrow), in the grid's yyyy-MM-dd form.
        Calendar c = Calendar.getInstance();// 获取当前时间
        // Calendar.add carries over month and year ends, so the last day of a month moves to day 1
        // of the next, and the fields read below stay consistent.
        c.add(Calendar.DATE, 1);
        year = c.get(Calendar.YEAR);// 获取年份
        month = c.get(Calendar.MONTH);// 获取月份
        day = c.get(Calendar.DATE);// 获取日
        weekend = c.get(Calendar.DAY_OF_WEEK);// 获取星期

        // The list is fetched once here, so the view must have its RecyclerView ready before the
        // presenter is constructed.
        recyclerView = orderview.getrc();

    }

    //默认时间初始化->获取教练时间段/
    public void init() {
        // The loading dialog cannot be dismissed by the user; onFinish closes it whether the
        // request succeeds or fails.
        LoadingDialogutils.showloadingdialog((Context) orderview, "请稍后。。。", false, false);
        LoginBean asObject = (LoginBean) ACache.get((Context) orderview).getAsObject("loginbean");
        OkGo.<String>post(AppConfig.url_orderpracticeinit)
                .tag(this)
                .params("to_ken", API.getToken())
                .params("t_id", ((Activity) orderview).getIntent().getStringExtra("t_id"))
                .params("opt", "1")
                .params("date", year + "-" + CommonUtils.getDoubleMnth(month+1) + "-" + CommonUtils.getDoubleMnth(day))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        OrderPracticeinitBean bean = gson.fromJson(response.body(), OrderPracticeinitBean.class);
                        if (bean.getCode() == 0) {
                            adapter = new OrderPracticeDetailAdapter(orderview, bean);
                            // Only init sets the layout manager; chooseday just swaps adapters, so
                            // init must run first.
                            recyclerView.setLayoutManager(new LinearLayoutManager((Context) orderview));
                            recyclerView.setAdapter(adapter);

                        }
                        // The server message is toasted for every response code, including
                        // success.
                        T.showShort(bean.getMsg());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        LoadingDialogutils.dismissloadingdialog();
                    }
                });
    }

    //选择时间后刷新教练时间段
    public void chooseday(final String time) {
        LoadingDialogutils.showloadingdialog((Context) orderview, "请稍后。。。", false, false);
        LoginBean asObject = (LoginBean) ACache.get((Context) orderview).getAsObject("loginbean");
        OkGo.<String>post(AppConfig.url_orderpracticeinit)
                .tag(this)
                .params("to_ken", API.getToken())
                .params("t_id", ((Activity) orderview).getIntent().getStringExtra("t_id"))
                .params("opt", "2")
                .params("date", time)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        OrderPracticeinitBean bean = gson.fromJson(response.body(), OrderPracticeinitBean.class);
                        if (bean.getCode() == 0) {
                            // Passing time lets this adapter know the chosen date, whereas init's
                            // adapter gets none.
                            adapter = new OrderPracticeDetailAdapter(orderview, bean,time);
                            recyclerView.setAdapter(adapter);
                        } else if (bean.getCode() == 9010) {

                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismissing here rather than in onSuccess also closes the dialog on a
                        // network error.
                        LoadingDialogutils.dismissloadingdialog();
                    }
                });
    }


}
