/*
 * Drives the password-change screen through the ModifyView. One call asks the server to send a
 * verification code; the other submits the phone, new password and code. Both show a loading
 * dialog, post with OkGo, parse the reply as a Verfycodebean and toast its message. The screen is
 * closed only when the submit reply carries code 1010. The view must be an Activity, since it is
 * cast to Context and Activity.
 */
package com.example.administrator.parrotdriving.wcg.login.presenter.impl;

import android.app.Activity;
import android.content.Context;

import com.example.administrator.parrotdriving.wcg.faramework.config.AppConfig;
import com.example.administrator.parrotdriving.wcg.faramework.utils.dialogutils.LoadingDialogutils;
import com.example.administrator.parrotdriving.wcg.faramework.utils.md5.Md5Util;
import com.example.administrator.parrotdriving.wcg.faramework.utils.toast.T;
import com.example.administrator.parrotdriving.wcg.login.bean.Verfycodebean;
import com.example.administrator.parrotdriving.wcg.login.presenter.IModifypersenter;
import com.example.administrator.parrotdriving.wcg.login.view.ModifyView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Modifypersenter extends Basepersenter implements IModifypersenter {
    private ModifyView modifyView;
    private String tag = "Modifypersenter";

    /**
     * Unlike the login presenter, the constructor calls nothing on the view.
     */
    public Modifypersenter(ModifyView modifyView) {
        this.modifyView = modifyView;
    }

    @Override
    public void getverfycode() {
        // The dialog goes up before entertime is called on the view; onSuccess and onError are
        // what dismiss it.
        LoadingDialogutils.showloadingdialog((Context) modifyView,"请稍后。。。",false,false);
        modifyView.entertime();
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        // The yyyyMMddHHmmss stamp is computed once so the time and sign parameters use the
        // identical value.
        String time = sdf.format(date);
        // Same code request as on the login screen: type "3", and sign is the MD5 of the phone
        // concatenated with time.
        OkGo.<String>post(AppConfig.url_getcode)
        .tag(this)
                .params("phone",modifyView.getphonenum())
                .params("time",time)
                .params("type","3")
                .params("sign",Md5Util.getMD5String(modifyView.getphonenum()+time))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LoadingDialogutils.dismissloadingdialog();
                        Gson gson = new Gson();
                        Verfycodebean verfycodebean = gson.fromJson(response.body(),Verfycodebean.class);
                        // The message is shown regardless of code, and the screen stays open.
                        T.showShort(verfycodebean.getMsg());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LoadingDialogutils.dismissloadingdialog();
                    }
                });
    }

    @Override
    public void modify() {

        LoadingDialogutils.showloadingdialog((Context) modifyView,"请稍后。。。",false,false);
        // entertime is called on submit as well as on the code request.
        modifyView.entertime();
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = sdf.format(date);

        // The new password and code are sent exactly as the view returns them, with no hashing and
        // no time or sign fields.
        OkGo.<String>post(AppConfig.url_modify)
                .tag(this)
                .params("phone",modifyView.getphonenum())
                .params("password",modifyView.getpassword())
                .params("code",modifyView.getcode())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LoadingDialogutils.dismissloadingdialog();
                        Gson gson = new Gson();
                        Verfycodebean verfycodebean = gson.fromJson(response.body(),Verfycodebean.class);
                        T.showShort(verfycodebean.getMsg());
                        // Only code 1010 closes the screen; any other code leaves it open after
                        // the toast.
                        if(verfycodebean.getCode()==1010){
                            ((Activity)modifyView).finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Failures close the dialog without a message of their own.
                        super.onError(response);
                        LoadingDialogutils.dismissloadingdialog();
                    }
                });
    }
}
