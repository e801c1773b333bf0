/*
 * Portrait screen that holds a RecyclerView inside a pull-to-refresh layout and hands the loading
 * work to OrderPracticepersenter. onCreate binds the views, stores the display size in
 * MyApplocation's static fields, creates the presenter with this activity as its argument and
 * registers itself as the refresh listener. The presenter's init then runs on every onStart, and
 * again one second after a pull-down refresh. Code that holds this view reaches the list and the
 * presenter through getrc and getpersenter.
 */
package com.example.administrator.parrotdriving.wcg.orderpractice.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.Utils.MyApplocation;
import com.example.administrator.parrotdriving.base.BasaActvitiy;
import com.example.administrator.parrotdriving.wcg.orderpractice.persenter.OrderPracticepersenter;
import com.example.administrator.parrotdriving.wcg.orderpractice.view.OrderPracticeView;
import com.wj.refresh.OnRefreshListener;
import com.wj.refresh.PullRefreshLayout;

public class OrderPracticeActivity extends BasaActvitiy implements OrderPracticeView,OnRefreshListener {

    private OrderPracticepersenter practicepersenter;

    private int year;
    private int month;
    private int day;
    private int weekend;
    @BindView(R.id.img_back)
    ImageView imgBack;

    private String tag=OrderPracticeActivity.class.getSimpleName();
    @BindView(R.id.rc)
    RecyclerView rc;
    @BindView(R.id.refresh_layout)
    PullRefreshLayout refreshLayout;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_practice);
        ButterKnife.bind(this);
        DisplayMetrics dm=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // These are static fields, so the size is shared with any code that reads
        // MyApplocation.screenW and screenH, and it is written again each time this activity is
        // created.
        MyApplocation.screenW=dm.widthPixels;
        MyApplocation.screenH=dm.heightPixels;
        // The presenter must exist before onStart calls init on it.
        practicepersenter=new OrderPracticepersenter(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from another screen, so the data reloads each
        // time the screen becomes visible.
        practicepersenter.init();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    public RecyclerView getrc() {
        return rc;
    }

    @Override
    public OrderPracticepersenter getpersenter() {
        return practicepersenter;
    }
    @Override
    public void onBackPressed() {
        finish();
    }



    @Override
    public void onPullDownRefresh() {
        // Waits one second on the main thread, then calls init and ends the refresh indicator in
        // the same posted task, right after init returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                practicepersenter.init();
                refreshLayout.onRefreshComplete();
                Log.e(tag, "run: 刷新" );
            }
        }, 1000);
    }

    @Override
    public void onPullUpRefresh() {
      // A pull-up loads nothing; it only ends the refresh indicator after one second.
      new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
              Log.e(tag, "run: upupupupup" );
              refreshLayout.onRefreshComplete();
          }
      },1000);
    }

}
