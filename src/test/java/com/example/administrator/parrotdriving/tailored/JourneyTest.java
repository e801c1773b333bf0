/*
 * Tests the trip list and a trip's detail screen. trips() opens the list from the ride screen with
 * request 4. detail() finds a trip's row by its created_at value from the backend record, checks
 * the intent's "id", and waits until the order number is shown. popup() taps the pay button and
 * returns the latest PopupWindow, which serves for paying or for rating depending on the trip.
 * Each test then reads the backend records again to check money, state_code and the stored
 * comment.
 */
package com.example.administrator.parrotdriving.tailored;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.example.administrator.parrotdriving.AppHarness;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.tailored.activity.JourneyActivity;
import com.example.administrator.parrotdriving.tailored.activity.JourneyDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import backend.Backend;

import static com.example.administrator.parrotdriving.tailored.Ride.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Trips: the list, a trip's fare, paying it (wallet; WeChat unpaid here) and rating the driver. */
@RunWith(RobolectricTestRunner.class)
public class JourneyTest {
    static {
        AppHarness.start();
    }

    private TailoredActivty tailored;

    @Before
    public void setUp() {
        Ride.reset();
    }

    /** The trip list as tv_right opens it. */
    private JourneyActivity trips() {
        tailored = tailored();
        ShadowActivity.IntentForResult s = started(tailored, R.id.tv_right, JourneyActivity.class, 4);
        return open(JourneyActivity.class, s.intent);
    }

