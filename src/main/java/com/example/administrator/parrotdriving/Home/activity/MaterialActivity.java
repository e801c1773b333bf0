/*
 * Runs a sign-up form screen: it pre-fills name and phone from API, asks the API.join_bm endpoint
 * for two option lists, and lets the user pick a type, a site, a registration kind, an appointment
 * time and an address. The picks land in string fields (type_id, place_id, permanent, time,
 * city_name), which commit() checks in order and posts to API.bm_commit with the typed text. The
 * reply's code or msg decides whether a dialog opens, PayOrderActivity or MainActivity is started,
 * or the screen closes. The option lists arrive asynchronously, so popups opened before the reply
 * show no rows.
 */
package com.example.administrator.parrotdriving.Home.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.picker.DateTimePicker;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.Home.adapter.NameRecyclerAdapter;
import com.example.administrator.parrotdriving.Home.adapter.PermanentRecyclerAdapter;
import com.example.administrator.parrotdriving.Home.adapter.PlaceRecyclerAdapter;
import com.example.administrator.parrotdriving.Home.bean.MaterialBean;
import com.example.administrator.parrotdriving.MainActivity;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.Utils.AddressPickTask;
import com.example.administrator.parrotdriving.Utils.TimeUtile;
import com.example.administrator.parrotdriving.base.BasaActvitiy;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks on its own bound views; onClick routes each view ID to a popup, a picker,
 * commit() or finish().
 */
