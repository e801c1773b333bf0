/*
 * Lets JavaScript in a WebView drive native actions on its host Activity. PayInfo parses the JSON
 * string the page sends, and when its code is "200" it passes that same string to WXPay.doPay. The
 * callback it gives doPay only logs success, error and cancel, and exit finishes the Activity. The
 * Activity passed to the constructor is the only state, and both bridge methods act on it.
 */
package com.example.administrator.parrotdriving.tailored.activity;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.example.administrator.parrotdriving.Mine.bean.Wxbean;
import com.example.administrator.parrotdriving.weixin.WXPay;
import com.sdsmdg.tastytoast.TastyToast;

import org.json.JSONException;
import org.json.JSONObject;

public class PayInfo {
    private Activity mContext;
    private  String  TAG="PayInfo";
    public PayInfo(Activity context) {
        mContext=context;

    }
    @JavascriptInterface
    public  void PayInfo(String payinfo){
        Log.e(TAG, "PayInfo: "+payinfo);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(payinfo);
            // Only code "200" starts a payment, and doPay receives the whole raw JSON string. Any
            // other code shows the "mes" field as an error toast. Malformed JSON is only logged.
            if (jsonObject.optString("code").equals("200")) {
                Wxbean info = Wxbean.fromJson(payinfo);
                WXPay wxPay = new WXPay(mContext,"YOUR_WECHAT_APP_ID");
                wxPay.doPay(payinfo, new WXPay.WXPayResultCallBack() {
                    @Override
                    public void onSuccess() {
                        Log.e(TAG, "支付成功");
                    }

                    @Override
                    public void onError(int error_code) {
                        Log.e(TAG, "支付失败"+error_code);
                    }

                    @Override
                    public void onCancel() {
                        Log.e(TAG, "支付取消");
                    }
                });
            } else {
                TastyToast.makeText(mContext, jsonObject.optString("mes"), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /*js调用安卓 关闭activity*/
    @JavascriptInterface
    public void  exit(){
            mContext.finish();


    }


}
