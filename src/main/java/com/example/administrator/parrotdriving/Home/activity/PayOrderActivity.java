/*
 * Shows a course sign-up order, lets the user pick a package from CouponActivity, and pays for the
 * order. onCreate starts two requests. loadOrderInfo fills the order views and sets aPrice, nPrice
 * and order_id, and loadWalletBalance passes the balance to API.setMoney. onActivityResult writes
 * the chosen package into the shared fields coupe, price and nPrice, and the payment requests
 * started from the popup window read those fields. Payment needs order_id from a successful order
 * load first, and a WeChat result arrives either through the WXPay callback or through
 * API.getType, which onResume checks.
 */
package com.example.administrator.parrotdriving.Home.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.Home.bean.PayBean;
import com.example.administrator.parrotdriving.MainActivity;
import com.example.administrator.parrotdriving.Mine.bean.WalletBean;
import com.example.administrator.parrotdriving.Mine.bean.Wxbean;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.Utils.Arith;
import com.example.administrator.parrotdriving.base.BasaActvitiy;
import com.example.administrator.parrotdriving.weixin.WXPay;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.wj.refresh.OnRefreshListener;
import com.wj.refresh.PullRefreshLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付报名订单界面
 */

public class PayOrderActivity extends BasaActvitiy implements View.OnClickListener, OnRefreshListener {

