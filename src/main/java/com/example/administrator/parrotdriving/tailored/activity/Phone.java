/*
 * Opens the system dialer with a number that WebView JavaScript supplies. When CALL_PHONE is
 * already granted it dials at once. Otherwise PermissionsUtil asks for the permission, the same
 * null check and dial run in the granted callback, and a denial only shows an error toast.
 */
package com.example.administrator.parrotdriving.tailored.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.sdsmdg.tastytoast.TastyToast;

public class Phone {
    private Activity mContext;
    private  String  TAG="Phone";
    public Phone( Activity context) {
        mContext=context;
    }

    @JavascriptInterface
    public  void phone(final String phone){
        Log.e(TAG, "phone: "+phone);
        // The dial block below is repeated word for word in permissionGranted, so any change to
        // the intent or to the missing-number message has to be made in both places.
        if (PermissionsUtil.hasPermission(mContext, Manifest.permission.CALL_PHONE)) {
            // Only null is rejected: an empty string still passes and opens the dialer with the
            // bare URI "tel:".
            if(phone!=null){
                //意图：想干什么事
                Intent intent = new Intent(Intent.ACTION_DIAL);
                //设置拨打电话的号码
                Uri data = Uri.parse("tel:" + phone);
                //设置一个拨号的数据
                intent.setData(data);
                //开启系统拨号器
                mContext.startActivity(intent);

            }else {
                TastyToast.makeText(mContext,"没有获取到电话号码！", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
            }

        } else {
            // The request is asynchronous, so phone is declared final to be captured by the
            // listener and read when the user answers.
            PermissionsUtil.requestPermission(mContext, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    //用户授予了权限
                    if(phone!=null){
                        //意图：想干什么事
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        //设置拨打电话的号码
                        Uri data = Uri.parse("tel:" + phone);
                        //设置一个拨号的数据
                        intent.setData(data);
                        //开启系统拨号器
                        mContext.startActivity(intent);

                    }else {
                        TastyToast.makeText(mContext,"没有获取到电话号码！", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                    }

                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    TastyToast.makeText(mContext,"用户拒绝了拨打电话权限,请手动拨号！", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                }
            }, new String[]{Manifest.permission.CALL_PHONE});
        }

    }

}
