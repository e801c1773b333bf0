/*
 * Drives the login screen: each action reads input from the LoginView, shows a loading dialog,
 * posts a form with OkGo and parses the JSON reply with Gson. Password login and code login share
 * one success path. The parsed LoginBean is cached. On code 0, MainActivity is started, the
 * session fields are written to the "user_info" preferences, and the login screen is finished. The
 * view object must also be an Activity, because it is cast to Context and Activity throughout.
 */
package com.example.administrator.parrotdriving.wcg.login.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.example.administrator.parrotdriving.MainActivity;
import com.example.administrator.parrotdriving.Utils.MyApplocation;
import com.example.administrator.parrotdriving.wcg.faramework.utils.cache.ACache;
import com.example.administrator.parrotdriving.wcg.faramework.config.AppConfig;
import com.example.administrator.parrotdriving.wcg.faramework.utils.dialogutils.LoadingDialogutils;
import com.example.administrator.parrotdriving.wcg.faramework.utils.md5.Md5Util;
import com.example.administrator.parrotdriving.wcg.faramework.utils.toast.T;
import com.example.administrator.parrotdriving.wcg.login.bean.LoginBean;
import com.example.administrator.parrotdriving.wcg.login.bean.Verfycodebean;
import com.example.administrator.parrotdriving.wcg.login.presenter.ILoginpersenter;
import com.example.administrator.parrotdriving.wcg.login.view.LoginView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Loginpresenter extends Basepersenter implements ILoginpersenter {

    private LoginView loginView;
    private String tag = "Loginpresenter";

    /**
     * Calls init on the view at once, so the view is set up as soon as its presenter exists.
     */
    public Loginpresenter(LoginView loginView) {
        this.loginView = loginView;
        loginView.init();
    }

    @Override
    public void login() {
        // Shown before the request; only onSuccess and onError take it down.
        LoadingDialogutils.showloadingdialog((Context) loginView,"请稍后。。。",false,false);

        // The password is not sent as typed: it is the MD5 of the phone followed by the password,
        // e.g. phone "555" with password "abc" hashes "555abc". device_type is always "1" and
        // version is the app's local version name. tag(this) marks the request with this presenter
        // so it can be cancelled by that tag.
        OkGo.<String>post(AppConfig.url_psdlogin)
                .tag(this)
                .params("phone",loginView.getphonenum())
                .params("password", Md5Util.getMD5String(loginView.getphonenum()+loginView.getpassword()))
                .params("device_type","1")
                .params("version", MyApplocation.getLocalVersionName((Context) loginView))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("login", "onSuccess");
                        LoadingDialogutils.dismissloadingdialog();
                        Gson gson = new Gson();
                        // The whole reply is parsed as a LoginBean whether or not the login
                        // succeeded.
                        LoginBean loginBean = gson.fromJson(response.body(),LoginBean.class);
                        // Cached under "loginbean" before the code is checked, so a failed attempt
                        // also replaces the cached bean.
                        ACache.get((Context) loginView).put("loginbean",loginBean);
                        // The server's message is shown for every reply, success or failure.
                        T.showShort(loginBean.getMsg());
                        // Only code 0 counts as a successful login; any other code leaves the user
                        // on this screen with just the message.
                        if(loginBean.getCode()==0){
                            Log.e("sharedPreferences", "onSuccess: token received");
                            ((Activity) loginView).startActivity(new Intent((Context) loginView, MainActivity.class));
                            // getData() is read only inside this branch; its fields go to the
                            // private "user_info" preferences.
                            SharedPreferences sharedPreferences =
                                     ((Activity) loginView).getSharedPreferences("user_info",Context.MODE_PRIVATE);
                            // 需要使用editor对象做存储操作
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            // key-value数据类型
                            editor.putString("token", loginBean.getData().getTo_ken());// 令牌
                            editor.putString("username", loginBean.getData().getName());//账户名
                            editor.putString("state", loginBean.getData().getState());//状态
                            editor.putString("money", loginBean.getData().getMoney());//余额
                            editor.putString("phone", loginBean.getData().getPhone());//电话
                            // opt is set to "1" on every successful login, whichever method was
                            // used.
                            editor.putString("opt", "1");
                            // commit writes synchronously, so the values are stored before finish
                            // closes this screen.
                            editor.commit();// 提交
                            ((Activity) loginView).finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Shows no message of its own on failure; it only closes the dialog.
                        LoadingDialogutils.dismissloadingdialog();
                    }
                });
    }

    @Override
    public void loginwithcode() {
        LoadingDialogutils.showloadingdialog((Context) loginView,"请稍后。。。",false,false);
        // Same flow as login, but the text from the view's password field is sent unhashed as the
        // code parameter.
        OkGo.<String>post(AppConfig.url_codelogin)
                .tag(this)
                .params("phone",loginView.getphonenum())
                .params("code",loginView.getpassword())
                .params("device_type","1")
                .params("version", MyApplocation.getLocalVersionName((Context) loginView))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(tag, "onSuccess: .");
                        LoadingDialogutils.dismissloadingdialog();
                        Gson gson = new Gson();
                        LoginBean loginBean = gson.fromJson(response.body(),LoginBean.class);
                        // As with password login, the bean is cached even when the code is not 0.
                        ACache.get((Context) loginView).put("loginbean",loginBean);
                        if(loginBean.getCode()==0){
                            ((Activity) loginView).startActivity(new Intent((Context) loginView, MainActivity.class));
                            SharedPreferences sharedPreferences =
                                     ((Activity) loginView).getSharedPreferences("user_info",Context.MODE_PRIVATE);
                            // 需要使用editor对象做存储操作
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            // key-value数据类型
                            editor.putString("token", loginBean.getData().getTo_ken());// 令牌
                            editor.putString("username", loginBean.getData().getName());//账户名
                            editor.putString("state", loginBean.getData().getState());//状态
                            editor.putString("money", loginBean.getData().getMoney());//余额
                            editor.putString("phone", loginBean.getData().getPhone());//电话
                            editor.putString("opt", "1");
                            editor.commit();// 提交
                            ((Activity) loginView).finish();

                        }
                        // Here the toast comes after the success branch, so on code 0 it runs
                        // after finish has already been called.
                        T.showShort(loginBean.getMsg());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LoadingDialogutils.dismissloadingdialog();
                    }
                });
    }

    @Override
    public void getmodify() {
        // entertime is called on the view before the dialog or the request.
        loginView.entertime();
        Date date = new Date();
        // Stamp is 14 digits: four for the year, then two each for month, day, 24-hour hour,
        // minute and second, in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = sdf.format(date);
        LoadingDialogutils.showloadingdialog((Context) loginView,"请稍后。。。",false,false);
        // type is fixed at "3"; sign is the MD5 of the phone number followed by the same time
        // value that is sent alongside it.
        OkGo.<String>post(AppConfig.url_getcode)
                .tag(this)
                .params("phone",loginView.getphonenum())
                .params("time",time)
                .params("type","3")
                .params("sign",Md5Util.getMD5String(loginView.getphonenum()+time))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply's message is shown whatever its code; nothing else changes on
                        // screen.
                        Gson gson = new Gson();
                        Verfycodebean verfycodebean = gson.fromJson(response.body(), Verfycodebean.class);
                        T.showShort(verfycodebean.getMsg());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        LoadingDialogutils.dismissloadingdialog();
                    }
                });

    }
}