    /** A trip's detail as its row opens it. */
    private JourneyDetailActivity detail(String orderNo) {
        JourneyActivity j = trips();
        // The list shows times and not order numbers, so a row is found through the order's
        // created_at value.
        String created = Backend.s(Backend.find("ride_orders", "order_no", orderNo), "created_at");
        click(row((RecyclerView) j.findViewById(R.id.rl_journey), R.id.time, created));
        Intent i = shadowOf(j).getNextStartedActivity();
        assertEquals(JourneyDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(orderNo, i.getStringExtra("id"));
        JourneyDetailActivity d = open(JourneyDetailActivity.class, i);
        // The shown number drops the first character: "R1004" is shown as "订单号：1004".
        waitText(d, R.id.ordernum, "订单号：" + orderNo.substring(1));
        return d;
    }

    private PopupWindow popup(JourneyDetailActivity d) {
        click(d, R.id.pay);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void tap(PopupWindow p, int id) {
        click(p.getContentView().findViewById(id));
    }

    private static JsonObject order(String no) {
        return Backend.find("ride_orders", "order_no", no);
    }

    @Test
    public void tripsListAndLiveTripGoesBack() {
        JourneyActivity j = trips();
        RecyclerView rv = (RecyclerView) j.findViewById(R.id.rl_journey);
        View paying = row(rv, R.id.type, "待支付");
        // The list holds four trips, each with its own state text.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("天安门", text(paying, R.id.start));
        assertEquals("立即用车", text(paying, R.id.order_type));
        assertEquals("预约用车", text(row(rv, R.id.type, "已完成"), R.id.order_type));
        click(row(rv, R.id.type, "已取消"));
        // A cancelled trip opens no detail screen, only this toast.
        waitToast("被撤销的订单无详细信息！");

        // The backend record is changed in place, so the list built next reports R1001 with
        // state_code 9.
        order("R1001").addProperty("state_code", 9);
        j = open(JourneyActivity.class, null);
        click(row((RecyclerView) j.findViewById(R.id.rl_journey), R.id.start, "北京南站"));
        // Tapping this trip ends the list with result 4 and hands back order_no and order_code,
        // instead of opening the detail screen.
        assertEquals(4, shadowOf(j).getResultCode());
        assertEquals("R1001", shadowOf(j).getResultIntent().getStringExtra("order_no"));
        assertEquals(9, shadowOf(j).getResultIntent().getIntExtra("order_code", 0));
    }

    @Test
    public void fareAndPayByWallet() {
        JourneyDetailActivity d = detail("R1004");
        assertEquals("¥10.0", text(d, R.id.qibufei));
        assertEquals("实际支付\t\t¥36.5", text(d, R.id.payprice));
        assertEquals("支付", text(d, R.id.pay));
        PopupWindow p = popup(d);
        // The popup formats the 36.5 fare with two decimals.
        assertEquals("36.50", text(p.getContentView(), R.id.tv_price));
        tap(p, R.id.wallet);
        tap(p, R.id.btn_commits);
        waitToast("支付成功！");
        waitText(d, R.id.pay, "评价");
        // The balance starts at 500.00 (see weChatPayAnswersUnpaid), and 500.00 − 36.50 = 463.50.
        assertEquals("463.50", Backend.s(Backend.find("accounts", "user_id", "1"), "money"));
        assertEquals(7, order("R1004").get("state_code").getAsInt());
    }

    @Test
    public void walletShortOfMoneyStaysUnpaid() {
        // 20.00 is less than the 36.50 fare.
        Backend.find("accounts", "user_id", "1").addProperty("money", "20.00");
        JourneyDetailActivity d = detail("R1004");
        PopupWindow p = popup(d);
        tap(p, R.id.cb_wallet);
        tap(p, R.id.btn_commits);
        waitToast("钱包余额不足，请充值或选择其他支付方式");
        assertEquals(5, order("R1004").get("state_code").getAsInt());
    }

    @Test
    public void weChatPayAnswersUnpaid() {
        JourneyDetailActivity d = detail("R1004");
        PopupWindow p = popup(d);
        // Without a tap on a wallet control the default method is used, and here that method
        // answers unpaid: no money is taken and state_code stays 5.
        tap(p, R.id.btn_commits);
        waitToast("支付失败，请重试！");
        assertEquals("支付", text(d, R.id.pay));
        assertEquals(5, order("R1004").get("state_code").getAsInt());
        assertEquals("500.00", Backend.s(Backend.find("accounts", "user_id", "1"), "money"));
    }

    @Test
    public void rateFiveStarsWithTags() {
        JourneyDetailActivity d = detail("R1003");
        assertEquals("评价", text(d, R.id.pay));
        PopupWindow p = popup(d);
        assertEquals("服务非常好", text(p.getContentView(), R.id.content));
        // No star is touched, so the score stays 5, the score whose text is "服务非常好".
        tap(p, R.id.tv_three);
        tap(p, R.id.tv_commit);
        waitToast("评价成功！");
        // Once rated, the trip offers no pay or rate button.
        AppHarness.waitFor("rated", () -> d.findViewById(R.id.pay).getVisibility() == View.GONE);
        JsonObject comment = order("R1003").getAsJsonObject("comment");
        assertEquals(5, comment.get("score").getAsInt());
        assertEquals("[\"主动开门\",\"车内整洁\"]", comment.get("tags").toString());
    }

    @Test
    public void lowRatingSendsItsScoreAndComplaints() {
        JourneyDetailActivity d = detail("R1003");
        PopupWindow p = popup(d);
        tap(p, R.id.tv_two);
        // a new score redraws the tags unchosen: they can be chosen again
        View bar = p.getContentView().findViewById(R.id.ratingbar);
        // Assumes each star is 32 dp wide. x = 3 × star − 1 lies just inside the third star, so
        // the touch sets score 3; at density 1.0 that is x = 95.
        float star = 32 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, star * 3 - 1, 5, 0));
        assertEquals("服务态度良好", text(p.getContentView(), R.id.content));
        assertEquals("车内脏乱", text(p.getContentView(), R.id.tv_three));
        // tv_two is tapped again after the redraw. The stored tags come from the labels shown for
        // score 3.
        tap(p, R.id.tv_two);
        tap(p, R.id.tv_commit);
        waitToast("评价成功！");
        JsonObject comment = order("R1003").getAsJsonObject("comment");
        assertEquals(3, comment.get("score").getAsInt());
        assertEquals("[\"态度恶劣\",\"故意绕路\"]", comment.get("tags").toString());
    }
}
