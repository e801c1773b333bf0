/*
 * Drives a WeChat payment through the Tencent open SDK. The constructor registers the app id with
 * an IWXAPI. doPay stores the callback, makes its own instance the shared static one, checks
 * WeChat support, parses the JSON into a Wxbean, validates it and sends a PayReq. The SDK's result
 * must later be passed to onResp on that same instance, which maps it onto the callback.
 */
package com.example.administrator.parrotdriving.weixin;

import android.content.Context;
import android.text.TextUtils;

import com.example.administrator.parrotdriving.Mine.bean.Wxbean;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPay {
    /**
     * Shared instance returned by getInstance; init sets it only when it is absent, and every
     * doPay call overwrites it.
     */
    private static WXPay mWXPay;
    private IWXAPI mWXApi;
    private String mPayParam;
    private WXPayResultCallBack mCallback;
    public static final int NO_OR_LOW_WX = 1;//未安装微信或微信版本过低
    public static final int ERROR_PAY_PARAM = 2;//支付参数错误
    public static final int ERROR_PAY = 3;//支付失败

    /**
     * 微信支付回调接口
     */
    public static interface WXPayResultCallBack {
        void onSuccess();//支付成功

        void onError(int error_code);//支付失败

        void onCancel();//支付取消
    }

    public WXPay(Context context, String wx_appid) {
        mWXApi = WXAPIFactory.createWXAPI(context, null);
        mWXApi.registerApp(wx_appid);
    }

    public static void init(Context context, String wx_appid) {
        // A second init, even with a different app id, keeps the first instance.
        if (mWXPay == null)
            mWXPay = new WXPay(context, wx_appid);
    }

    /**
     * Returns null until init or doPay has been called.
     */
    public static WXPay getInstance() {
        return mWXPay;
    }

    public IWXAPI getWXApi() {
        return mWXApi;
    }

    /**
     * @param pay_param json串
     * @param callback  回调
     */
    public void doPay(String pay_param, WXPayResultCallBack callback) {
        mPayParam = pay_param;
        mCallback = callback;
        // The paying instance is the one WXPayEntryActivity reaches through getInstance().
        mWXPay = this;

        // Support is checked before the parameters, so a device without usable WeChat reports
        // NO_OR_LOW_WX whatever pay_param holds.
        if (!check()) {
            if (mCallback != null)
                mCallback.onError(NO_OR_LOW_WX);
            return;
        }

        if (pay_param == null) {
            if (mCallback != null)
                mCallback.onError(ERROR_PAY_PARAM);
            return;
        }

         Wxbean info = Wxbean.fromJson(pay_param);
        // Any absent object or empty field reports ERROR_PAY_PARAM and sends no request.
        if (pay_param == null || info == null || info.getData() == null || TextUtils.isEmpty(info.getData().getAppid()) || TextUtils.isEmpty(info.getData().getPartnerid()) || TextUtils.isEmpty(info.getData().getPrepayid())
                || TextUtils.isEmpty(info.getData().getPackageX()) || TextUtils.isEmpty(info.getData().getNoncestr()) || TextUtils.isEmpty(info.getData().getTimestamp() + "") || TextUtils.isEmpty(info.getData().getSign())) {
            if (mCallback != null)
                mCallback.onError(ERROR_PAY_PARAM);
            return;
        }


        PayReq req = new PayReq();
        req.appId = info.getData().getAppid();
        req.partnerId = info.getData().getPartnerid();
        req.prepayId = info.getData().getPrepayid();
        req.packageValue = info.getData().getPackageX();
        req.nonceStr = info.getData().getNoncestr();
        req.timeStamp = info.getData().getTimestamp()+"";
        req.sign = info.getData().getSign();
        // The result comes back asynchronously, so mCallback stays set until onResp runs.
        mWXApi.sendReq(req);

    }

    public void onResp(int error_code) {
        if (mCallback != null) {
            // Codes other than these three call no callback method, but the callback is still
            // cleared below.
            if (error_code == BaseResp.ErrCode.ERR_OK)//支付成功
                mCallback.onSuccess();
            else if (error_code == BaseResp.ErrCode.ERR_COMM)//支付失败
                mCallback.onError(ERROR_PAY);
            else if (error_code == BaseResp.ErrCode.ERR_USER_CANCEL)//用户取消
                mCallback.onCancel();

            // Clearing makes each callback fire at most once; later onResp calls do nothing until
            // the next doPay.
            mCallback = null;
        }
    }


    private boolean check() {
        return mWXApi.isWXAppInstalled()//判断微信是否安装
                && mWXApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;//判断微信版本是否支持支付
    }

}