    private String TAG = "PayOrderActivity";
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_registered)
    TextView tvRegistered;
    @BindView(R.id.iv_right3)
    ImageView ivRight3;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ed_phone)
    TextView edPhone;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.refresh_layout)
    PullRefreshLayout refreshLayout;
    /**
     * Rebuilt on every press of the commit button, so tv_cancel dismisses only the most recent
     * window.
     */
    private PopupWindow mPopupWindow;
    /**
     * This and the popup views below are looked up again each time showPopueWindow runs, so they
     * are null until the window has been shown once.
     */
    CheckBox cbWallet;//余额
    AutoRelativeLayout wallet;
    CheckBox cbFree;//一网通
    AutoRelativeLayout free;
    CheckBox cbWeixin;//微信
    AutoRelativeLayout weixin;
    CheckBox cbZhifubao;//支付宝
    AutoRelativeLayout zhifubao;
    TextView tvCancel;
    TextView tvContent;
    TextView tvPrice;//需支付价格
    ImageView ivSee;
    TextView btn_commit;
    //活动ID
    private String coupe;
    //APP端课程即条件价格
    private String aPrice;
    //APP端优惠券后价格
    private String nPrice;
    //优惠券价格
    private String price;
    //报名ID
    private int order_id = 0;


    /**
     * Both loads start together, and their replies may arrive in either order, since one fills the
     * order fields and the other only stores the balance.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payorder);
        ButterKnife.bind(this);

        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText("支付报名订单");
        loadOrderInfo();
        loadWalletBalance();
        //选择优惠券界面
        tvRegistered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 is the one onActivityResult checks; any other outcome of the
                // picker clears the chosen package.
                Intent intent = new Intent(getBaseContext(), CouponActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        // The right-hand icon opens the same picker as the package text.
        ivRight3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), CouponActivity.class);
                startActivityForResult(intent, 1);
            }
        });

        //显示支付方式
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopueWindow();
            }
        });


        //刷新监听
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * 加载钱包余额
     */
    private void loadWalletBalance() {
        // Posts the token and, only on code "0", parses a WalletBean and passes its money to
        // API.setMoney; other codes are ignored and parse errors are only printed. The "" + prefix
        // turns a null token into the text "null". retryCount(3) lets OkGo repeat a failed request
        // up to three times.
        OkGo.<String>post(API.s_wallet).retryCount(3).cacheTime(5000)
                .params("to_ken", "" + API.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optString("code").equals("0")) {
                                WalletBean info = WalletBean.fromJson(response.body());
                                API.setMoney(info.getData().getMoney());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 加载订单信息
     */
    private void loadOrderInfo() {
        OkGo.<String>post(API.bm_confrim).retryCount(3).cacheTime(5000)
                .params("to_ken", API.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Code "0" fills the order; 9010 asks the user to log in again; any
                            // other code shows the server's msg.
                            if (jsonObject.optString("code").equals("0")) {
                                PayBean info = PayBean.fromJson(response.body());
                                // tvName receives the course price with the 元 suffix and edPhone
                                // receives the name, whatever their ids suggest.
                                tvName.setText(info.getData().getPrice() + "元");
                                aPrice = info.getData().getPrice();
                                // A package already chosen stays taken off a reloaded price.
                                nPrice = price == null ? aPrice : "" + Arith.sub(Double.parseDouble(aPrice), Double.parseDouble(price));
                                edPhone.setText(info.getData().getName());
                                tvType.setText(info.getData().getKc_name());
                                tvPlace.setText(info.getData().getCd_name());
                                // order_id stays 0 until a load succeeds, and both payment methods
                                // refuse to start while it is 0.
                                order_id = info.getData().getOrder_id();
                            } else if (jsonObject.optString("code").equals("9010")) {
                                Relogin("提示", "登录信息已失效，请重新登录！", "重新登录");
                            } else {
                                ERROR(jsonObject.optString("msg"));
                            }

                        } catch (JSONException e) {
                            // A reply that is not JSON leaves every field as it was.
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public void onBackPressed() {
        // Only closes the screen; any result was already set in onActivityResult.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult: " + data);
        // A package is taken off the order's price, so it is taken only once that price has come.
        if (requestCode == 1 && resultCode == 4 && aPrice != null) {
            // Reads three extras: name for the label, id as the package id sent later as
            // package_id, and pirce as the amount handed to Arith.sub with aPrice.
            Bundle bundle = data.getExtras();
            Log.e(TAG, "onActivityResult: " + bundle.getString("name"));
            tvRegistered.setText(bundle.getString("name"));
            Log.e(TAG, "onActivityResult: " + bundle.getString("id"));
            coupe = bundle.getString("id");
            price = bundle.getString("pirce");
            Log.e(TAG, "onActivityResult: " + bundle.getString("pirce"));
            Log.e(TAG, "onActivityResult: " + Arith.sub(Double.parseDouble(aPrice), Double.parseDouble(price)));
            nPrice = "" + Arith.sub(Double.parseDouble(aPrice), Double.parseDouble(price));
            // Passes the picker's result code and data on as this screen's own result.
            setResult(resultCode, data);
        } else {
            // Any other outcome drops the chosen package and falls back to the full price. That
            // covers a cancelled picker, a different result code, or a result that arrives before
            // the order price has loaded.
            tvRegistered.setText("无");
            coupe = price = null;
            nPrice = aPrice;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void loginss(String title, String content, String bank) {
        // Shows a blocking message whose only way out is its button, used here after a successful
        // payment.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_prompmm, null);
        dialog.setView(view);
        // Views of an AlertDialog given through setView exist only once it is shown, so the
        // lookups below must come after show().
        dialog.show();
        // Back and outside taps cannot close it, so the button is the only exit.
        dialog.setCancelable(false);
        TextView tv_titles = (TextView) dialog.findViewById(R.id.tv_titles);
        TextView tv_contens = (TextView) dialog.findViewById(R.id.tv_contens);
        TextView bank_home = (TextView) dialog.findViewById(R.id.bank_home);
        tv_titles.setText(title);
        tv_contens.setText(content);
        bank_home.setText(bank);
        bank_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens MainActivity and closes the dialog; this activity itself is not finished
                // here.
                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }




    /**
     * 显示支付方式选择窗口
     */
    private void showPopueWindow() {
        // Builds a fresh bottom sheet each time it runs and points the popup fields at its views;
        // every clickable view reports to onClick.
        View mView = View.inflate(this, R.layout.pop_payment, null);
        /**创建一个PopuWidow对象*/
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        tvCancel = (TextView) mView.findViewById(R.id.tv_cancel);
        tvContent = (TextView) mView.findViewById(R.id.tv_content);
        tvPrice = (TextView) mView.findViewById(R.id.tv_price);
        ivSee = (ImageView) mView.findViewById(R.id.iv_see);
        cbWallet = (CheckBox) mView.findViewById(R.id.cb_wallet);
        wallet = (AutoRelativeLayout) mView.findViewById(R.id.wallet);
        cbFree = (CheckBox) mView.findViewById(R.id.cb_free);
        free = (AutoRelativeLayout) mView.findViewById(R.id.free);
        cbWeixin = (CheckBox) mView.findViewById(R.id.cb_weixin);
        weixin = (AutoRelativeLayout) mView.findViewById(R.id.weixin);
        cbZhifubao = (CheckBox) mView.findViewById(R.id.cb_zhifubao);
        zhifubao = (AutoRelativeLayout) mView.findViewById(R.id.zhifubao);
        btn_commit = (TextView) mView.findViewById(R.id.btn_commit);

        tvCancel.setOnClickListener(this);
        tvContent.setOnClickListener(this);
        cbWallet.setOnClickListener(this);
        wallet.setOnClickListener(this);
        cbFree.setOnClickListener(this);
        free.setOnClickListener(this);
        cbWeixin.setOnClickListener(this);
        weixin.setOnClickListener(this);
        cbZhifubao.setOnClickListener(this);
        zhifubao.setOnClickListener(this);
        //默认选择
        cbWallet.setChecked(true);
        cbFree.setChecked(false);
        cbWeixin.setChecked(false);
        cbZhifubao.setChecked(false);
        // The price is written only when the window is built, so a package chosen while the window
        // is open shows up only after it is opened again.
        tvPrice.setText(nPrice);

        tvContent.setText("无");
        tvContent.setVisibility(View.GONE);
        ivSee.setVisibility(View.GONE);
        // This second block runs last, so the window opens with WeChat checked and the package row
        // hidden.
        cbWallet.setChecked(false);
        cbFree.setChecked(false);
        cbWeixin.setChecked(true);
        cbZhifubao.setChecked(false);

        // The popup's button shares the id R.id.btn_commit, which onClick treats as the confirm
        // action.
        btn_commit.setOnClickListener(this);
        mPopupWindow.setContentView(mView);
        /**设置点击外部可取消*/
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        /**设置有焦点*/
        mPopupWindow.setFocusable(true);
        /**设置透明背景*/
        ColorDrawable cd = new ColorDrawable(0x0000000);
        // Outside touches close a PopupWindow only when it has a background, which is why a
        // drawable is set here.
        mPopupWindow.setBackgroundDrawable(cd);
        mPopupWindow.setAnimationStyle(R.style.pw_camera_photo_animation_up);

        /**
         * 显示PopuWidow
         */
        //获取LayoutInflater对象，并且设置PopuWidow显示位置，这里设置位于底部
        View rootview = LayoutInflater.from(PayOrderActivity.this).inflate(R.layout.activity_payorder, null);
        // Anchors the window to the bottom of the screen with no offset.
        mPopupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // This id reaches here only from the popup's button, because the activity's own
            // btnCommit has its own listener that opens the window.
            case R.id.btn_commit:
                //确认支付
                if (cbWallet.isChecked()) {
                } else if (cbFree.isChecked()) {
                    yiwangtong();
                } else if (cbWeixin.isChecked()) {
                    weixinPay();
                } else if (cbZhifubao.isChecked()) {
                } else {
                    // Reached only when no box is checked, which the selection cases below prevent
                    // once the window has opened with one box checked.
                    ERROR("请选择支付方式!");
                }
                break;
            case R.id.tv_cancel:
                //取消
                mPopupWindow.dismiss();
                break;
            case R.id.tv_content:
                // Opens the package picker from inside the popup with the same request code 1.
                Intent intent = new Intent(getBaseContext(), CouponActivity.class);
                startActivityForResult(intent, 1);
                break;
            // Each row and its checkbox select the same method, and every case unchecks the other
            // three, so exactly one box stays checked. Setting the tapped box to true again undoes
            // the toggle a CheckBox makes on its own click, so tapping an already checked box
            // leaves it checked.
            case R.id.wallet:
                //钱包
                cbWallet.setChecked(true);
                cbFree.setChecked(false);
                cbWeixin.setChecked(false);
                cbZhifubao.setChecked(false);
                break;
            case R.id.cb_wallet:
                //钱包
                cbWallet.setChecked(true);
                cbFree.setChecked(false);
                cbWeixin.setChecked(false);
                cbZhifubao.setChecked(false);
                break;
            case R.id.free:
                //一网通
                cbWallet.setChecked(false);
                cbFree.setChecked(true);
                cbWeixin.setChecked(false);
                cbZhifubao.setChecked(false);
                break;
            case R.id.cb_free:
                //一网通
                cbWallet.setChecked(false);
                cbFree.setChecked(true);
                cbWeixin.setChecked(false);
                cbZhifubao.setChecked(false);
                break;
            case R.id.weixin:
                //微信
                cbWallet.setChecked(false);
                cbFree.setChecked(false);
                cbWeixin.setChecked(true);
                cbZhifubao.setChecked(false);
                break;
            case R.id.cb_weixin:
                //微信
                cbWallet.setChecked(false);
                cbFree.setChecked(false);
                cbWeixin.setChecked(true);
                cbZhifubao.setChecked(false);
                break;
            case R.id.zhifubao:
                //支付宝
                cbWallet.setChecked(false);
                cbFree.setChecked(false);
                cbWeixin.setChecked(false);
                cbZhifubao.setChecked(true);
                break;
            case R.id.cb_zhifubao:
                //支付宝
                cbWallet.setChecked(false);
                cbFree.setChecked(false);
                cbWeixin.setChecked(false);
                cbZhifubao.setChecked(true);
                break;
            default:
                break;
        }

    }

    /**
     * 一网通支付
     */
    private void yiwangtong() {

        // Without a loaded order there is nothing to pay, so this stops with a message.
        if (order_id == 0) {
            ERROR("未获取到报名ID，请重试！");
            return;
        }
        if (coupe == null) {
            // With no package chosen, 1 is sent as package_id; the field keeps that value until
            // onActivityResult clears it.
            coupe = "1";
        }
        // The token, nPrice as fee, order_id, package_id and type=1 all go in the query string of
        // the POST, and the body stays empty.
        OkGo.<String>post
                (API.pwdPaySign + "?to_ken=" + API.getToken() + "&fee=" + nPrice + "&order_id=" + order_id +
                        "&package_id=" + coupe + "&type=1").retryCount(3).cacheTime(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess:>>>>>>>>>>>>>>> " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Codes 1015, 9015 and 9025 show the server's msg; any other code,
                            // including "0", goes on to the app check below.
                            if (jsonObject.optString("code").equals("1015")) {
                                ERROR(jsonObject.optString("msg"));
                            } else if (jsonObject.optString("code").equals("9015")) {
                                ERROR(jsonObject.optString("msg"));
                            } else if (jsonObject.optString("code").equals("9025")) {
                                ERROR(jsonObject.optString("msg"));
                            } else {


                                PackageInfo pi;
                                try {
                                    // getPackageInfo throws when the package is not installed, and
                                    // that case becomes a null check.
                                    pi = getPackageManager().getPackageInfo("cmb.pb", 0);
                                } catch (PackageManager.NameNotFoundException e) {
                                    pi = null;
                                }

                                //已安装招商银行客户端时跳转支付
                                if (pi != null) {
                                    // If the package is missing, nothing further happens and no
                                    // message is shown.
                                    try {
                                        Intent intent = new Intent();
                                        Uri uri = Uri.parse("cmbmobilebank://CMBLS/FunctionJump?" +
                                                "action=gofuncid&funcid=200007"
                                                + "&serverid= CMBEUserPay&cmb_app_trans_parms_start=here" +
                                                "&");


                                        // The URI opens through ACTION_VIEW; the reply body from
                                        // the server is not put into it.
                                        intent.setData(uri);
                                        intent.setAction(Intent.ACTION_VIEW);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        // Errors from startActivity, such as no app handling the
                                        // scheme, are only logged.
                                        Log.d(TAG, "Exception", e);
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * 微信支付
     */
    private void weixinPay() {


        // Same guard as yiwangtong, written as an if/else rather than an early return.
        if (order_id == 0) {
            ERROR("未获取到报名ID，请重试！");
        } else {
            // Same default package id of 1, kept in the field afterwards.
            if (coupe == null) {
                coupe = "1";
            }
            // The token is masked in the log, while the other request values are logged as sent.
            Log.e(TAG, "weixinPay:to_ken: ***");
            Log.e(TAG, "weixinPay:fee: " + nPrice);
            Log.e(TAG, "weixinPay:order_id: " + order_id);
            Log.e(TAG, "weixinPay:package_id: " + coupe);
            Log.e(TAG, "weixinPay:api: " + API.pay_for_bmf);
            // Same query-string POST as yiwangtong, to API.pay_for_bmf and without a type
            // parameter.
            OkGo.<String>post
                    (API.pay_for_bmf + "?to_ken=" + API.getToken() + "&fee=" + nPrice + "&order_id=" + order_id +
                            "&package_id=" + coupe).retryCount(3).cacheTime(5000)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e(TAG, "onSuccess:>>>>>>>>>>>>>>> " + response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                if (jsonObject.optString("code").equals("0")) {
                                    //微信支付
                                    Wxbean.fromJson(response.body());
                                    WXPay mWxPay = new WXPay(getBaseContext(), "YOUR_WECHAT_APP_ID");
                                    // Each outcome gets its own callback: success shows the
                                    // blocking dialog, and error or cancel shows a short message.
                                    mWxPay.doPay(response.body(), new WXPay.WXPayResultCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            Log.e(TAG, "支付成功");
                                            loginss("支付成功", "线下服务人员将为您办理入学手续。祝您学习顺利！", "返回首页");

                                        }

                                        @Override
                                        public void onError(int i) {
                                            Log.e(TAG, "支付失败" + i);
                                            ERROR("支付失败，请重试！");
                                        }

                                        @Override
                                        public void onCancel() {
                                            ERROR("支付取消!");
                                            Log.e(TAG, "支付取消");
                                        }
                                    });
                                } else if (jsonObject.optString("code").equals("9010")) {
                                    // 9010 means the login has expired, as in loadOrderInfo.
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


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the payment result kept in API. "0" shows the success dialog, while "-1" and "-2"
        // both show a failure message. Each handled value is then replaced with "-3", which no
        // branch matches, so the same result is reported only once even though onResume runs on
        // every return to the screen.
        if (API.getType() != null) {
            if (API.getType().equals("0")) {
                Log.e(TAG, "支付成功");
                loginss("支付成功", "线下服务人员将为您办理入学手续。祝您学习顺利！", "返回首页");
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

    //刷新订单信息
    @Override
    public void onPullDownRefresh() {
        // Reloads the order one second after the pull. The spinner stops as soon as the request is
        // sent, not when its reply arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadOrderInfo();

                refreshLayout.onRefreshComplete();
                Log.e(TAG, "run: 刷新");
            }
        }, 1000);
    }
    @Override
    public void onPullUpRefresh() {
        // There is nothing to load on a pull-up, so this only stops the spinner after one second.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "run: upupupupup");
                refreshLayout.onRefreshComplete();
            }
        }, 1000);
    }
}
