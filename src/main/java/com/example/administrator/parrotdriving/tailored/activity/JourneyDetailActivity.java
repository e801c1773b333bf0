/*
 * Shows one trip's details and lets the rider either pay for it or rate the driver. onCreate takes
 * the order number from the launching Intent and calls http(), which loads the order, fills the
 * driver and fare views, and sets order_type from the order's state code. The top-right button
 * then opens one of two bottom popups. The payment popup calls weixinPay; the rating popup builds
 * a score and a list of tag codes that comment() posts. Both popups share mPopupWindow and route
 * their clicks through onClick. A successful wallet payment or rating calls http() again, and
 * onResume picks up a shared result flag kept in API.
 */
package com.example.administrator.parrotdriving.tailored.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.Mine.bean.Wxbean;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.base.BasaActvitiy;
import com.example.administrator.parrotdriving.tailored.bean.JourneyDetailBean;
import com.example.administrator.parrotdriving.weixin.WXPay;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.hedgehog.ratingbar.RatingBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the activity itself can receive clicks from views inside both
 * popups. Those views are inflated fresh each time a popup opens and are stored in the fields
 * below.
 */
public class JourneyDetailActivity extends BasaActvitiy implements View.OnClickListener {
    private String TAG = "JourneyDetailActivity";
    /**
     * Driver's phone number from the last detail response. It stays null until http() succeeds,
     * and the phone icon does nothing while it is null.
     */
    private String phone_num;
    /**
     * Order number read from the Intent extra "id". It is sent as order_no by the detail, payment
     * and rating requests.
     */
    private String id;
    private int order_id = 0;
    /**
     * Each of these flags is 2 when its tag button is chosen and 1 when it is not. The first
     * starts at 2 because setText always marks the first tag as chosen when the rating popup
     * opens.
     */
    private int oneSelected = 2;
    private int twoSelected = 1;
    private int threeSelected = 1;
    private int fourSelected = 1;
    private int fiveSelected = 1;
    private int type = 1;
    private String price;
    private TextView tv_one, tv_two, tv_three, tv_four, tv_cancel, tv_commit, content;
    private RatingBar ratingbar;
    /**
     * Holds whichever popup was opened last, payment or rating. Request callbacks and the cancel
     * button dismiss this reference.
     */
    private PopupWindow mPopupWindow;
    /**
     * 1 makes the pay button open the payment popup and 2 makes it open the rating popup. http()
     * sets it from state codes 5 and 7.
     */
    private int order_type = 1;
    /**
     * aPrice holds the detail response's need_pay value as a string. It is what the payment popup
     * finally shows.
     */
    private String aPrice, nPrice;
    /**
     * Star score from 0 to 5. Tag taps and the rating commit are refused while it is below 1.
     */
    private int score = 0;
    /**
     * Tag codes picked in the rating popup. Codes 1–4 are used for a five-star score and 5–8 for
     * any lower score, one per tag button, so tv_one maps to 1 or 5.
     */
    private List<String> contents;

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pay)
    TextView pay;

    @BindView(R.id.touxiang)
    ImageView touxiang;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.phone)
    ImageView phone;
    @BindView(R.id.car_type)
    TextView carType;
    @BindView(R.id.ordernum)
    TextView ordernum;
    @BindView(R.id.qibufei)
    TextView qibufei;
    @BindView(R.id.lichengfei)
    TextView lichengfei;
    @BindView(R.id.shichangfei)
    TextView shichangfei;
    @BindView(R.id.changtufei)
    TextView changtufei;
    @BindView(R.id.yejianfei)
    TextView yejianfei;
    @BindView(R.id.buchae)
    TextView buchae;
    @BindView(R.id.tingchefei)
    TextView tingchefei;
    @BindView(R.id.luqiaofei)
    TextView luqiaofei;
    @BindView(R.id.qita)
    TextView qita;
    @BindView(R.id.tuikuan)
    TextView tuikuan;
    @BindView(R.id.zhekou)
    TextView zhekou;
    @BindView(R.id.youhuiquan)
    TextView youhuiquan;
    @BindView(R.id.payprice)
    TextView payprice;
    @BindView(R.id.orderdetail)
    TextView orderdetail;
    @BindView(R.id.gaosufei)
    TextView gaosufei;
    @BindView(R.id.macthprice)
    TextView macthprice;

    /**
     * Views of the payment popup. They are null until showPopueWindow has run at least once.
     */
    TextView tvPrice, btn_commit, tvCancel;
    CheckBox cbWallet, cbFree, cbWeixin, cbZhifubao;
    AutoRelativeLayout wallet, free, weixin, zhifubao;

    /**
     * Binds the views, shows the back arrow, title and action button, and starts loading the order
     * if an id was passed.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journeydetail);
        ButterKnife.bind(this);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("行程详细");
        tvTitle.setVisibility(View.VISIBLE);
        // The action button is visible before any response arrives, and order_type still has its
        // default of 1. A tap at that point opens the payment popup.
        pay.setVisibility(View.VISIBLE);

        // Without an "id" extra no request is made, and the screen keeps its layout defaults.
        if (getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
            http();
        }
        // contents is created here rather than at field declaration. http() does not touch it, so
        // starting the request first is harmless.
        contents = new ArrayList<>();
    }


    /**
     * 获取行程详情
     */
    private void http() {
        // GET with up to three retries, a 5000 ms cache time and an Authentication header of "u"
        // plus the stored token. Its callback runs later and fills the views.
        OkGo.<String>get(API.baseApi + API.xingchengdetail)
                .retryCount(3)
                .cacheTime(5000)
                .headers("Authentication", "u" + API.getToken())
                .params("order_no", "" + id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // The whole body is parsed twice: once as JSONObject to check code
                            // "200", then into JourneyDetailBean. Any other code leaves the screen
                            // unchanged without a message.
                            if (jsonObject.optString("code").equals("200")) {
                                JourneyDetailBean journeyDetailBean = JourneyDetailBean.fromJson(response.body());
                                // Loads the driver avatar and falls back to the default avatar
                                // image if loading fails.
                                Glide.with(getBaseContext()).load(journeyDetailBean.getData().getDiver().getAvatar()).error(R.mipmap.morentouxiang3x).into(touxiang);
                                name.setText(journeyDetailBean.getData().getDiver().getName());
                                level.setText(journeyDetailBean.getData().getDiver().getLevel());
                                phone_num = journeyDetailBean.getData().getDiver().getPhone();
                                // Shows the card value, then two tab characters, then colour and
                                // car type joined with no separator.
                                carType.setText(journeyDetailBean.getData().getDiver().getCard() + "\t\t" + journeyDetailBean.getData().getDiver().getColor() + journeyDetailBean.getData().getDiver().getCar_type());
                                ordernum.setText("订单号：" + journeyDetailBean.getData().getOid());
                                qibufei.setText("¥" + journeyDetailBean.getData().getOrder_price().getStart_fee());
                                lichengfei.setText("¥" + journeyDetailBean.getData().getOrder_price().getTravel_km_fee());
                                shichangfei.setText("¥" + journeyDetailBean.getData().getOrder_price().getTravel_minute_fee());
                                changtufei.setText("¥" + journeyDetailBean.getData().getOrder_price().getLong_km_fee());
                                yejianfei.setText("¥" + journeyDetailBean.getData().getOrder_price().getNight_fix());
                                buchae.setText("¥" + journeyDetailBean.getData().getOrder_price().getLowest_cost_fee());
                                tingchefei.setText("¥" + journeyDetailBean.getData().getOrder_price().getPark_fee());
                                luqiaofei.setText("¥" + journeyDetailBean.getData().getOrder_price().getBridge_fee());
                                qita.setText("¥" + journeyDetailBean.getData().getOrder_price().getOther_fee());
                                tuikuan.setText("¥" + journeyDetailBean.getData().getOrder_price().getLow_minute_fee());
                                // The discount and coupon amounts get a leading minus sign because
                                // they are subtracted from the fare.
                                zhekou.setText("-¥" + journeyDetailBean.getData().getOrder_price().getDiscount_fee());
                                youhuiquan.setText("-¥" + journeyDetailBean.getData().getOrder_price().getDiscount_coupon_fee());
                                payprice.setText("实际支付" + "\t\t¥" + journeyDetailBean.getData().getReal_price());
                                gaosufei.setText("¥" + journeyDetailBean.getData().getOrder_price().getHight_speed_fee());
                                // Concatenating with "" turns need_pay into a string whatever its
                                // type. The payment popup shows this value.
                                aPrice = journeyDetailBean.getData().getNeed_pay() + "";//需要支付的金额
                                macthprice.setText("行程总费用" + "\t\t¥" + journeyDetailBean.getData().getOrder_price().getFee_count());

                                // State 5 means the order can be paid (order_type 1), and state 7
                                // means it can be rated (order_type 2). Any other state hides the
                                // button, so neither popup can open.
                                if (journeyDetailBean.getData().getState_code() == 5) {
                                    pay.setVisibility(View.VISIBLE);
                                    order_type = 1;
                                    pay.setText("支付");


                                } else if (journeyDetailBean.getData().getState_code() == 7) {
                                    pay.setVisibility(View.VISIBLE);
                                    order_type = 2;
                                    pay.setText("评价");
                                } else {
                                    pay.setVisibility(View.GONE);
                                }


                            }
                        } catch (JSONException e) {
                            // A malformed body is only printed, so the screen keeps whatever it
                            // showed before.
                            e.printStackTrace();
                        }
                    }

                    // Network failures are only logged, after the library's own retries.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, "onError: ." + response.body());

                    }
                });
    }

    /**
     * Both system back and the toolbar arrow finish with result code 1, so the calling screen gets
     * the same result either way.
     */
    @Override
    public void onBackPressed() {
        setResult(1);
        finish();
    }

    /**
     * Builds a non-cancelable prompt dialog from dialog_prompt. It takes the title, the phone
     * number as content, and the labels of the back and dial buttons. Here it is only called with
     * a non-null phone_num.
     */
    public void login(String title, String content, String bank, String detail) {
        final AlertDialog dialog = new AlertDialog.Builder(JourneyDetailActivity.this).create();
        LayoutInflater inflater = LayoutInflater.from(JourneyDetailActivity.this);
        View myView = inflater.inflate(R.layout.dialog_prompt, null);
        dialog.setView(myView);
        dialog.show();
        dialog.setCancelable(false);
        TextView tv_titles = (TextView) dialog.findViewById(R.id.tv_titles);
        TextView tv_contens = (TextView) dialog.findViewById(R.id.tv_contens);
        TextView bank_home = (TextView) dialog.findViewById(R.id.bank_home);
        TextView see_detail = (TextView) dialog.findViewById(R.id.see_detail);

        tv_titles.setText(title);
        // A null number is replaced by a "no phone number detected" message. The dial button then
        // shows the same text as an error instead of dialing.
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
                // If CALL_PHONE is already granted, the dialer opens at once. Otherwise the
                // permission is requested, and the same dial-or-error logic runs in the grant
                // callback.
                if (PermissionsUtil.hasPermission(JourneyDetailActivity.this, Manifest.permission.CALL_PHONE)) {
                    if (content != null) {
                        // ACTION_DIAL only opens the dialer with the number filled in. The user
                        // still has to place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);  //打开拨号界面
                        Uri data = Uri.parse("tel:" + content);   //电话号码
                        intent.setData(data);
                        startActivity(intent);
                    } else {
                        ERROR("没有检测到电话号码！");
                    }
                    dialog.dismiss();
                } else {
                    // The request is asynchronous: this call returns before the user answers, and
                    // the grant or deny callback runs later.
                    PermissionsUtil.requestPermission(JourneyDetailActivity.this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            if (content != null) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);  //打开拨号界面
                                Uri data = Uri.parse("tel:" + content);   //电话号码
                                intent.setData(data);
                                startActivity(intent);
                            } else {
                                ERROR("没有检测到电话号码！");
                            }
                            dialog.dismiss();
                        }

                        //用户拒绝拨打电话权限
                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            Toast.makeText(JourneyDetailActivity.this, "用户拒绝了拨打电话权限,请手动拨号！", Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                        }
                    }, new String[]{Manifest.permission.CALL_PHONE});
                }
                // This runs right after the branch above, so the dialog closes before any
                // permission answer arrives. The callbacks' own dismiss calls then act on an
                // already closed dialog.
                dialog.dismiss();

            }
        });
        // The back button only closes the dialog.
        bank_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
    }


    //根据订单的type显示支付还是评价，点击后弹出支付方式或评价窗口
    @OnClick({R.id.iv_left, R.id.pay, R.id.phone})
    public void onViewClicked(View view) {
        // Dispatches the three bound views: the back arrow finishes with result 1, the action
        // button opens a popup according to order_type, and the phone icon opens the call dialog.
        switch (view.getId()) {
            case R.id.iv_left:
                setResult(1);
                finish();
                break;
            case R.id.pay:
                // Any order_type other than 1 or 2 does nothing. The switch in http() only ever
                // sets these two values.
                if (order_type == 1) {
                    showPopueWindow();
                } else if (order_type == 2) {
                    showPopueWindows();
                }
                break;
            case R.id.phone:
                if (phone_num != null) {
                    login("拨打电话", phone_num, "返回", "拨打");
                }

                break;
        }
    }

    /***
     * 从底部弹出支付方式选择窗口
     */
    private void showPopueWindow() {
        // Each call inflates a new pop_paytype view and a new PopupWindow. The result replaces
        // mPopupWindow and the payment view fields, so earlier instances are no longer referenced
        // here.
        final View mView = View.inflate(this, R.layout.pop_paytype, null);
        // Passing true makes the popup focusable, so it takes key events such as back.
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        tvCancel = (TextView) mView.findViewById(R.id.tv_cancel);
        tvPrice = (TextView) mView.findViewById(R.id.tv_price);
        cbWallet = (CheckBox) mView.findViewById(R.id.cb_wallet);
        wallet = (AutoRelativeLayout) mView.findViewById(R.id.wallet);
        cbFree = (CheckBox) mView.findViewById(R.id.cb_free);
        free = (AutoRelativeLayout) mView.findViewById(R.id.free);
        cbWeixin = (CheckBox) mView.findViewById(R.id.cb_weixin);
        weixin = (AutoRelativeLayout) mView.findViewById(R.id.weixin);
        cbZhifubao = (CheckBox) mView.findViewById(R.id.cb_zhifubao);
        zhifubao = (AutoRelativeLayout) mView.findViewById(R.id.zhifubao);
        btn_commit = (TextView) mView.findViewById(R.id.btn_commits);

        // All checkbox and row clicks go to this activity's onClick. That method keeps exactly one
        // of the four boxes checked.
        tvCancel.setOnClickListener(this);
        cbWallet.setOnClickListener(this);
        wallet.setOnClickListener(this);
        cbFree.setOnClickListener(this);
        free.setOnClickListener(this);
        cbWeixin.setOnClickListener(this);
        weixin.setOnClickListener(this);
        cbZhifubao.setOnClickListener(this);
        zhifubao.setOnClickListener(this);

        cbWallet.setChecked(true);
        cbFree.setChecked(false);
        cbWeixin.setChecked(false);
        cbZhifubao.setChecked(false);
        tvPrice.setText(nPrice);
        // Only this second group of setChecked calls decides the starting state, because it runs
        // last: WeChat is checked by default.
        cbWallet.setChecked(false);
        cbFree.setChecked(false);
        cbWeixin.setChecked(true);
        cbZhifubao.setChecked(false);

        // The commit button reads the checkboxes in priority order. Wallet sends weixinPay(1) and
        // WeChat sends weixinPay(2).
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "onClick:==== ");
                if (cbWallet.isChecked()) {
                    weixinPay(1);
                } else if (cbFree.isChecked()) {

                } else if (cbWeixin.isChecked()) {
                    weixinPay(2);
                } else if (cbZhifubao.isChecked()) {

                } else {
                    // This branch is reached only when no box is checked, which onClick does not
                    // produce itself.
                    ERROR("请选择支付方式!");
                }
            }
        });
        // This replaces the nPrice text set above, so the popup shows aPrice, the need_pay amount
        // from the last detail load.
        tvPrice.setText(aPrice);
        mPopupWindow.setContentView(mView);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        // The fully transparent background together with setOutsideTouchable lets a tap outside
        // the popup dismiss it.
        ColorDrawable cd = new ColorDrawable(0x0000);
        mPopupWindow.setBackgroundDrawable(cd);
        mPopupWindow.setAnimationStyle(R.style.pw_camera_photo_animation_up);
        // The anchor is a freshly inflated layout. showAtLocation uses it only to position the
        // popup at the bottom with no offset.
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_payorder, null);
        mPopupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Shared handler for views of both popups. The cb_*, wallet, free, weixin and zhifubao cases
     * come from the payment popup, and the tv_one to tv_four cases come from the rating popup.
     * Each case uses only the fields of the popup its view belongs to.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The checkbox cases and row cases below act as a radio group. Tapping a box or its
            // row leaves only that option checked.
            case R.id.cb_free:
                cbWallet.setChecked(false);
                cbFree.setChecked(true);
                cbWeixin.setChecked(false);
                cbZhifubao.setChecked(false);
                break;

            case R.id.cb_wallet:
                cbWallet.setChecked(true);
                cbFree.setChecked(false);
                cbWeixin.setChecked(false);
                cbZhifubao.setChecked(false);

                break;
            case R.id.cb_weixin:
                cbWallet.setChecked(false);
                cbFree.setChecked(false);
                cbWeixin.setChecked(true);
                cbZhifubao.setChecked(false);

                break;
            case R.id.cb_zhifubao:
                cbWallet.setChecked(false);
                cbFree.setChecked(false);
                cbWeixin.setChecked(false);
                cbZhifubao.setChecked(true);
                break;
            case R.id.free:
                cbWallet.setChecked(false);
                cbFree.setChecked(true);
                cbWeixin.setChecked(false);
                cbZhifubao.setChecked(false);
                break;
            case R.id.wallet:
                cbWallet.setChecked(true);
                cbFree.setChecked(false);
                cbWeixin.setChecked(false);
                cbZhifubao.setChecked(false);

                break;
            case R.id.weixin:
                cbWallet.setChecked(false);
                cbFree.setChecked(false);
                cbWeixin.setChecked(true);
                cbZhifubao.setChecked(false);

                break;
            case R.id.zhifubao:
                cbWallet.setChecked(false);
                cbFree.setChecked(false);
                cbWeixin.setChecked(false);
                cbZhifubao.setChecked(true);
                break;


            // Both popup layouts use the tv_cancel id, so this case closes whichever popup is
            // open. Resetting score is harmless for the payment popup, and showPopueWindows sets
            // score back to 5 when the rating popup opens.
            case R.id.tv_cancel:
                mPopupWindow.dismiss();
                score = 0;

                break;


            // The four tag cases follow one pattern. A tap adds the tag's code and highlights it
            // when unchosen, and un-highlights it and removes its codes when chosen.
            case R.id.tv_one:
                // Tags can only be toggled after a score of at least 1. A rating of 0 blocks them
                // until a star is picked.
                if (score < 1) {
                    ERROR("请先为本次服务打分!");
                } else {
                    if (oneSelected == 1) {
                        oneSelected = 2;
                        tv_one.setTextColor(getResources().getColor(R.color.orange));
                        tv_one.setBackgroundResource(R.drawable.btn_car2);
                        // The code family follows the current score. At score 5 tv_one adds "1",
                        // and at 1–4 it adds "5".
                        if (score == 5) {
                            contents.add("1");
                        } else {
                            contents.add("5");
                        }
                    } else {
                        oneSelected = 1;
                        tv_one.setTextColor(getResources().getColor(R.color.ptn_1));
                        tv_one.setBackgroundResource(R.drawable.btn_car1);
                        // Both the five-star and the lower-score code are removed. The i-- after
                        // each remove keeps the index on the element that shifted into place. For
                        // ["1","2","1"]: index 0 is removed giving ["2","1"], "2" is kept at 0,
                        // then "1" is removed at 1, leaving ["2"].
                        for (int i = 0; i < contents.size(); i++) {
                            if (contents.get(i).equals("1")) {
                                contents.remove(i--);
                            } else if (contents.get(i).equals("5")) {
                                contents.remove(i--);
                            }
                        }
                    }
                }

                break;
            // Same toggle as tv_one, with codes "2" and "6".
            case R.id.tv_two:
                if (score < 1) {
                    ERROR("请先为本次服务打分!");
                } else {
                    if (twoSelected == 1) {
                        twoSelected = 2;
                        tv_two.setTextColor(getResources().getColor(R.color.orange));
                        tv_two.setBackgroundResource(R.drawable.btn_car2);
                        if (score == 5) {
                            contents.add("2");
                        } else {
                            contents.add("6");
                        }
                    } else {
                        twoSelected = 1;
                        tv_two.setTextColor(getResources().getColor(R.color.ptn_1));
                        tv_two.setBackgroundResource(R.drawable.btn_car1);
                        for (int i = 0; i < contents.size(); i++) {
                            if (contents.get(i).equals("2")) {
                                contents.remove(i--);
                            } else if (contents.get(i).equals("6")) {
                                contents.remove(i--);
                            }
                        }
                    }
                }
                break;
            // Same toggle as tv_one, with codes "3" and "7".
            case R.id.tv_three:
                if (score < 1) {
                    ERROR("请先为本次服务打分!");
                } else {
                    if (threeSelected == 1) {
                        threeSelected = 2;
                        tv_three.setTextColor(getResources().getColor(R.color.orange));
                        tv_three.setBackgroundResource(R.drawable.btn_car2);
                        if (score == 5) {
                            contents.add("3");
                        } else {
                            contents.add("7");
                        }
                    } else {
                        threeSelected = 1;
                        tv_three.setTextColor(getResources().getColor(R.color.ptn_1));
                        tv_three.setBackgroundResource(R.drawable.btn_car1);
                        for (int i = 0; i < contents.size(); i++) {
                            if (contents.get(i).equals("3")) {
                                contents.remove(i--);
                            } else if (contents.get(i).equals("7")) {
                                contents.remove(i--);
                            }
                        }
                    }
                }
                break;
            // Same toggle as tv_one, with codes "4" and "8".
            case R.id.tv_four:
                if (score < 1) {
                    ERROR("请先为本次服务打分!");
                } else {
                    if (fourSelected == 1) {
                        fourSelected = 2;
                        tv_four.setTextColor(getResources().getColor(R.color.orange));
                        tv_four.setBackgroundResource(R.drawable.btn_car2);
                        if (score == 5) {
                            contents.add("4");
                        } else {
                            contents.add("8");
                        }
                    } else {
                        fourSelected = 1;
                        tv_four.setTextColor(getResources().getColor(R.color.ptn_1));
                        tv_four.setBackgroundResource(R.drawable.btn_car1);
                        for (int i = 0; i < contents.size(); i++) {
                            if (contents.get(i).equals("4")) {
                                contents.remove(i--);
                            } else if (contents.get(i).equals("8")) {
                                contents.remove(i--);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /***
     * 从底部弹出评价窗口
     */
    private void showPopueWindows() {

        // Each call inflates a new pop_carevaluate view and popup and rebinds the tag, text and
        // rating fields. onClick and the rating listener then act on this latest set.
        final View mView = View.inflate(this, R.layout.pop_carevaluate, null);
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);


        tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
        tv_commit = (TextView) mView.findViewById(R.id.tv_commit);
        tv_one = (TextView) mView.findViewById(R.id.tv_one);
        tv_two = (TextView) mView.findViewById(R.id.tv_two);
        tv_three = (TextView) mView.findViewById(R.id.tv_three);
        tv_four = (TextView) mView.findViewById(R.id.tv_four);
        content = (TextView) mView.findViewById(R.id.content);
        ratingbar = (RatingBar) mView.findViewById(R.id.ratingbar);

        // The four tags and cancel go to onClick. Commit and the star bar get their own listeners
        // below.
        tv_cancel.setOnClickListener(this);
        tv_one.setOnClickListener(this);
        tv_three.setOnClickListener(this);
        tv_four.setOnClickListener(this);
        tv_two.setOnClickListener(this);

        // Opens at five stars with score 5. setText(1) shows the positive tags and preselects the
        // first, so contents starts as ["1"].
        content.setText("服务非常好");
        ratingbar.setStar(5.0f);
        score = 5;
        setText(1);
        // Half-star values are raised to the next whole star and the bar is redrawn at it. Other
        // values are cast to int. The text and the tag family are then chosen from num. Example:
        // 3.5 becomes num 4, score 4, the "very good" text and setText(2), leaving contents ["5"].
        // A value of 0 sets score 0 and changes neither the text nor the tags.
        ratingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float realNumert) {
                float num = realNumert;
                // 半星向上取整为整星
                if (realNumert == 0.5) {
                    num = 1;
                    score = (int) num;
                    ratingbar.setStar(num);
                } else if (realNumert == 1.5) {
                    num = 2;
                    score = (int) num;
                    ratingbar.setStar(num);
                } else if (realNumert == 2.5) {
                    num = 3;
                    score = (int) num;
                    ratingbar.setStar(num);
                } else if (realNumert == 3.5) {
                    num = 4;
                    score = (int) num;
                    ratingbar.setStar(num);
                } else if (realNumert == 4.5) {
                    num = 5;
                    score = (int) num;
                    ratingbar.setStar(num);
                } else {
                    // A whole-star value is its own score.
                    score = (int) num;
                }
                // Only five stars keeps the positive tag family (setText(1)). Any of 1–4 switches
                // to the negative family. Each switch clears the previously picked tags and
                // reselects the first tag.
                if (num == 1.0f) {
                    content.setText("服务态度差");
                    setText(2);
                } else if (num == 2.0f) {
                    content.setText("服务态度一般");
                    setText(2);
                } else if (num == 3.0f) {
                    content.setText("服务态度良好");
                    setText(2);
                } else if (num == 4.0f) {
                    content.setText("服务很好");
                    setText(2);
                } else if (num == 5.0f) {
                    content.setText("服务非常好");
                    setText(1);
                }
            }
        });

        // Commit requires a score of at least 1 and at least one tag code before calling
        // comment().
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "onClick: 0" + contents.toString());
                if (score < 1) {
                    ERROR("请先给本次服务打分!");
                } else if (contents.size() < 1) {
                    ERROR("请选择本次服务的标签！");
                } else {
                    comment();

                }
            }
        });
        mPopupWindow.setContentView(mView);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        ColorDrawable cd = new ColorDrawable(0x0000);
        mPopupWindow.setBackgroundDrawable(cd);
        mPopupWindow.setAnimationStyle(R.style.pw_camera_photo_animation_up);
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_coupon, null);
        mPopupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 评价接口
     */
    private void comment() {
        //转存到 Set 中以去除重复的标签
        HashSet h = new HashSet(contents);
        // Copying into a HashSet and back removes repeated codes. The list order then follows the
        // set's iteration, not the order the tags were tapped.
        contents.clear();
        contents.addAll(h);
        Log.e(TAG, "comment: >>>>>>>>>mm:" + score + ",tags" + contents.toString());
        // One branch per list size from 1 to 4. Each joins the codes with "." for the tags field.
        // For contents ["5","6"] and score 4, it posts score "4" and tags "5.6". A list longer
        // than four sends nothing.
        if (contents.size() == 1) {
            Log.e(TAG, "comment: 1");
            // POST to the rating endpoint with the same retry, cache and token header as the
            // detail request.
            OkGo.<String>post(API.baseApi + API.comment)
                    .retryCount(3)
                    .cacheTime(5000)
                    .headers("Authentication", "u" + API.getToken())
                    .params("order_no", id)
                    .params("score", "" + score)
                    .params("tags", "" + contents.get(0))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e(TAG, "comment:>>>>>>>>>>>>>>> " + response.body());
                            // The popup closes as soon as any response arrives, before the code is
                            // checked. A rejected rating therefore shows the server's "mes" text
                            // with the popup already gone.
                            mPopupWindow.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                if (jsonObject.optString("code").equals("200")) {
                                    SUCCESS("评价成功！");
                                    // Reloading after a successful rating lets the action button
                                    // follow the order's new state code.
                                    http();
                                } else {
                                    ERROR(jsonObject.optString("mes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            Log.e(TAG, "comment:>>>>>>>>>>>>>>> " + response.body());
                            super.onError(response);
                        }
                    });
        } else if (contents.size() == 2) {
            Log.e(TAG, "comment: 2");
            // Same request and handling as the single-tag branch, with two codes.
            OkGo.<String>post(API.baseApi + API.comment)
                    .retryCount(3)
                    .cacheTime(5000)
                    .headers("Authentication", "u" + API.getToken())
                    .params("order_no", id)
                    .params("score", "" + score)
                    .params("tags", "" + contents.get(0) + "." + contents.get(1))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e(TAG, "comment:>>>>>>>>>>>>>>> " + response.body());
                            mPopupWindow.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                if (jsonObject.optString("code").equals("200")) {
                                    SUCCESS("评价成功！");
                                    http();
                                } else {
                                    ERROR(jsonObject.optString("mes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            Log.e(TAG, "comment:>>>>>>>>>>>>>>> " + response.body());
                            super.onError(response);
                        }
                    });
        } else if (contents.size() == 3) {
            Log.e(TAG, "comment: 3");
            // Same request and handling, with three codes.
            OkGo.<String>post(API.baseApi + API.comment)
                    .retryCount(3)
                    .cacheTime(5000)
                    .headers("Authentication", "u" + API.getToken())
                    .params("order_no", id)
                    .params("score", "" + score)
                    .params("tags", "" + contents.get(0) + "." + contents.get(1) + "." + contents.get(2))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e(TAG, "comment:>>>>>>>>>>>>>>> " + response.body());
                            mPopupWindow.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                if (jsonObject.optString("code").equals("200")) {
                                    SUCCESS("评价成功！");
                                    http();
                                } else {
                                    ERROR(jsonObject.optString("mes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            Log.e(TAG, "comment:>>>>>>>>>>>>>>> " + response.body());
                            super.onError(response);
                        }
                    });
        } else if (contents.size() == 4) {
            Log.e(TAG, "comment: 4");
            // Same request and handling, with all four codes.
            OkGo.<String>post(API.baseApi + API.comment)
                    .retryCount(3)
                    .cacheTime(5000)
                    .headers("Authentication", "u" + API.getToken())
                    .params("order_no", id)
                    .params("score", "" + score)
                    .params("tags", "" + contents.get(0) + "." + contents.get(1) + "." + contents.get(2) + "." + contents.get(3))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e(TAG, "comment:>>>>>>>>>>>>>>> " + response.body());
                            mPopupWindow.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                if (jsonObject.optString("code").equals("200")) {
                                    SUCCESS("评价成功！");
                                    http();
                                } else {
                                    ERROR(jsonObject.optString("mes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            Log.e(TAG, "comment:>>>>>>>>>>>>>>> " + response.body());
                            super.onError(response);
                        }
                    });
        }
    }

    /**
     * Labels the four tag buttons with the positive set (type 1) or the negative set (any other
     * value). It then resets the picked tags to just the first one.
     */
    private void setText(int type) {
        Log.e(TAG, "setText: " + type);
        if (type == 1) {
            tv_one.setText("主动开门");
            tv_two.setText("认路准确");
            tv_three.setText("车内整洁");
            tv_four.setText("驾驶平稳");
            // contents is cleared and reseeded with the first tag's code for the chosen family,
            // "1" or "5". Tags picked under the other family cannot be left behind.
            contents.clear();
            contents.add("1");
        } else {
            tv_one.setText("态度恶劣");
            tv_two.setText("故意绕路");
            tv_three.setText("车内脏乱");
            tv_four.setText("驾驶不稳");
            contents.clear();
            contents.add("5");
        }
        // The chosen flags follow the redrawn tags: only the first is chosen.
        oneSelected = 2;
        // These flags must match the highlighting below. Otherwise the next tap in onClick would
        // add or remove the wrong code.
        twoSelected = threeSelected = fourSelected = 1;
        Log.e(TAG, "setText: " + contents.toString());
        // Orange with btn_car2 marks a chosen tag, and ptn_1 with btn_car1 marks an unchosen one.
        // onClick uses the same pairs.
        tv_one.setTextColor(getResources().getColor(R.color.orange));
        tv_one.setBackgroundResource(R.drawable.btn_car2);
        tv_two.setTextColor(getResources().getColor(R.color.ptn_1));
        tv_two.setBackgroundResource(R.drawable.btn_car1);
        tv_three.setTextColor(getResources().getColor(R.color.ptn_1));
        tv_three.setBackgroundResource(R.drawable.btn_car1);
        tv_four.setTextColor(getResources().getColor(R.color.ptn_1));
        tv_four.setBackgroundResource(R.drawable.btn_car1);
    }


    /**
     * 发起支付：1 钱包支付，其他为微信支付
     */
    private void weixinPay(int type) {
        // Posts the order and pay_type to the payment endpoint. type 1 is the wallet, and any
        // other value goes through the WeChat branch.
        Log.e(TAG, "weixinPay:> ");
        // On a wallet payment the popup closes on any response. Code "200" shows success and
        // reloads the order, and other codes show the server's "mes" text.
        if (type == 1) {
            OkGo.<String>post(API.baseApi + API.paymoney)
                    .retryCount(3)
                    .cacheTime(5000)
                    .headers("Authentication", "u" + API.getToken())
                    .params("order_no", id)
                    .params("pay_type", type)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e(TAG, "weixinPay:>>>>>>>>>>>>>>> " + response.body());
                            mPopupWindow.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                if (jsonObject.optString("code").equals("200")) {
                                    SUCCESS("支付成功！");
                                    http();
                                } else {
                                    ERROR(jsonObject.optString("mes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            Log.e(TAG, "weixinPay:>>>>>>>>>>>>>>> " + response.body());
                            super.onError(response);
                        }
                    });
        } else {
            // For the WeChat branch, pay_type carries the caller's value, which is 2 from the
            // commit button.
            OkGo.<String>post(API.baseApi + API.paymoney)
                    .retryCount(3)
                    .cacheTime(5000)
                    .headers("Authentication", "u" + API.getToken())
                    .params("order_no", id)
                    .params("pay_type", type)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e(TAG, "weixinPay:>>>>>>>>>>>>>>> " + response.body());
                            mPopupWindow.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                if (jsonObject.optString("code").equals("200")) {
                                    // On code "200" the whole response body is passed to
                                    // WXPay.doPay, which launches the WeChat payment.
                                    Wxbean.fromJson(response.body());
                                    WXPay wxpay = new WXPay(getBaseContext(), "YOUR_WECHAT_APP_ID");
                                    wxpay.doPay(response.body(), new WXPay.WXPayResultCallBack() {
                                        // The success callback only logs. The only refresh of the
                                        // order shown in this class for this path is onResume
                                        // reacting to API.getType() equal to "0".
                                        @Override
                                        public void onSuccess() {
                                            Log.e(TAG, "支付成功");
                                        }

                                        @Override
                                        public void onError(int error_code) {
                                            Log.e(TAG, "支付失败" + error_code);
                                            ERROR("支付失败，请重试！");
                                        }

                                        @Override
                                        public void onCancel() {
                                            ERROR("支付取消!");
                                            Log.e(TAG, "支付取消");
                                        }
                                    });
                                } else {
                                    ERROR(jsonObject.optString("mes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the payment result flag kept in API each time the screen returns to the
        // foreground. "0" shows success and reloads the order. "-1" and "-2" both show the same
        // failure message, and only the log tells them apart.
        if (API.getType() !=null){
            if (API.getType().equals("0")) {
                Log.e(TAG, "支付成功");
                SUCCESS("支付成功");
                http();
                // Each handled branch sets the flag to "-3", which none of the branches match. The
                // same result is therefore not reported again on the next resume.
                API.setType("-3");
            } else if (API.getType().equals("-1")) {
                Log.e(TAG, "支付失败" + API.getType());
                ERROR("支付失败");
                API.setType("-3");
            } else if (API.getType().equals("-2")) {
                Log.e(TAG, "支付取消");
                ERROR("支付失败");
                API.setType("-3");
            }
        }

    }

}
