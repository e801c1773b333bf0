/*
 * Robolectric tests that drive the sign-up fee payment screen against the harness backend. Each
 * test starts from a reset, logged-in state. The order tests then seed a sign-up with
 * SignUpTest.signedUp and open PayOrderActivity through order(). A package is chosen by handing
 * CouponActivity's result back to the pay screen, and sheet() opens the payment popup. Assertions
 * check both the views and the backend's pay_orders and signups rows, so a test passes only when
 * the screen's requests reach the backend with the expected fields.
 */
package com.example.administrator.parrotdriving.Home;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.AppHarness;
import com.example.administrator.parrotdriving.Home.activity.CouponActivity;
import com.example.administrator.parrotdriving.Home.activity.PayOrderActivity;
import com.example.administrator.parrotdriving.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

import backend.Backend;

import static com.example.administrator.parrotdriving.Home.HomeFeedTest.click;
import static com.example.administrator.parrotdriving.Home.HomeFeedTest.row;
import static com.example.administrator.parrotdriving.Home.HomeFeedTest.text;
import static com.example.administrator.parrotdriving.Home.HomeFeedTest.waitDialog;
import static com.example.administrator.parrotdriving.Home.HomeFeedTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying the sign-up fee: the order, the package choice and the payment sheet. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {
    static {
        // Runs once when the class loads, before any test or setUp.
        AppHarness.start();
    }

    @Before
    public void setUp() {
        // Clears backend state between tests, so rows a test adds never leak into the next one;
        // login comes after it so it works on the fresh data.
        AppHarness.reset();
        AppHarness.login();
    }

    private static PayOrderActivity order() {
        PayOrderActivity a = Robolectric.buildActivity(PayOrderActivity.class).setup().get();
        View v = a.getWindow().getDecorView();
        // tv_name holds the fee (for example "3800元") despite its id, so a non-empty value means
        // the order request has answered.
        AppHarness.waitFor("the order", () -> !text(v, R.id.tv_name).isEmpty());
        return a;
    }

    private static View sheet(PayOrderActivity a) {
        click(a.findViewById(R.id.btn_commit));
        // Takes the latest popup the application has shown, which is the sheet the tap just
        // opened, and asserts it is up before returning its content for view lookups.
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(w.isShowing());
        return w.getContentView();
    }

    @Test
    public void choosingAPackageLowersTheFeeAndWeChatPayAnswersUnpaid() {
        SignUpTest.signedUp("unpaid");
        PayOrderActivity a = order();
        View v = a.getWindow().getDecorView();
        assertEquals("3800元", text(v, R.id.tv_name));
        assertEquals("测试学员", text(v, R.id.ed_phone));
        assertEquals("C1(手动挡小型汽车)", text(v, R.id.tv_type));
        assertEquals("青羊练车场", text(v, R.id.tv_place));
        // Kept in API once the order loads, separate from the fee shown on screen.
        assertEquals("500.00", API.getMoney());

        click(a.findViewById(R.id.tv_registered));
        // The package picker is opened for a result; the recorded intent is reused below to build
        // CouponActivity and to return its answer.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CouponActivity.class.getName(), pick.intent.getComponent().getClassName());
        CouponActivity c = Robolectric.buildActivity(CouponActivity.class, pick.intent).setup().get();
        RecyclerView list = c.findViewById(R.id.rc_coupon);
        // Waits until the adapter exists and holds all three packages, since they arrive from the
        // backend.
        AppHarness.waitFor("the packages", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("结伴报名立减300元", text(row(list, 2), R.id.tv_content));
        click(row(list, 1));
        assertTrue(c.isFinishing());
        // Tapping a row finishes the picker with result code 4 and extras id, pirce and name;
        // these are the keys the pay screen reads back.
        assertEquals(4, shadowOf(c).getResultCode());
        Intent chosen = shadowOf(c).getResultIntent();
        assertEquals("2|200|早鸟报名立减200元", chosen.getStringExtra("id") + "|" + chosen.getStringExtra("pirce") + "|" + chosen.getStringExtra("name"));
        // The result is delivered to the pay screen by hand, using the same request intent the
        // screen started.
        shadowOf(a).receiveResult(pick.intent, 4, chosen);
        assertEquals("早鸟报名立减200元", text(v, R.id.tv_registered));
        // a pull-down reloads the order; the chosen package stays taken off its price
        a.onPullDownRefresh();
        // Lets delayed main-looper work from the refresh run before waiting for the backend
        // answers it triggers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHarness.waitForAnswers();

        View sheet = sheet(a);
        // 3800 minus the chosen 200 gives 3600.0, so the package is still deducted after the
        // reload.
        assertEquals("3600.0", text(sheet, R.id.tv_price));
        // WeChat is the payment already ticked when the sheet opens.
        assertTrue(((CheckBox) sheet.findViewById(R.id.cb_weixin)).isChecked());
        click(sheet.findViewById(R.id.btn_commit));
        waitToast("支付失败，请重试！");
        List<JsonObject> orders = Backend.where("pay_orders", "kind", "bmf");
        assertEquals(1, orders.size());
        // The recorded order carries the reduced fee, package 2 and order_id 501 from signedUp,
        // and stays unpaid after the failure toast.
        assertEquals("3600.00|2|501|unpaid", Backend.s(orders.get(0), "fee") + "|" + Backend.s(orders.get(0), "package_id")
                + "|" + Backend.s(orders.get(0), "order_id") + "|" + Backend.s(orders.get(0), "state"));
        assertEquals("unpaid", Backend.s(Backend.find("signups", "user_id", "1"), "state"));
        assertNull(API.getType());
    }

    @Test
    public void leavingThePackagesWithoutAChoiceShowsNone() {
        SignUpTest.signedUp("unpaid");
        PayOrderActivity a = order();
        // iv_right3 opens the same package picker as tv_registered.
        click(a.findViewById(R.id.iv_right3));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // Result code 0 with no intent, as when the picker is left without a choice.
        shadowOf(a).receiveResult(pick.intent, 0, null);
        assertEquals("无", text(a.getWindow().getDecorView(), R.id.tv_registered));
        View sheet = sheet(a);
        // With no package chosen the full fee shows, without the ".0" seen after a deduction.
        assertEquals("3800", text(sheet, R.id.tv_price));
        click(sheet.findViewById(R.id.free));
        assertTrue(((CheckBox) sheet.findViewById(R.id.cb_free)).isChecked());
        click(sheet.findViewById(R.id.btn_commit));
        // Choosing the free row sends the order on the cmb channel; the test waits until exactly
        // one such order exists.
        AppHarness.waitFor("the CMB order", () -> Backend.where("pay_orders", "channel", "cmb").size() == 1);
        // With no package chosen, the order is stored with package 1.
        assertEquals("1", Backend.s(Backend.where("pay_orders", "channel", "cmb").get(0), "package_id"));
    }

    @Test
    public void withoutAnOrderNoPackageIsTakenPayingIsRefusedAndAnExpiredLoginAsksToLogInAgain() {
        // No sign-up is seeded here, so loading the order answers with the not-signed-up toast.
        PayOrderActivity a = Robolectric.buildActivity(PayOrderActivity.class).setup().get();
        waitToast("您还没有报名，请先填写报名资料");
        click(a.findViewById(R.id.tv_registered));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // A valid package result still leaves "无" because no order was loaded.
        shadowOf(a).receiveResult(pick.intent, 4, new Intent().putExtra("id", "2").putExtra("pirce", "200").putExtra("name", "早鸟报名立减200元"));
        assertEquals("无", text(a.getWindow().getDecorView(), R.id.tv_registered));
        View sheet = sheet(a);
        click(sheet.findViewById(R.id.btn_commit));
        waitToast("未获取到报名ID，请重试！");
        // Committing without an order id is refused before any fee order is stored.
        assertEquals(0, Backend.where("pay_orders", "kind", "bmf").size());

        // A stale token makes the order request fail authentication, and a new pay screen asks to
        // log in again.
        API.setToken("stale");
        Robolectric.buildActivity(PayOrderActivity.class).setup();
        waitDialog("登录信息已失效，请重新登录！");
    }
}
