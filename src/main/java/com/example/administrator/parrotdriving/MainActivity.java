/*
 * Hosts the app's four-tab home screen. A NoScrollViewPager holds four fragments, and both taps on
 * the bottom tabs and page changes restyle the tab labels and icons so that only the current tab
 * is orange and shows its select image. On creation it copies the saved session from the
 * "user_info" preferences into the static API fields and asks for a single AMap location fix once
 * location permission is held. It also sends two OkGo requests, a version check and a token-gated
 * check, and each can pop a centered dialog over a dimmed window. Pressing back twice within two
 * seconds clears the in-memory session fields and ends the process.
 */
package com.example.administrator.parrotdriving;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.Home.HomeFragment;
import com.example.administrator.parrotdriving.Mine.MineFragment;
import com.example.administrator.parrotdriving.Mine.bean.Visbean;
import com.example.administrator.parrotdriving.Strategy.StrategyFragment;
import com.example.administrator.parrotdriving.Utils.MyApplocation;
import com.example.administrator.parrotdriving.View.NoScrollViewPager;
import com.example.administrator.parrotdriving.wcg.orderpractice.fragment.FragOrderPractice;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sdsmdg.tastytoast.TastyToast;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The four tab containers register this activity as their click handler in initView, so onClick
 * below receives only those four ids.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private String TAG = "MainActivity";


    /**
     * These fields are filled by ButterKnife.bind in onCreate. Each AutoRelativeLayout is a
     * clickable tab and is paired with a TextView and an ImageView that are restyled whenever that
     * tab is selected or deselected.
     */
    @BindView(R.id.vp_home)
    NoScrollViewPager vpHome;
    @BindView(R.id.apply)
    AutoRelativeLayout apply;
    @BindView(R.id.subscribe)
    AutoRelativeLayout subscribe;
    @BindView(R.id.mine)
    AutoRelativeLayout mine;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.strategy)
    AutoRelativeLayout strategy;
    @BindView(R.id.tv_strategy)
    TextView tvStrategy;
    @BindView(R.id.tv_subscribe)
    TextView tvSubscribe;
    @BindView(R.id.iv_apply)
    ImageView ivApply;
    @BindView(R.id.iv_strategy)
    ImageView ivStrategy;
    @BindView(R.id.iv_subscribe)
    ImageView ivSubscribe;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    /**
     * The order in which initView adds fragments sets the pager indices: 0 HomeFragment, 1
     * StrategyFragment, 2 FragOrderPractice, 3 MineFragment. These match the apply, strategy,
     * subscribe and mine tabs.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private HomeFragmentAdapter adapter;
    /**
     * This is the support fragment manager handed to the adapter. It is assigned in onCreate
     * before initView builds the adapter.
     */
    private FragmentManager manager;
    /**
     * This is the private "user_info" store from which the session is restored. Nothing in this
     * class writes to it.
     */
    SharedPreferences sharedPreferences;
    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        sharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // A non-empty saved token counts as a logged-in start, and every stored field is copied
        // into API, with setPhone and setCarPhone both reading the "phone" key. Otherwise the
        // fields are blanked and opt is set to "2", the same values exitBy2Click writes.
        if (!sharedPreferences.getString("token", "").equals("")) {
            API.setUsername(sharedPreferences.getString("username", ""));
            API.setToken(sharedPreferences.getString("token", ""));
            API.setState(sharedPreferences.getString("state", ""));
            API.setMoney(sharedPreferences.getString("money", ""));
            API.setPhone(sharedPreferences.getString("phone", ""));
            API.setOpt(sharedPreferences.getString("opt", ""));
            API.setCarPhone(sharedPreferences.getString("phone", ""));
        } else {
            API.setUsername("");
            API.setToken("");
            API.setState("");
            API.setMoney("");
            API.setPhone("");
            API.setOpt("2");
            API.setCarPhone("");
        }
        // Num starts at "0" on every creation. onPageSelected sets it to "1" once the fourth page
        // is shown.
        API.setNum("0");
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        manager = getSupportFragmentManager();
        // Binding has to happen before initView, which uses the bound pager and tab views.
        ButterKnife.bind(MainActivity.this);
        API.setCd("");
        // The version request is asynchronous, so any update dialog appears only when the response
        // arrives, after the tabs are already built.
        VersionsInfo();
        initView();
        /*1动态权限获取经度和纬度*/
        //如果已经拥有定位权限，则不再请求
        if (PermissionsUtil.hasPermission(getBaseContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            // With permission already held, the fix is requested at once and no permission prompt
            // is shown.
            location();
        } else {
            PermissionsUtil.requestPermission(MainActivity.this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    //用户授予了定位权限
                    location();
                }
                // On denial location() never runs. API latitude and longitude keep whatever values
                // they already held, and mLocationClient stays null.
                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    //用户拒绝了定位权限
                    TastyToast.makeText(getBaseContext(), "用户未打开定位权限，请手动打开,当前无法定位！", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        }
        // This runs after the session restore above, so it sees the restored token or the blank
        // one.
        hongbao();
    }

    /**
     * Asks the server, sending the current token as "to_ken", whether to show the discount dialog.
     * Nothing is sent when the token is null or empty, as after a logged-out start. A response
     * whose code is "0" opens showQuan; any other code, an absent code (optString yields "") or a
     * body that is not JSON shows nothing, and a JSONException is only printed.
     */
    private void hongbao() {
        if (API.getToken() != null && !API.getToken().equals("")) {
            OkGo.<String>post(API.hongbao)
                    .retryCount(3)
                    .cacheTime(5000)//缓存5秒
                    .params("to_ken", API.getToken())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e(TAG, "onSuccess: version" + response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                if (jsonObject.optString("code").equals("0")) {
                                    showQuan();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

        }
    }

    /**
     * Posts type "1" and the installed version code to the version endpoint. Only onSuccess is
     * overridden here. A body with code "0" is parsed a second time by Gson into Visbean, and its
     * version, message and url fill the update dialog. Any other code leaves the screen unchanged,
     * and a body that is not JSON is only printed.
     */
    private void VersionsInfo() {
        OkGo.<String>post(API.check_version)
                .retryCount(3)
                .cacheTime(5000)//缓存5秒
                .params("type", "1")
                .params("version", MyApplocation.getVersionCode(getApplicationContext()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: version" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optString("code").equals("0")) {
                                Visbean info = new Gson().fromJson(response.body(), Visbean.class);
                                showPopueWindow(info.getData().getVersion(), info.getData().getMessage(), info.getData().getUrl());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds the update dialog from the server's values. The message is rendered as HTML markup,
     * and the url is captured as final for the detail button's listener. The window is dimmed to
     * half alpha while the dialog shows; both buttons close it through dismiss, which triggers the
     * listener that restores full alpha.
     */
    private void showPopueWindow(String version, String message, final String url) {
        View contentView = LayoutInflater.from(MainActivity.this).inflate(
                R.layout.dialog_update, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_version = (TextView) contentView.findViewById(R.id.tv_version);
        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        TextView bank_home = (TextView) contentView.findViewById(R.id.bank_home);
        TextView see_detail = (TextView) contentView.findViewById(R.id.see_detail);
        tv_content.setText(Html.fromHtml(message));
        tv_version.setText("新版本号：" + version);
        //取消弹窗
        bank_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        //查看详情
        see_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A generic VIEW intent on the parsed url lets the system choose an app to open
                // it. Dismissing afterwards also undims the window through the dismiss listener.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        //点击外部不消失
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
        wlBackground.alpha = 0.5f;//当弹出Popupwindow时，背景变半透明
        getWindow().setAttributes(wlBackground);
        // A local class is used so that onDismiss can reach the final wlBackground captured just
        // above.
        class popupDismissListener implements PopupWindow.OnDismissListener {
            @Override
            public void onDismiss() {
                wlBackground.alpha = 1f;//弹窗关闭时恢复背景透明度
                getWindow().setAttributes(wlBackground);
            }
        }
        popupWindow.setOnDismissListener(new popupDismissListener());
        // Anchored to this screen's own window: a freshly inflated layout has no window token.
        View rootview = getWindow().getDecorView();
        //设置pop出现的位置
        popupWindow.setAnimationStyle(R.style.anim_popup_center);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }


    /**
     * Uses the same popup, dimming and dismiss handling as showPopueWindow. The discount layout
     * has only a close icon, and since outside touches are ignored, that icon is the only way to
     * close it.
     */
    private void showQuan() {
        View contentView = LayoutInflater.from(MainActivity.this).inflate(
                R.layout.dialog_discount, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView iv_delet = (ImageView) contentView.findViewById(R.id.iv_delet);
        iv_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        //点击外部不消失
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
        wlBackground.alpha = 0.5f;//当弹出Popupwindow时，背景变半透明
        getWindow().setAttributes(wlBackground);
        class popupDismissListener implements PopupWindow.OnDismissListener {
            @Override
            public void onDismiss() {
                wlBackground.alpha = 1f;//弹窗关闭时恢复背景透明度
                getWindow().setAttributes(wlBackground);
            }
        }
        popupWindow.setOnDismissListener(new popupDismissListener());
        // Anchored to this screen's own window: a freshly inflated layout has no window token.
        View rootview = getWindow().getDecorView();
        //设置pop出现的位置
        popupWindow.setAnimationStyle(R.style.anim_popup_center);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }


    /*获取版本号*/
    public String getAppVersionName(Context context) {
        // Reads versionName for the given context's own package. A null or empty name returns ""
        // before the debug log runs, and any exception from the lookup is logged and also yields
        // "". For example, a versionName of "1.2" is logged and returned as "1.2".
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        Log.d(TAG, "getAppVersionName: " + versionName);
        return versionName;
    }


    /*2、定位，获取经纬度*/
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Requests one fix, because once-location is enabled on the option object before it is handed
     * to the client. On success both coordinates are stored in API as strings through
     * concatenation, so a latitude of 30.5 becomes "30.5". On any non-zero error code a toast is
     * shown and both fields are set to the fixed string "1".
     */
    private void location() {
        //设置定位回调监听
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {

                if (aMapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    System.out.println("经度纬度 = " + aMapLocation.getLongitude() + "+" + aMapLocation.getLatitude());
                    System.out.println("所在地址 = " + aMapLocation.getAddress());
                    System.out.println("城市编码 = " + aMapLocation.getCityCode());
                    API.setLatitude(aMapLocation.getLatitude() + "");
                    API.setLongitude(aMapLocation.getLongitude() + "");
                } else {
                    TastyToast.makeText(getApplicationContext(), "定位失败，请检查是否开启定位权限！", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    System.out.println("失败！");
                    API.setLatitude("1");
                    API.setLongitude("1");
                }
            }
        };

        //初始化AMapLocationClient
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //单次定位，取最近的定位结果
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
        //设置为true，定位结果将包含地址信息。如果为false，只有经纬度信息。
        mLocationOption.setNeedAddress(true);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(8000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The AMap client exists only if location() ran, which happens only when permission was
        // held or granted.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }


    /**
     * The page-change listener is attached before the adapter, so every later page change restyles
     * the tabs. The pager already sits at item 0, so setCurrentItem(0) does not report a page
     * change; the first tab's selected styling is therefore applied here directly.
     */
    private void initView() {
        fragmentList.add(new HomeFragment());
        fragmentList.add(new StrategyFragment());
        fragmentList.add(new FragOrderPractice(this));
        fragmentList.add(new MineFragment());
        adapter = new HomeFragmentAdapter(manager, fragmentList);
        vpHome.addOnPageChangeListener(new ViewPagetOnPagerChangedLisenter());
        vpHome.setAdapter(adapter);
        vpHome.setCurrentItem(0);
        updateBottomLinearLayoutSelect(true, false, false, false);
        tvApply.setTextColor(getResources().getColor(R.color.orange));
        tvStrategy.setTextColor(getResources().getColor(R.color.bank));
        tvSubscribe.setTextColor(getResources().getColor(R.color.bank));
        tvMine.setTextColor(getResources().getColor(R.color.bank));
        ivApply.setImageDrawable(getResources().getDrawable(R.mipmap.woyaobaoming_select2x));
        ivStrategy.setImageDrawable(getResources().getDrawable(R.mipmap.jiakaogonglue_unselect2x));
        ivSubscribe.setImageDrawable(getResources().getDrawable(R.mipmap.yuyuelianche_unselect2x));
        ivMine.setImageDrawable(getResources().getDrawable(R.mipmap.gerenzhongxin_unselect2x));
        apply.setOnClickListener(this);
        strategy.setOnClickListener(this);
        subscribe.setOnClickListener(this);
        mine.setOnClickListener(this);
    }

    /**
     * Keeps the tab bar in step with the pager, and only onPageSelected does any work. Calling
     * setCurrentItem with the position that is already current does not report another page
     * change, so this listener does not call itself again.
     */
    private class ViewPagetOnPagerChangedLisenter implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Each branch selects one tab: its text turns orange and its icon switches to the
            // select image, while the other three get the bank color and their unselect images.
            // Any position outside 0 to 3 changes nothing.
            if (position == 0) {
                vpHome.setCurrentItem(0);
                updateBottomLinearLayoutSelect(true, false, false, false);
                tvApply.setTextColor(getResources().getColor(R.color.orange));
                tvStrategy.setTextColor(getResources().getColor(R.color.bank));
                tvSubscribe.setTextColor(getResources().getColor(R.color.bank));
                tvMine.setTextColor(getResources().getColor(R.color.bank));
                ivApply.setImageDrawable(getResources().getDrawable(R.mipmap.woyaobaoming_select2x));
                ivStrategy.setImageDrawable(getResources().getDrawable(R.mipmap.jiakaogonglue_unselect2x));
                ivSubscribe.setImageDrawable(getResources().getDrawable(R.mipmap.yuyuelianche_unselect2x));
                ivMine.setImageDrawable(getResources().getDrawable(R.mipmap.gerenzhongxin_unselect2x));
            } else if (position == 1) {
                vpHome.setCurrentItem(1);
                updateBottomLinearLayoutSelect(false, true, false, false);
                tvApply.setTextColor(getResources().getColor(R.color.bank));
                tvStrategy.setTextColor(getResources().getColor(R.color.orange));
                tvSubscribe.setTextColor(getResources().getColor(R.color.bank));
                tvMine.setTextColor(getResources().getColor(R.color.bank));
                ivApply.setImageDrawable(getResources().getDrawable(R.mipmap.woyaobaoming_unselect2x));
                ivStrategy.setImageDrawable(getResources().getDrawable(R.mipmap.jiakaogonglue_select2x));
                ivSubscribe.setImageDrawable(getResources().getDrawable(R.mipmap.yuyuelianche_unselect2x));
                ivMine.setImageDrawable(getResources().getDrawable(R.mipmap.gerenzhongxin_unselect2x));

            } else if (position == 2) {
                vpHome.setCurrentItem(2);
                updateBottomLinearLayoutSelect(false, false, true, false);
                tvApply.setTextColor(getResources().getColor(R.color.bank));
                tvStrategy.setTextColor(getResources().getColor(R.color.bank));
                tvSubscribe.setTextColor(getResources().getColor(R.color.orange));
                tvMine.setTextColor(getResources().getColor(R.color.bank));
                ivApply.setImageDrawable(getResources().getDrawable(R.mipmap.woyaobaoming_unselect2x));
                ivStrategy.setImageDrawable(getResources().getDrawable(R.mipmap.jiakaogonglue_unselect2x));
                ivSubscribe.setImageDrawable(getResources().getDrawable(R.mipmap.yuyuelianche_select2x));
                ivMine.setImageDrawable(getResources().getDrawable(R.mipmap.gerenzhongxin_unselect2x));
            } else if (position == 3) {
                // Tab clicks also go through setCurrentItem, so tapping the mine tab from another
                // page reaches this branch and sets Num as well.
                API.setNum("1");
                vpHome.setCurrentItem(3);
                updateBottomLinearLayoutSelect(false, false, false, true);
                tvApply.setTextColor(getResources().getColor(R.color.bank));
                tvStrategy.setTextColor(getResources().getColor(R.color.bank));
                tvSubscribe.setTextColor(getResources().getColor(R.color.bank));
                tvMine.setTextColor(getResources().getColor(R.color.orange));
                ivApply.setImageDrawable(getResources().getDrawable(R.mipmap.woyaobaoming_unselect2x));
                ivStrategy.setImageDrawable(getResources().getDrawable(R.mipmap.jiakaogonglue_unselect2x));
                ivSubscribe.setImageDrawable(getResources().getDrawable(R.mipmap.yuyuelianche_unselect2x));
                ivMine.setImageDrawable(getResources().getDrawable(R.mipmap.gerenzhongxin_select2x));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Sets the selected state of the four tab containers. Every call in this class passes exactly
     * one true, so only one tab is selected at a time.
     */
    private void updateBottomLinearLayoutSelect(boolean applySelected, boolean strategySelected, boolean subscribeSelected, boolean mineSelected) {
        apply.setSelected(applySelected);
        strategy.setSelected(strategySelected);
        subscribe.setSelected(subscribeSelected);
        mine.setSelected(mineSelected);
    }

    /**
     * Handles taps on the four tab containers. When the tapped tab's page differs from the current
     * one, setCurrentItem fires onPageSelected, which applies the same styling before this case
     * repeats it. When the page is already current no change is reported, so this case alone
     * restyles it. For example, tapping mine on page 0 runs onPageSelected(3), which sets Num to
     * "1", and then the mine case runs.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.apply:
                vpHome.setCurrentItem(0);
                updateBottomLinearLayoutSelect(true, false, false, false);
                tvApply.setTextColor(getResources().getColor(R.color.orange));
                tvStrategy.setTextColor(getResources().getColor(R.color.bank));
                tvSubscribe.setTextColor(getResources().getColor(R.color.bank));
                tvMine.setTextColor(getResources().getColor(R.color.bank));
                ivApply.setImageDrawable(getResources().getDrawable(R.mipmap.woyaobaoming_select2x));
                ivStrategy.setImageDrawable(getResources().getDrawable(R.mipmap.jiakaogonglue_unselect2x));
                ivSubscribe.setImageDrawable(getResources().getDrawable(R.mipmap.yuyuelianche_unselect2x));
                ivMine.setImageDrawable(getResources().getDrawable(R.mipmap.gerenzhongxin_unselect2x));
                break;
            case R.id.strategy:
                vpHome.setCurrentItem(1);
                updateBottomLinearLayoutSelect(false, true, false, false);
                tvApply.setTextColor(getResources().getColor(R.color.bank));
                tvStrategy.setTextColor(getResources().getColor(R.color.orange));
                tvSubscribe.setTextColor(getResources().getColor(R.color.bank));
                tvMine.setTextColor(getResources().getColor(R.color.bank));
                ivApply.setImageDrawable(getResources().getDrawable(R.mipmap.woyaobaoming_unselect2x));
                ivStrategy.setImageDrawable(getResources().getDrawable(R.mipmap.jiakaogonglue_select2x));
                ivSubscribe.setImageDrawable(getResources().getDrawable(R.mipmap.yuyuelianche_unselect2x));
                ivMine.setImageDrawable(getResources().getDrawable(R.mipmap.gerenzhongxin_unselect2x));
                break;
            case R.id.subscribe:
                vpHome.setCurrentItem(2);
                updateBottomLinearLayoutSelect(false, false, true, false);
                tvApply.setTextColor(getResources().getColor(R.color.bank));
                tvStrategy.setTextColor(getResources().getColor(R.color.bank));
                tvSubscribe.setTextColor(getResources().getColor(R.color.orange));
                tvMine.setTextColor(getResources().getColor(R.color.bank));
                ivApply.setImageDrawable(getResources().getDrawable(R.mipmap.woyaobaoming_unselect2x));
                ivStrategy.setImageDrawable(getResources().getDrawable(R.mipmap.jiakaogonglue_unselect2x));
                ivSubscribe.setImageDrawable(getResources().getDrawable(R.mipmap.yuyuelianche_select2x));
                ivMine.setImageDrawable(getResources().getDrawable(R.mipmap.gerenzhongxin_unselect2x));
                break;
            case R.id.mine:
                vpHome.setCurrentItem(3);
                updateBottomLinearLayoutSelect(false, false, false, true);
                tvApply.setTextColor(getResources().getColor(R.color.bank));
                tvStrategy.setTextColor(getResources().getColor(R.color.bank));
                tvSubscribe.setTextColor(getResources().getColor(R.color.bank));
                tvMine.setTextColor(getResources().getColor(R.color.orange));
                ivApply.setImageDrawable(getResources().getDrawable(R.mipmap.woyaobaoming_unselect2x));
                ivStrategy.setImageDrawable(getResources().getDrawable(R.mipmap.jiakaogonglue_unselect2x));
                ivSubscribe.setImageDrawable(getResources().getDrawable(R.mipmap.yuyuelianche_unselect2x));
                ivMine.setImageDrawable(getResources().getDrawable(R.mipmap.gerenzhongxin_select2x));
                break;
        }
    }

    /**
     * This public method moves to page 2 and styles the subscribe tab, for callers that hold this
     * activity. If the pager was on another page, the move also runs onPageSelected(2).
     */
    public void Miodefine() {
        vpHome.setCurrentItem(2);
        updateBottomLinearLayoutSelect(false, false, true, false);
        tvApply.setTextColor(getResources().getColor(R.color.bank));
        tvStrategy.setTextColor(getResources().getColor(R.color.bank));
        tvSubscribe.setTextColor(getResources().getColor(R.color.orange));
        tvMine.setTextColor(getResources().getColor(R.color.bank));
        ivApply.setImageDrawable(getResources().getDrawable(R.mipmap.woyaobaoming_unselect2x));
        ivStrategy.setImageDrawable(getResources().getDrawable(R.mipmap.jiakaogonglue_unselect2x));
        ivSubscribe.setImageDrawable(getResources().getDrawable(R.mipmap.yuyuelianche_select2x));
        ivMine.setImageDrawable(getResources().getDrawable(R.mipmap.gerenzhongxin_unselect2x));
    }

    //  退出应用
    private static Boolean isExit = false;

    /**
     * Every back press goes to exitBy2Click. The method returns false for all keys and never calls
     * the superclass handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        Timer tExit = null;
        // isExit is static, so a pending exit carries across instances of this activity. The first
        // press sets it and schedules a Timer task that clears it after 2000 ms, and a second
        // press while it is still true exits. For example, presses at 0 s and 1.5 s exit, while
        // presses at 0 s and 2.5 s only show the hint twice.
        if (isExit == false) {
            isExit = true; // 准备退出
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 2秒后重置退出标记
        } else {
            // Only the in-memory API session fields are cleared. The saved "user_info" values are
            // untouched, so onCreate restores them on the next launch, and System.exit then ends
            // the whole process rather than just this activity.
            API.setUsername("");
            API.setToken("");
            API.setState("");
            API.setMoney("");
            API.setPhone("");
            API.setOpt("2");
            System.exit(0);
        }
    }
}
