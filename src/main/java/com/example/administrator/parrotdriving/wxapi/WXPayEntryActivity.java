package com.example.administrator.parrotdriving.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.base.BasaActvitiy;
import com.example.administrator.parrotdriving.weixin.WXPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat hands the pay result to this activity. The result code goes to API.type, where the
 * waiting screen reads it in onResume ("0" paid, "-1" failed, "-2" cancelled), and to the
 * callback of the paying WXPay; then the activity closes.
 */
public class WXPayEntryActivity extends BasaActvitiy implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXPay.init(getApplicationContext(), "YOUR_WECHAT_APP_ID");
        api = WXPay.getInstance().getWXApi();
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    /**
     * WeChat sends no request to a pay entry; nothing is shown for one.
     */
    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            API.setType(String.valueOf(resp.errCode));
            WXPay.getInstance().onResp(resp.errCode);
        }
        finish();
    }
}
