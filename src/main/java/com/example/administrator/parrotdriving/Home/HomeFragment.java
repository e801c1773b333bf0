/*
 * Drives the home tab. It greets the user according to the stored login, gets one device location
 * (asking for permission if needed), posts the coordinates to the home endpoint, and fills the
 * phone number, first package, two banners and a venue list from the reply. Taps go through
 * onClick for views registered by hand and through onViewClicked for @OnClick views; most open an
 * activity, while the apply and service buttons first ask the server for enrollment or login state
 * and then choose a screen or a dialog. http() is the only writer of tc_id, number and adapter,
 * which the click handlers read later, so these stay null until a successful reply. Views exist
 * only between ButterKnife.bind in onCreateView and unbind in onDestroyView, so the home-reply and
 * refresh callbacks check a bound view for null before touching the layout.
 */
package com.example.administrator.parrotdriving.Home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.Home.activity.ARentAActivity;
import com.example.administrator.parrotdriving.Home.activity.AfterLearnActivity;
import com.example.administrator.parrotdriving.Home.activity.CompateActivity;
import com.example.administrator.parrotdriving.Home.activity.DrivingeliteActivity;
import com.example.administrator.parrotdriving.Home.activity.FlowLearnActivity;
import com.example.administrator.parrotdriving.Home.activity.IDPActivity;
import com.example.administrator.parrotdriving.Home.activity.MaterialActivity;
import com.example.administrator.parrotdriving.Home.activity.PayOrderActivity;
import com.example.administrator.parrotdriving.Home.activity.TrylearnActivity;
import com.example.administrator.parrotdriving.Home.adapter.AdapterDmo;
import com.example.administrator.parrotdriving.Home.adapter.AdapterGuanggao;
import com.example.administrator.parrotdriving.Home.adapter.AdapterGuanggao1;
import com.example.administrator.parrotdriving.Home.adapter.HomeDistanceAdapter;
import com.example.administrator.parrotdriving.Home.bean.HomeBean;
import com.example.administrator.parrotdriving.Home.bean.HomeBean1;
import com.example.administrator.parrotdriving.Home.bean.VerificationBean;
import com.example.administrator.parrotdriving.MainActivity;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.tailored.TailoredActivty;
import com.example.administrator.parrotdriving.tailored.activity.SpecialActivity;
import com.example.administrator.parrotdriving.wcg.login.activity.LoginActivity;
import com.example.administrator.parrotdriving.wcg.orderpractice.activity.PlaceDetailActivity;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.github.wanglu1209.bannerlibrary.Banner;
import com.github.wanglu1209.bannerlibrary.BannerPagerAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sdsmdg.tastytoast.TastyToast;
import com.wj.refresh.OnRefreshListener;
import com.wj.refresh.PullRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements View.OnClickListener, OnRefreshListener {

    /**
     * One Intent field shared by most navigation paths; each branch assigns a fresh Intent before
     * calling startActivity, so the field only keeps the last one built.
     */
    Intent intent;

    private String TAG = "HomeFragment";
    @BindView(R.id.meal)
    AutoRelativeLayout meal;
    @BindView(R.id.iv_IDP)
    ImageView ivIDP;
    @BindView(R.id.iv_ARentA)
    ImageView ivARentA;
    @BindView(R.id.start_learn)
    AutoLinearLayout startLearn;
    @BindView(R.id.flow_learn)
    AutoLinearLayout flowLearn;
    @BindView(R.id.apply_line)
    AutoRelativeLayout applyLine;
    @BindView(R.id.data_template)
    AutoLinearLayout dataTemplate;
    @BindView(R.id.tv_jy1)
    TextView tvJy1;
    @BindView(R.id.tv_jy2)
    TextView tvJy2;
    @BindView(R.id.iv_jy)
    ImageView ivJy;
    @BindView(R.id.phone)
    AutoRelativeLayout phone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.look_more)
    TextView lookMore;
    /**
     * Venue list filled from the "cd" data of the home reply; its layout manager turns off its own
     * vertical scrolling.
     */
    @BindView(R.id.rc_home)
    RecyclerView rcHome;
    @BindView(R.id.iv_serve)
    ImageView ivServe;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    /**
     * Advert carousel whose click opens the advert's url; it is kept from auto-playing.
     */
    @BindView(R.id.charge_learn)
    Banner chargeLearn;
    /**
     * Pull-to-refresh container; a pull down reloads the home data and a pull up only ends the
     * refresh animation.
     */
    @BindView(R.id.refresh_layout)
    PullRefreshLayout refreshLayout;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the container is not used to resolve the root view's
        // layout parameters.
        View view = inflater.inflate(R.layout.fragment_home, null);
        // The Unbinder is kept so onDestroyView can release these bindings when the view goes.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private List<String> banners;

    /**
     * The adapters are created in onViewCreated and receive data only in http(). guanggao serves
     * replies for the "1"/"1" coordinates and guanggao1 serves replies for real coordinates.
     */
    private AdapterDmo adapterDmo;
    private AdapterGuanggao guanggao;
    private AdapterGuanggao1 guanggao1;

    /**
     * Greeting text on the left and a login link on the right of the header.
     */
    @BindView(R.id.tv_left)
    TextView tvLeft;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both are made visible first; the login check below then hides tvRight for a logged-in
        // user.
        tvLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        adapterDmo = new AdapterDmo(getContext());
        guanggao = new AdapterGuanggao(getContext());
        guanggao1 = new AdapterGuanggao1(getContext());
        // Counts as logged in only when username and token are both non-null and non-empty; for
        // example, a stored username with an empty token still shows the guest greeting and the
        // login link.
        if (!(API.getUsername() == null) && !(API.getToken() == null) && !API.getUsername().equals("") && !API.getToken().equals("")) {
            tvLeft.setText("亲爱的" + API.getUsername() + " | 您好");
            tvRight.setVisibility(View.GONE);
        } else {
            tvLeft.setText("亲爱的新学员 | 您好");
            tvRight.setVisibility(View.VISIBLE);
        }
        // Every path ends in exactly one http() call (none if the view goes before the fix):
        // granted now, granted later, or denied. The home feed is loaded with or without a fix.
        if (PermissionsUtil.hasPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            location();
        } else {
            PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    location();
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    // On denial the coordinates become the "1"/"1" pair, the same pair location()
                    // stores on an error code. http() checks for exactly this pair to choose
                    // HomeBean parsing over HomeBean1.
                    TastyToast.makeText(getContext(), "用户未打开定位权限，请手动打开,当前无法定位！", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    API.setLatitude("1");
                    API.setLongitude("1");
                    http();
                }
            }, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        }
        // These views go through onClick(View). iv_serve, tv_phone, phone and look_more are wired
        // by the @OnClick annotation instead, so they are not registered here.
        meal.setOnClickListener(this);
        ivIDP.setOnClickListener(this);
        ivARentA.setOnClickListener(this);
        startLearn.setOnClickListener(this);
        flowLearn.setOnClickListener(this);
        applyLine.setOnClickListener(this);
        dataTemplate.setOnClickListener(this);
        // tvRight is the logout-and-login entry: its branch in onClick clears the stored account
        // values before opening LoginActivity.
        tvRight.setOnClickListener(this);
        // Both refresh callbacks wait one second, then check that the view still exists.
        refreshLayout.setOnRefreshListener(this);
    }

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Starts a single location fix. Unless the view goes first, the listener sets the coordinates
     * and calls http(), using the real fix on success and the "1"/"1" sentinel on any error code.
     */
    private void location() {
        //定位回调监听
        mLocationListener = new AMapLocationListener() {
            // Runs on the location client's callback; each branch stores coordinates before
            // calling http(), because http() reads them back through the API getters.
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // An error code of 0 is a successful result. The doubles are turned into strings
                // by concatenation, so a latitude of 31.5 is stored as "31.5".
                if (amapLocation.getErrorCode() == 0) {
                    //解析定位结果
                    System.out.println("经度纬度 = " + amapLocation.getLongitude() + "+" + amapLocation.getLatitude());
                    System.out.println("所在地址 = " + amapLocation.getAddress());
                    System.out.println("城市编码 = " + amapLocation.getCityCode());
                    API.setLatitude(amapLocation.getLatitude() + "");
                    API.setLongitude(amapLocation.getLongitude() + "");
                    http();
                } else {
                    System.out.println("失败！");
                    // The same sentinel pair as a permission denial, so a failed location still
                    // loads the home feed, parsed by the HomeBean branch.
                    API.setLatitude("1");
                    API.setLongitude("1");
                    http();
                }
            }
        };
        //初始化AMapLocationClient
        mLocationClient = new AMapLocationClient(getContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        // Together with setOnceLocation(true), this puts the client into single-shot mode, so one
        // location() call is meant to lead to one http() call.
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
        // setNeedAddress(true):打开地址信息
        mLocationOption.setNeedAddress(true);
        //设置定位请求超时，单位是毫秒
        mLocationOption.setHttpTimeOut(8000);
    }

    /**
     * Package id from the first "tc" entry of the last successful home reply. It stays null until
     * a reply with a non-empty list arrives; the meal click checks for that null.
     */
    private String tc_id;
    /**
     * Phone from the last successful home reply; while it is null, login() shows a notice in place
     * of a number.
     */
    private String number;//电话

    /**
     * Posts the stored longitude and latitude to the home endpoint, retrying failed requests up to
     * three times. Only a reply with code "0" changes any view; other codes and unparsable bodies
     * end in an error toast.
     */
    private void http() {
        // Prefixing with "" turns a null coordinate into the text "null" instead of dropping the
        // parameter.
        OkGo.<String>post(API.home) //
                .retryCount(3)
                .cacheTime(5000)
                .params("lon", "" + API.getLongitude())
                .params("lat", "" + API.getLatitude())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        // The tab's views are gone (another tab was chosen first): nothing to fill.
                        if (tvPhone == null) return;
                        try {
                            // The code is read with optString, so a numeric 0 and the string "0"
                            // both match. A missing code gives "" and falls through to the ERROR
                            // branch with the msg value.
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optString("code").equals("0")) {
                                // The parse path follows the request coordinates. The sentinel
                                // "1"/"1" uses HomeBean, guanggao, adapter mode 1,
                                // clearData/addAllData and adapter.data. Real coordinates use
                                // HomeBean1, guanggao1, mode 2, clearData1/addAllData1 and
                                // adapter.datas. Both branches fill the same views in the same
                                // order.
                                if (API.getLongitude().equals("1") && API.getLatitude().equals("1")) {
                                    HomeBean info = HomeBean.fromJson(response.body());
                                    Log.e(TAG, "onSuccess: " + info.getData().getPhone());
                                    tvPhone.setText(info.getData().getPhone());
                                    // The phone is written to three places: the text view, the API
                                    // holder and the number field that the call dialog reads.
                                    API.setnPhone("" + info.getData().getPhone());
                                    Log.e("getnPhone", "onSuccess: " + API.getnPhone());
                                    number = info.getData().getPhone();
                                    // The package section shows the first "tc" entry; an empty
                                    // list leaves it as it was.
                                    if (!info.getData().getTc().isEmpty()) {
                                        tvJy1.setText(info.getData().getTc().get(0).getName());
                                        // The package intro is rendered as HTML, so tags in it
                                        // become styled text.
                                        tvJy2.setText(Html.fromHtml(info.getData().getTc().get(0).getIntro()));
                                        tc_id = info.getData().getTc().get(0).getTc_id();
                                    }
                                    //Banner
                                    adapterDmo.setData(info.getData().getBanner());
                                    bannervv.setDotGravity(1)
                                            .setDot(R.drawable.no_selected_dot, R.drawable.selected_dot)
                                            .setAdapter(adapterDmo)
                                            .setOnItemClickListener(new BannerPagerAdapter.onItemClickListener() {
                                                @Override
                                                public void onClick(int possition) {

                                                }
                                            })
                                            .startAutoPlay();
                                    //广告
                                    List<String> advertPaths = new ArrayList<>();
                                    // Only each advert's path goes to the carousel adapter. The
                                    // click handler reads the url from the same advert list by the
                                    // clicked index, so both lists must stay in the same order.
                                    for (int i = 0; i < info.getData().getAdverts().size(); i++) {
                                        advertPaths.add(info.getData().getAdverts().get(i).getPath());
                                    }
                                    guanggao.setData(advertPaths);
                                    // The advert carousel is set up not to auto-play: the chain
                                    // ends with stopAutoPlay, and onResume stops it again.
                                    chargeLearn.setDotGravity(1)
                                            .setDot(R.drawable.no_selected_dot, R.drawable.selected_dot)
                                            .setAdapter(guanggao)
                                            .setTime(999999999)
                                            .setOnItemClickListener(new BannerPagerAdapter.onItemClickListener() {
                                                @Override
                                                public void onClick(int possition) {
                                                    // A tapped advert opens TrylearnActivity with the
                                                    // extra code "0" and that advert's url.
                                                    intent = new Intent(getContext(), TrylearnActivity.class);
                                                    intent.putExtra("code", "0");
                                                    intent.putExtra("url", info.getData().getAdverts().get(possition).getUrl());
                                                    startActivity(intent);
                                                }
                                            })
                                            .stopAutoPlay();
                                    // 场地列表
                                    adapter = new HomeDistanceAdapter(getActivity(), 1);
                                    adapter.clearData();
                                    adapter.notifyDataSetChanged();
                                    // With vertical scrolling disabled, the list does not scroll
                                    // by itself and moves only with the outer layout.
                                    rcHome.setLayoutManager(new LinearLayoutManager(getContext()) {
                                        @Override
                                        public boolean canScrollVertically() {
                                            return false;
                                        }
                                    });
                                    adapter.addAllData(info.getData().getCd());
                                    rcHome.setAdapter(adapter);
                                    // The listener reads the adapter field when tapped, so it
                                    // resolves the position against whichever adapter is current
                                    // at that moment.
                                    adapter.setItemClickListener(new HomeDistanceAdapter.ViewClickListener() {
                                        @Override
                                        public void onItemClick(int possitiion, int type) {
                                            Intent i = new Intent(getContext(), PlaceDetailActivity.class);
                                            // The venue's cd_id is passed as "placeid" for
                                            // PlaceDetailActivity to load.
                                            i.putExtra("placeid", adapter.data.get(possitiion).getCd_id());
                                            startActivity(i);
                                        }
                                    });
                                } else {
                                    // Reply for real coordinates; it mirrors the branch above with
                                    // HomeBean1 and guanggao1.
                                    HomeBean1 info = HomeBean1.fromJson(response.body());
                                    Log.e(TAG, "onSuccess: " + info.getData().getPhone());
                                    tvPhone.setText(info.getData().getPhone());
                                    API.setnPhone("" + info.getData().getPhone());
                                    number = info.getData().getPhone();
                                    if (!info.getData().getTc().isEmpty()) {
                                        tvJy1.setText(info.getData().getTc().get(0).getName());
                                        tvJy2.setText(Html.fromHtml(info.getData().getTc().get(0).getIntro()));
                                        tc_id = info.getData().getTc().get(0).getTc_id();
                                    }
                                    //Banner
                                    adapterDmo.setData(info.getData().getBanner());
                                    bannervv.setDotGravity(1)
                                            .setDot(R.drawable.no_selected_dot, R.drawable.selected_dot)
                                            .setAdapter(adapterDmo)
                                            .setOnItemClickListener(new BannerPagerAdapter.onItemClickListener() {
                                                @Override
                                                public void onClick(int possition) {

                                                }
                                            })
                                            .startAutoPlay();
                                    //广告
                                    List<String> advertPaths = new ArrayList<>();
                                    for (int i = 0; i < info.getData().getAdverts().size(); i++) {
                                        advertPaths.add(info.getData().getAdverts().get(i).getPath());
                                    }
                                    // guanggao1 is used here instead of guanggao, matching the
                                    // HomeBean1 parse.
                                    guanggao1.setData(advertPaths);
                                    chargeLearn.setDotGravity(1)
                                            .setDot(R.drawable.no_selected_dot, R.drawable.selected_dot)
                                            .setAdapter(guanggao1)
                                            .setTime(999999999)
                                            .setOnItemClickListener(new BannerPagerAdapter.onItemClickListener() {
                                                @Override
                                                public void onClick(int possition) {
                                                    intent = new Intent(getContext(), TrylearnActivity.class);
                                                    intent.putExtra("code", "0");
                                                    intent.putExtra("url", info.getData().getAdverts().get(possition).getUrl());
                                                    startActivity(intent);
                                                }
                                            })
                                            .stopAutoPlay();
                                    // 场地列表
                                    adapter = new HomeDistanceAdapter(getActivity(), 2);
                                    adapter.clearData1();
                                    adapter.notifyDataSetChanged();
                                    rcHome.setLayoutManager(new LinearLayoutManager(getContext()) {
                                        @Override
                                        public boolean canScrollVertically() {
                                            return false;
                                        }
                                    });
                                    adapter.addAllData1(info.getData().getCd());
                                    rcHome.setAdapter(adapter);
                                    adapter.setItemClickListener(new HomeDistanceAdapter.ViewClickListener() {
                                        @Override
                                        public void onItemClick(int possitiion, int type) {
                                            Intent i = new Intent(getContext(), PlaceDetailActivity.class);
                                            // In mode 2 the rows come from adapter.datas, not
                                            // adapter.data.
                                            i.putExtra("placeid", adapter.datas.get(possitiion).getCd_id());
                                            startActivity(i);
                                        }
                                    });
                                }
                            } else {
                                // A non-zero code shows the server's msg as an error toast, and
                                // the previous content stays on screen.
                                ERROR(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An unparsable body shows a generic failure toast and leaves the
                            // views unchanged.
                            ERROR("数据初始化失败");
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields back to null, which is the state the null checks in the
        // asynchronous callbacks test for.
        unbinder.unbind();
        // location() made a client for this view; it ends with the view.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    //tas提示器
    public void ERROR(String nam) {
        // A short error toast with the given text; used both for server messages and for local
        // checks such as a missing package id.
        TastyToast.makeText(getContext(), nam, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
    }

    public void SUCCESS(String name) {
        TastyToast.makeText(getContext(), name, TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the advert carousel stays manual even after the fragment
        // returns to the foreground.
        chargeLearn.stopAutoPlay();
    }

    /**
     * Top banner, set to auto-play on every successful home reply.
     */
    @BindView(R.id.banners)
    Banner bannervv;


    /**
     * Set in onCreateView and used once in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Replaced by http() on each successful reply; the venue click listeners read this field.
     */
    private HomeDistanceAdapter adapter;

    @Override
    public void onClick(@NonNull View view) {
        // Handles only the ids registered with setOnClickListener in onViewCreated.
        switch (view.getId()) {
            case R.id.meal:
                // tc_id comes from the home reply, so tapping before a reply with at least one
                // package only shows the error toast.
                if (tc_id != null) {
                    intent = new Intent(getContext(), DrivingeliteActivity.class);
                    intent.putExtra("id", tc_id);
                    startActivity(intent);
                } else {
                    ERROR("没有获取到套餐ID!");
                }
                break;
            case R.id.iv_IDP:
                intent = new Intent(getContext(), IDPActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_ARentA:
                intent = new Intent(getContext(), ARentAActivity.class);
                startActivity(intent);
                break;
            case R.id.start_learn:
                intent = new Intent(getContext(), AfterLearnActivity.class);
                startActivity(intent);
                break;
            case R.id.flow_learn:
                intent = new Intent(getContext(), FlowLearnActivity.class);
                startActivity(intent);
                break;
            case R.id.apply_line:
                // The destination depends on the enrollment status the server returns, so nothing
                // opens until verification() gets a reply.
                verification();
                break;
            case R.id.data_template:
                intent = new Intent(getContext(), CompateActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_right:
                // Clears five stored account values to "". The greeting check in onViewCreated
                // treats "" as not logged in, so the next home view shows the guest greeting.
                API.setUsername("");
                API.setToken("");
                API.setState("");
                API.setMoney("");
                API.setPhone("");
                intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Checks the stored token against the my_data endpoint before opening a page: on code "0", num
     * 1 opens TailoredActivty and num 2 opens SpecialActivity. This file calls it only with 1.
     */
    private void service(int num) {
        Log.e(TAG, "service");
        OkGo.<String>post(API.my_data) //
                .retryCount(3)
                .cacheTime(5000)
                .params("to_ken", "" + API.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optString("code").equals("0")) {
                                if (num == 1) {
                                    intent = new Intent(getContext(), TailoredActivty.class);
                                    startActivity(intent);
                                } else if (num == 2) {
                                    intent = new Intent(getContext(), SpecialActivity.class);
                                    startActivity(intent);
                                }
                            } else if (jsonObject.optString("code").equals("9010")) {
                                Relogin("提示", "登录信息已失效，请重新登录！", "重新登录");
                            } else if (jsonObject.optString("code").equals("1015")) {
                                Relogin("提示", "您还没有登录，请登录！", "登录");
                            } else {
                                ERROR(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            // Unlike http(), a parse failure here only logs the exception and
                            // shows nothing to the user.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks the bm_status endpoint for the user's enrollment status with the stored token and
     * reacts in a dialog or a new screen.
     */
    private void verification() {
        OkGo.<String>post(API.bm_status) //
                .retryCount(3)
                .cacheTime(5000)
                .params("to_ken", API.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // With code "0", the status picks the result: 1 opens
                            // MaterialActivity, 2 opens PayOrderActivity, 3 shows the two-button
                            // dialog and 4 shows the one-button cancel dialog.
                            if (jsonObject.optString("code").equals("0")) {
                                VerificationBean info = VerificationBean.fromJson(response.body());
                                if (info.getData().getStatus() == 1) {
                                    intent = new Intent(getContext(), MaterialActivity.class);
                                    startActivity(intent);
                                }
                                if (info.getCode() == 1015) {
                                    Relogin("提示", "您还没有登录，请登录！", "登录");
                                    startActivity(intent);
                                } else if (info.getData().getStatus() == 2) {
                                    intent = new Intent(getContext(), PayOrderActivity.class);
                                    startActivity(intent);
                                } else if (info.getData().getStatus() == 3) {
                                    loginss("提示", "您已经成功报名，无需再次报名,请前往预约练车！", "返回", "确定");
                                } else if (info.getData().getStatus() == 4) {
                                    cancel("无法报名", "您已完成学业，快去邀请好友加入鹦鹉学车！", "取消");
                                }
                            } else if (jsonObject.optString("code").equals("9010")) {
                                Relogin("提示", "登录信息已失效，请重新登录！", "重新登录");
                            } else if (jsonObject.optString("code").equals("1015")) {
                                Relogin("提示", "您还没有登录，请登录！", "登录");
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
     * A two-button notice on dialog_prompt; both buttons only dismiss it, and because it is not
     * cancelable only the buttons can close it.
     */
    public void loginss(String title, String content, String bank, String detail) {
        AlertDialog.Builder Errors;
        final AlertDialog Error;
        // The dialog is shown before findViewById is called, so the custom view from setView is
        // already installed when its children are looked up.
        Errors = new AlertDialog.Builder(getContext()); //错误提示
        Error = Errors.create();
        //加载自定义布局
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_prompt, null);
        Error.setView(v);
        Error.show();
        Error.setCancelable(false);
        TextView tv_titles, tv_contens, bank_home, see_detail;
        tv_titles = (TextView) Error.findViewById(R.id.tv_titles);
        tv_contens = (TextView) Error.findViewById(R.id.tv_contens);
        bank_home = (TextView) Error.findViewById(R.id.bank_home);
        see_detail = (TextView) Error.findViewById(R.id.see_detail);
        tv_titles.setText(title);
        tv_contens.setText(content);
        bank_home.setText(bank);
        see_detail.setText(detail);
        see_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Error.dismiss();
            }
        });
        bank_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Error.dismiss();
            }
        });
    }

    /**
     * A one-button dialog on dialog_prompmm whose button opens LoginActivity and then dismisses;
     * it does not clear the stored account values.
     */
    public void Relogin(String title, String content, String bank) {
        AlertDialog.Builder Errors;
        final AlertDialog Error;
        Errors = new AlertDialog.Builder(getContext()); //错误提示
        Error = Errors.create();
        //加载自定义布局
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_prompmm, null);
        Error.setView(v);
        Error.show();
        Error.setCancelable(false);
        TextView tv_titles, tv_contens, bank_home;
        tv_titles = (TextView) Error.findViewById(R.id.tv_titles);
        tv_contens = (TextView) Error.findViewById(R.id.tv_contens);
        bank_home = (TextView) Error.findViewById(R.id.bank_home);
        tv_titles.setText(title);
        tv_contens.setText(content);
        bank_home.setText(bank);
        bank_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
                Error.dismiss();
            }
        });
    }

    /**
     * A one-button dialog on dialog_popop whose button only dismisses it.
     */
    public void cancel(String title, String content, String bank) {
        AlertDialog.Builder Errors;
        final AlertDialog Error;
        Errors = new AlertDialog.Builder(getContext()); //错误提示
        Error = Errors.create();
        //加载自定义布局
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_popop, null);
        Error.setView(v);
        Error.show();
        Error.setCancelable(false);
        TextView tv_titles, tv_contens, bank_home;
        tv_titles = (TextView) Error.findViewById(R.id.tv_titles);
        tv_contens = (TextView) Error.findViewById(R.id.tv_contens);
        bank_home = (TextView) Error.findViewById(R.id.bank_home);
        tv_titles.setText(title);
        tv_contens.setText(content);
        bank_home.setText(bank);
        bank_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Error.dismiss();
            }
        });
    }

    /**
     * ButterKnife wires these four ids at bind time and removes the wiring at unbind, so they need
     * no setOnClickListener calls.
     */
    @OnClick({R.id.iv_serve, R.id.tv_phone,R.id.phone,R.id.look_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_serve:
                // Opens TailoredActivty only after the server accepts the token.
                service(1);
                break;
            case R.id.tv_phone:
                // Both phone views open the same call dialog; number may still be null if no home
                // reply has succeeded yet.
                login("拨打电话", number, "返回", "拨打");
                break;
            case R.id.phone:
                login("拨打电话", number, "返回", "拨打");
                break;
            case R.id.look_more:
                // Casts the host to MainActivity, so this fragment must be hosted by MainActivity
                // or the cast throws ClassCastException.
                MainActivity activity=(MainActivity)getActivity();
                activity.Miodefine();
                break;
        }
    }

    /**
     * Shows a call dialog for the given number. Its confirm button opens the dialer with a "tel:"
     * URI, which fills in the number without placing the call.
     */
    public void login(String title, final String content, String bank, String detail) {
        AlertDialog.Builder Errors;
        Errors = new AlertDialog.Builder(getContext()); //错误提示
        final AlertDialog Error;
        Error = Errors.create();
        //加载自定义布局
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_prompt, null);
        Error.setView(v);
        Error.show();
        Error.setCancelable(false);
        TextView tv_titles, tv_contens, bank_home, see_detail;
        tv_titles = (TextView) Error.findViewById(R.id.tv_titles);
        tv_contens = (TextView) Error.findViewById(R.id.tv_contens);
        bank_home = (TextView) Error.findViewById(R.id.bank_home);
        see_detail = (TextView) Error.findViewById(R.id.see_detail);
        tv_titles.setText(title);
        // A null number shows a notice text, and the confirm button then shows the same text as an
        // error toast.
        if (content != null) {
            tv_contens.setText(content);
        } else {
            tv_contens.setText("没有检测到电话号码！");
        }
        bank_home.setText(bank);
        see_detail.setText(detail);
        see_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //提示用户开启通话权限
                if (PermissionsUtil.hasPermission(getContext(), Manifest.permission.CALL_PHONE)) {
                    if (content != null) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // The URI is "tel:" followed by the stored number as it is, with no
                        // reformatting.
                        String phoneNumber = "tel:" + content;
                        Uri data = Uri.parse(phoneNumber);
                        intent.setData(data);
                        startActivity(intent);
                    } else {
                        ERROR("没有检测到电话号码！");
                    }
                    Error.dismiss();
                } else {

                    PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            if (content != null) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                String phoneNumber = "tel:" + content;
                                Uri data = Uri.parse(phoneNumber);
                                intent.setData(data);
                                startActivity(intent);
                            } else {
                                ERROR("没有检测到电话号码！");
                            }
                            Error.dismiss();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            // A long toast asks the user to dial by hand.
                            Toast.makeText(getContext(), "用户拒绝了拨打电话权限,请手动拨号！", Toast.LENGTH_LONG).show();
                            Error.dismiss();
                        }
                    }, new String[]{Manifest.permission.CALL_PHONE});
                }
                // The dialog is dismissed on every tap of this button, whichever branch ran above.
                Error.dismiss();
            }
        });
        bank_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button only closes the dialog.
                Error.dismiss();
            }
        });
    }

    /**
     * After a one-second delay, reloads the home data with the coordinates already stored; no new
     * location is requested.
     */
    @Override
    public void onPullDownRefresh() {
        // new Handler() binds to the calling thread's looper, so the runnable runs on that thread
        // after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                // The tab's views are gone (another tab was chosen meanwhile).
                if (refreshLayout == null) return;
                http();
                // The refresh indicator stops right after http() is started, without waiting for
                // the asynchronous reply.
                refreshLayout.onRefreshComplete();
                Log.e(TAG, "run: 刷新");
            }
        }, 1000);
    }

    /**
     * The list is not paged, so a pull up only ends the refresh animation after the same
     * one-second delay.
     */
    @Override
    public void onPullUpRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                if (refreshLayout == null) return;
                Log.e(TAG, "run: upupupupup");
                refreshLayout.onRefreshComplete();
            }
        }, 1000);
    }
}
