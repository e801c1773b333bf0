/*
 * Pays a recharge of 50 from a logged-in wallet and answers as WeChat would. With no WeChat app
 * present, the commit first ends in the failure toast. A paid PayResp is then sent to
 * WXPayEntryActivity, which finishes and leaves API's type at "0". When the recharge screen
 * resumes, it reads that type, reports success, finishes with result code 4 and sets the type to
 * "-3", and the wallet reloads its balance on that result.
 */
package com.example.administrator.parrotdriving.wxapi;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.AppHarness;
import com.example.administrator.parrotdriving.Mine.WalletTest;
import com.example.administrator.parrotdriving.Mine.activity.RechargeActivity;
import com.example.administrator.parrotdriving.Mine.activity.WalletActivity;
import com.example.administrator.parrotdriving.R;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.example.administrator.parrotdriving.Mine.MineTabTest.click;
import static com.example.administrator.parrotdriving.Mine.MineTabTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat's answer to a payment reaches the screen waiting for it. No WeChat app is here, so this
 * test alone plays WeChat's part: it sends a paid PayResp to WXPayEntryActivity the way WeChat
 * does (the SDK's own message channel).
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    static {
        AppHarness.start();
    }

    /** The intent WeChat sends back after a payment with result errCode. */
    private static Intent weChatAnswer(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // The response travels as a Bundle, and MMessageActV2.send starts the target activity
        // through the application, so the intent lands in the application shadow's queue.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        args.launchMode = 1;
        // A refused send fails here instead of as a null intent on the next line.
        assertTrue(MMessageActV2.send(app, args));
        Intent sent = shadowOf(app).getNextStartedActivity();
        // WeChat's intents carry this token extra, so it is put on the captured intent before the
        // entry activity reads it.
        sent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return sent;
    }

    @Test
    public void paidAnswerShowsPaidAndTheWalletReloads() {
        // This class has no @Before, so the test resets and logs in itself.
        AppHarness.reset();
        AppHarness.login();
        WalletActivity w = WalletTest.wallet();
        Intent started = WalletTest.startedFrom(w, R.id.recharge);
        ActivityController<RechargeActivity> c = Robolectric.buildActivity(RechargeActivity.class, started).setup();
        RechargeActivity r = c.get();
        ((EditText) r.findViewById(R.id.ed_price)).setText("50");
        click(r, R.id.btn_commit);
        waitToast("支付失败，请重试！");
        // Pausing here lets the later resume be the moment the recharge screen looks for the
        // payment result, as when the user returns from WeChat.
        c.pause();

        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_OK)).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals("0", API.getType());

        c.resume();
        waitToast("充值成功");
        assertTrue(r.isFinishing());
        assertEquals(4, shadowOf(r).getResultCode());
        assertEquals("-3", API.getType());
        TextView price = w.findViewById(R.id.tv_price);
        // The balance is cleared so the wait below can only pass once the wallet has shown freshly
        // loaded text.
        price.setText("");
        shadowOf(w).receiveResult(started, 4, null);
        AppHarness.waitFor("the wallet reloads", () -> price.getText().toString().equals("500.00"));
    }
}