public class MaterialActivity extends BasaActvitiy implements View.OnClickListener {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_right1)
    ImageView ivRight1;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.iv_right3)
    ImageView ivRight3;
    @BindView(R.id.tv_registered)
    TextView tvRegistered;
    @BindView(R.id.iv_right4)
    ImageView ivRight4;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_right5)
    ImageView ivRight5;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    /**
     * Each popup method replaces window and layout with a new instance, so item clicks always
     * dismiss the most recently shown popup.
     */
    private PopupWindow window;
    /**
     * Rebuilt by showpermanent() each time it runs and handed to its adapter.
     */
    private List<String> data;
    private LinearLayout layout;
    private NameRecyclerAdapter adapter;
    private PermanentRecyclerAdapter adapters;
    private String TAG = "MaterialActivity";
    private PlaceRecyclerAdapter mPlace;
    private String city_name;
    @BindView(R.id.ed_adress)
    EditText edAdress;
    @BindView(R.id.iv_delet)
    ImageView ivDelet;
    /**
     * Stays null until an item is picked in showrank(); commit() refuses to send while it is null.
     */
    private String type_id;
    /**
     * Set only by showPlace(); commit() does not check it and sends it as it stands.
     */
    private String place_id;
    /**
     * Holds the same text shown in tvTime, built by the date-time picker callback.
     */
    private String time;
    /**
     * "1" or "2", set from the label picked in showpermanent().
     */
    private String permanent;
    /**
     * Filled from the kc array of a code "0" reply in http(); null until then, and the source for
     * the showrank() rows.
     */
    private List<MaterialBean.DataBean.KcBean> mList;
    /**
     * Filled from the cd array of the same reply; showPlace() gives it to its adapter.
     */
    private List<MaterialBean.DataBean.CdBean> mData;
    /**
     * Written into the window alpha when a popup opens; it starts at 1.0f and no code here changes
     * it, so the alpha set stays 1.
     */
    private float bgAlpha = 1.0f;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material);
        // Must run after setContentView so the @BindView fields resolve, and before initView()
        // touches them.
        ButterKnife.bind(this);
        // Starts the request early; initView() runs at once, because the callback only arrives
        // later.
        http();
        initView();
    }

    private void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(this);
        tvTitle.setText("报名资料填写");
        tvType.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        tvPlace.setOnClickListener(this);
        ivRight1.setOnClickListener(this);
        tvRegistered.setOnClickListener(this);
        ivRight3.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        ivRight4.setOnClickListener(this);
        tvAdress.setOnClickListener(this);
        ivRight5.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        // Fills the two inputs only when API holds a value, so the user can still type them on a
        // first visit.
        if (API.getPhone() != null) {
            edPhone.setText(API.getPhone());
        }
        if (API.getUsername() != null) {
            edName.setText(API.getUsername());
        }

    }

    private void http() {
        // Sends only the token; retryCount(3) lets OkGo repeat a failed call up to three more
        // times.
        OkGo.<String>post(API.join_bm)
                .retryCount(3)
                .cacheTime(5000)
                .params("to_ken", API.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());

                        try {
                            JSONObject object = new JSONObject(response.body());
                            // Only code "0" is read as data; any other code shows the server's msg
                            // and leaves mList and mData null.
                            if (object.optString("code").equals("0")) {
                                MaterialBean info = MaterialBean.fromJson(response.body());
                                // Both lists are set together from the same parsed MaterialBean,
                                // so a successful reply fills both pickers.
                                mList = info.getData().getKc(); mData =info.getData().getCd();
                            } else {
                                ERROR(object.optString("msg"));
                            }

                        } catch (JSONException e) {
                            // A body that is not JSON lands here, and the user sees a generic
                            // init-failed error.
                            e.printStackTrace();
                            ERROR("数据初始化失败");
                        }

                    }


                });

    }

    //报名类型
    private void showrank() {

        // A fresh layout and PopupWindow are built on every open, so nothing from the previous
        // popup is reused.
        layout = (LinearLayout) View.inflate(this, R.layout.pop_winds, null);
        window = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(layout);
        window.setTouchable(true);
        window.setFocusable(true);
        // With the background drawable and outside touch enabled, a tap outside the popup
        // dismisses it, and that runs the dismiss listener below.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.showAsDropDown(tvType, 0, 0);
        //pop窗口关闭监听
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Resets the activity window alpha to full when the popup closes, undoing the
                // change made on open.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);

            }
        });
        // Applies bgAlpha to the activity window while the popup is up.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        TextView tv = (TextView) layout.findViewById(R.id.title);
        tv.setText("选择驾考类型");
        RecyclerView rl_group = (RecyclerView) layout.findViewById(R.id.rl_groupsss);
        rl_group.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        adapter = new NameRecyclerAdapter(this);
        // If the http() reply has not arrived or failed, the adapter gets no data and the list is
        // empty.
        if (mList != null) {
            adapter.addAllData1(mList);
        }
        rl_group.setAdapter(adapter);
        adapter.setItemClickListeners(new NameRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClicks(int position) {
                // Builds the label as name plus kc_name in parentheses; for example name "A" and
                // kc_name "B" give "A(B)". The id comes from the same row.
                tvType.setText(adapter.mList.get(position).getName() + "(" + adapter.mList.get(position).getKc_name() + ")");
                type_id = adapter.mList.get(position).getKc_id();
                window.dismiss();
            }
        });

    }

    //驾考场地
    private void showPlace() {

        // Same popup setup as showrank(), anchored under tvPlace instead.
        layout = (LinearLayout) View.inflate(this, R.layout.pop_winds, null);
        window = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(layout);
        window.setTouchable(true);
        window.setFocusable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.showAsDropDown(tvPlace, 0, 0);
        //pop窗口关闭监听
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);

            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        TextView tv = (TextView) layout.findViewById(R.id.title);
        tv.setText("选择学车场地");
        RecyclerView rl_group = (RecyclerView) layout.findViewById(R.id.rl_groupsss);
        rl_group.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        mPlace = new PlaceRecyclerAdapter(this);
        if (mList != null) {
            mPlace.addAllData1(mData);
        }
        rl_group.setAdapter(mPlace);
        mPlace.setItemClickListeners(new PlaceRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClicks(int position) {
                // Shows the site name and keeps its cd id for the place_id parameter in commit().
                tvPlace.setText(mPlace.mList.get(position).getName());
                place_id = mPlace.mList.get(position).getCd_id();
                window.dismiss();
            }
        });

    }

    //户口类型
    private void showpermanent() {
        // The list is rebuilt on every call. The labels here are compared by exact text in the item
        // click below, so both places must change together.
        data = new ArrayList<String>();
        data.add("外地户口");
        data.add("本地户口");
        // The popup is built the same way as the other two, anchored under tvRegistered.
        layout = (LinearLayout) View.inflate(this, R.layout.pop_winds, null);
        window = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(layout);
        window.setTouchable(true);
        window.setFocusable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.showAsDropDown(tvRegistered, 0, 0);
        //pop窗口关闭监听
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);

            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        TextView tv = (TextView) layout.findViewById(R.id.title);
        tv.setText("选择户口类型");
        RecyclerView rl_group = (RecyclerView) layout.findViewById(R.id.rl_groupsss);
        rl_group.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        adapters = new PermanentRecyclerAdapter(this);
        // Feeds the two fixed labels, so position 0 is the first label added and position 1 the
        // second.
        adapters.addAllData1(data);
        rl_group.setAdapter(adapters);
        adapters.setItemClickListeners(new PermanentRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClicks(int position) {
                tvRegistered.setText(adapters.mList.get(position));
                // Only the second label maps to "1"; every other text maps to "2". Picking
                // position 0 stores "2" and position 1 stores "1".
                if (adapters.mList.get(position).equals("本地户口")) {
                    permanent = "1";
                } else {
                    permanent = "2";
                }
                window.dismiss();
            }
        });
    }

    //预约时间
    public void onYearMonthDayTimePicker() {
        // Formats the current time into the pattern that TimeUtile.data parses; the trailing space
        // in the pattern is part of that format.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒 ");
        Date curDate = new Date(System.currentTimeMillis());
        String dateString = formatter.format(curDate);
        // Adds 86400 (24*60*60) to the value TimeUtile.data returns. The earliest date and the
        // default date are both taken from this sum through times1, times2 and times3.
        long times = Long.parseLong(TimeUtile.data(dateString)) + 24 * 60 * 60;
        Log.e(TAG, "onYearMonthDayTimePicker: " + times + TimeUtile.times1(times + ""));
        DateTimePicker picker = new DateTimePicker(this, 0x03);
        //设置年份范围，用于逻辑联动
        picker.setDateRangeStart(Integer.parseInt(TimeUtile.times1(times + "")), Integer.parseInt(TimeUtile.times2(times + "")), Integer.parseInt(TimeUtile.times3(times + "")));
        // Any date from the start computed above up to 3000-12-31 can be picked.
        picker.setDateRangeEnd(3000, 12, 31);
        //设置默认选中的日期：明天 16:43
        picker.setSelectedItem(Integer.parseInt(TimeUtile.times1(times + "")), Integer.parseInt(TimeUtile.times2(times + "")), Integer.parseInt(TimeUtile.times3(times + "")), 16, 43);
        // Hours and minutes are limited to 9:00 through 17:59, and the default time of 16:43 lies
        // inside that range.
        picker.setTimeRangeStart(9, 0);//设置时间范围：9:00 -- 17:59
        picker.setTimeRangeEnd(17, 59);
        // Linkage is turned off, so the columns are not tied to one another.
        picker.setCanLinkage(false);
        picker.setWeightEnable(true);
        picker.setWheelModeEnable(true);
        LineConfig config = new LineConfig();
        config.setColor(Color.BLUE);
        config.setAlpha(120);
        config.setVisible(false);
        picker.setLineConfig(config);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The picker's year, month, day, hour and minute strings are joined with hyphens,
                // a space and a colon, and the same string goes both to tvTime and to time.
                tvTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                time = year + "-" + month + "-" + day + " " + hour + ":" + minute;
            }
        });
        picker.show();
    }

    //地址
    public void onAddress3Picker() {
        // Builds an address picker task that shows the province, city and county columns.
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ERROR("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // If no county comes back, the user sees the province and city names as an error,
                // and city_name keeps its earlier value.
                if (county == null) {
                    ERROR(province.getAreaName() + city.getAreaName());
                } else {
                    tvAdress.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                    // Joins the three area names with no separator; commit() sends this string as
                    // the address parameter.
                    city_name = province.getAreaName() + city.getAreaName() + county.getAreaName();
                }
            }
        });
        // Passes three place names to the task as its arguments before the picker opens.
        task.execute("四川", "成都", "青羊");
    }

    @Override
    public void onClick(View view) {
        // Each arrow icon and the text beside it open the same popup or picker; any other ID does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right4:
                onYearMonthDayTimePicker();
                break;
            case R.id.tv_time:
                onYearMonthDayTimePicker();
                break;
            case R.id.iv_right5:
                onAddress3Picker();
                break;
            case R.id.tv_adress:
                onAddress3Picker();
                break;
            case R.id.tv_type:
                showrank();
                break;
            case R.id.iv_right:
                showrank();
                break;
            case R.id.iv_right1:
                showPlace();
                break;
            case R.id.tv_place:
                showPlace();
                break;
            case R.id.iv_right3:
                showpermanent();
                break;
            case R.id.tv_registered:
                showpermanent();
                break;
            case R.id.btn_commit:
                commit();
                break;
            default:
                break;

        }
    }

    private void commit() {

        // The checks run in a fixed order and only the first failure is shown, so the user fixes
        // one field at a time.
        if (edName.getText().toString().length() < 1) {
            ERROR("请输入姓名!");
        } else if (!isMobile(edPhone.getText().toString())) {
            ERROR("手机号码不正确!");
        } else if (type_id == null) {
            ERROR("请选择驾考类型!");
        } else if (permanent == null) {
            ERROR("请选择户口类型!");
        } else if (time == null) {
            ERROR("请选择预约时间!");
        } else if (city_name == null) {
            ERROR("请选择地址!");
        } else if (edAdress.getText().toString().length() < 5) {
            ERROR("详细地址不能少于5个字!");
        } else {
            // Text fields are trimmed when sent, while the picked values go out unchanged.
            OkGo.<String>post(API.bm_commit)
                    .retryCount(3)
                    .cacheTime(5000)
                    .params("to_ken", API.getToken())
                    .params("name", edName.getText().toString().trim())
                    .params("phone", edPhone.getText().toString().trim())
                    .params("kc_id", type_id)
                    .params("cd_id", place_id)
                    .params("hk", permanent)
                    .params("bespeak_time", time)
                    .params("address", city_name)
                    .params("address_detail", edAdress.getText().toString().trim())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e(TAG, "onSuccess: " + response.body());
                            try {
                                JSONObject object = new JSONObject(response.body());
                                // Code "1010" opens the success dialog with "return home" and "pay
                                // now" buttons; code "9010" asks the user to log in again.
                                if (object.optString("code").equals("1010")) {
                                    loginss("预约成功", "将有客服人员联系您，二次确认预约信息。感谢您的使用！", "返回首页", "立即支付");
                                } else if (object.optString("code").equals("9010")) {
                                    Relogin("提示", "登录信息已失效，请重新登录！", "重新登录");
                                } else if (object.optString("msg").equals("已经预约，请前往支付！")) {
                                    intent = new Intent(getBaseContext(), PayOrderActivity.class);
                                    // Sets result 4 on this activity, so whoever started it for a
                                    // result receives 4 when this screen finishes, while
                                    // PayOrderActivity opens on top.
                                    setResult(4, intent);
                                    startActivity(intent);
                                } else if (object.optString("msg").equals("to_ken不能为空")) {
                                    Relogin("提示", "您还没有登录，请登录！", "登录");
                                } else if (object.optString("msg").equals("已经报名，请前往预约练车！")) {
                                    login("提示", object.optString("msg"), "返回首页");
                                } else {
                                    // Any unmatched reply just shows the server's msg text.
                                    SUCCESS(object.optString("msg"));
                                }

                            } catch (JSONException e) {
                                // A body that is not JSON shows a retry prompt, and the form keeps
                                // its values.
                                e.printStackTrace();
                                ERROR("提交失败，请重试！");
                            }
                        }


                    });
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly, with no confirmation, so picked values are dropped.
        finish();
    }

    /**
     * 校验手机号码的正则表达式
     */
    public static boolean isMobile(String strPhone) {

        // String.matches needs the whole input to match, so "13812345678" passes, while
        // "12812345678" fails on the second digit and a 12-digit number fails on its length.
        String REGEX_MOBILE = "[1][34578]\\d{9}";//手机号码

        // Null and "" both return false here, before the regex is tried.
        if (TextUtils.isEmpty(strPhone)) {
            return false;
        }
        if (strPhone.matches(REGEX_MOBILE)) {

            return true;
        } else {

            return false;
        }

    }
    /**
     * Shared with commit(), which stores the PayOrderActivity intent here before it is passed to
     * setResult and startActivity.
     */
    private Intent intent;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult: " + data);
        // Closes this screen when a screen opened with request code 1 returns result 4, the same
        // code this class sets in commit() and loginss().
        if (requestCode == 1 && resultCode == 4) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a dialog with two buttons: detail opens payment, and bank sets result 4 and closes
     * this screen.
     */
    public void loginss(String title, String content, String bank, String detail) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this)
                .inflate(
                        R.layout.dialog_prompt,
                        null);
        dialog.setView(view);
        // The views are looked up after show(), once the dialog has installed the inflated layout.
        dialog.show();
        // With cancel turned off, the back key and outside taps cannot close the dialog, so one of
        // the two buttons must be pressed.
        dialog.setCancelable(false);
        TextView tv_titles = (TextView) dialog.findViewById(R.id.tv_titles);
        TextView tv_contens = (TextView) dialog.findViewById(R.id.tv_contens);
        TextView bank_home = (TextView) dialog.findViewById(R.id.bank_home);
        TextView see_detail = (TextView) dialog.findViewById(R.id.see_detail);
        tv_titles.setText(title);
        tv_contens.setText(content);
        bank_home.setText(bank);
        see_detail.setText(detail);
        // Opens PayOrderActivity and closes only the dialog; this screen stays on the back stack.
        see_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), PayOrderActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        // Result 4 tells the caller to close as well (see onActivityResult), and this screen then
        // finishes.
        bank_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                setResult(4, intent);
                finish();
                dialog.dismiss();
            }
        });
    }

    /**
     * A single-button dialog built from the dialog_prompmm layout; it cannot be cancelled, so its
     * only button is the one way out.
     */
    public void login(String title, String content, String bank) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this)
                .inflate(
                        R.layout.dialog_prompmm,
                        null);
        dialog.setView(view);
        dialog.show();
        dialog.setCancelable(false);
        TextView tv_titles = (TextView) dialog.findViewById(R.id.tv_titles);
        TextView tv_contens = (TextView) dialog.findViewById(R.id.tv_contens);
        TextView bank_home = (TextView) dialog.findViewById(R.id.bank_home);
        tv_titles.setText(title);
        tv_contens.setText(content);
        bank_home.setText(bank);
        // Starts MainActivity and dismisses the dialog without finishing this screen, so it stays
        // on the back stack.
        bank_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }
}
