/*
 * Tests the ride screen TailoredActivty. pick() opens an address picker by its row and request
 * code, taps a history entry and hands the result back. withEnds() sets 北京南站 as the destination
 * and waits for the discounted estimate. Further tests cover the estimate and coupon screens,
 * calling a car through the polled order states up to the fare, cancelling, booking ahead, coming
 * back to a live order, and the airport pickup's form checks. order(state) reads the backend order
 * found for a state, so a test can check what the app sent.
 */
package com.example.administrator.parrotdriving.tailored;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.example.administrator.parrotdriving.AppHarness;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.tailored.activity.EstimateDetailActivity;
import com.example.administrator.parrotdriving.tailored.activity.JourneyDetailActivity;
import com.example.administrator.parrotdriving.tailored.activity.SelectCouponActivity;
import com.example.administrator.parrotdriving.tailored.activity.SerchDepartureActvity;
import com.example.administrator.parrotdriving.tailored.activity.SerchDesinationActvity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;

import static com.example.administrator.parrotdriving.tailored.Ride.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The ride screen: ends, estimate, coupon, calling a car and following the order. */
@RunWith(RobolectricTestRunner.class)
public class TailoredTest {
    static {
        AppHarness.start();
    }

    @Before
    public void setUp() {
        Ride.reset();
    }

    /** Picks an address from the history of the picker that row id opens (request req). */
    static void pick(TailoredActivty t, int id, Class<? extends android.app.Activity> picker, int req, String name) {
        // The picker is built from the very intent the ride screen started, so any extras it
        // carries reach the picker.
        ShadowActivity.IntentForResult s = started(t, id, picker, req);
        android.app.Activity p = open(picker, s.intent);
        click(row((RecyclerView) p.findViewById(R.id.rl_adress), R.id.name, name));
        back(t, s, p);
    }

    /** The default start and 北京南站 (5.1 km: 27.75 yuan, best coupon 10 yuan). */
    static TailoredActivty withEnds() {
        TailoredActivty t = tailored();
        pick(t, R.id.gowhere, SerchDesinationActvity.class, 2, "北京南站");
        // Waiting on the price means the estimate has answered before a test goes on; 27.75 − 10 =
        // 17.75.
        waitText(t, R.id.pirice, "约17.75元");
        return t;
    }

    static JsonObject order(String state) {
        return Backend.find("ride_orders", "state", state);
    }

    @Test
    public void chooseBothEnds() {
        TailoredActivty t = tailored();
        assertEquals("当前位置", text(t, R.id.location));
        pick(t, R.id.gowhere, SerchDesinationActvity.class, 2, "北京南站");
        assertEquals("北京南站", text(t, R.id.terminus));
        // the start picker answers 5 too: the request code keeps it on the start
        pick(t, R.id.dingwei, SerchDepartureActvity.class, 1, "王府井");
        assertEquals("王府井", text(t, R.id.location));
        assertEquals("北京南站", text(t, R.id.terminus));
    }

    @Test
    public void estimateDetailsAndCoupon() {
        TailoredActivty t = withEnds();
        assertEquals("专车立减10元", text(t, R.id.quanname));
        // −1 is the request code Android records for a plain startActivity, so the estimate screen
        // returns no result.
        ShadowActivity.IntentForResult s = started(t, R.id.oldprice, EstimateDetailActivity.class, -1);
        EstimateDetailActivity e = open(EstimateDetailActivity.class, s.intent);
        assertEquals("行程总费用\t\t￥27.75", text(e, R.id.macthprice));
        assertEquals("预估费用\t\t￥17.75", text(e, R.id.payprice));
        // Five fee lines make up the 27.75 total.
        assertEquals(5, ((RecyclerView) e.findViewById(R.id.es_ry)).getAdapter().getItemCount());

        s = started(t, R.id.conname, SelectCouponActivity.class, 3);
        SelectCouponActivity c = open(SelectCouponActivity.class, s.intent);
        click(row((RecyclerView) c.findViewById(R.id.rc_coupon), R.id.tv_content, "专车立减5元"));
        back(t, s, c);
        // Swapping to the 5-yuan coupon gives 27.75 − 5 = 22.75.
        assertEquals("约22.75元", text(t, R.id.pirice));
        assertEquals("专车立减5元", text(t, R.id.quanname));
    }

    @Test
    public void estimateDetailsShowChosenCoupon() {
        TailoredActivty t = withEnds();
        ShadowActivity.IntentForResult s = started(t, R.id.conname, SelectCouponActivity.class, 3);
        SelectCouponActivity c = open(SelectCouponActivity.class, s.intent);
        click(row((RecyclerView) c.findViewById(R.id.rc_coupon), R.id.tv_content, "专车立减5元"));
        back(t, s, c);
        EstimateDetailActivity e = open(EstimateDetailActivity.class, started(t, R.id.oldprice, EstimateDetailActivity.class, -1).intent);
        assertEquals("专车立减5元 -￥5.0", text(e, R.id.conpon_name) + " " + text(e, R.id.youhuiquan));
        assertEquals("预估费用\t\t￥22.75", text(e, R.id.payprice));
    }

    @Test
    public void refusedEstimateShowsItsText() {
        // Both screens take the estimate answer as the "order" extra and show a refused answer's
        // mes text.
        String refused = "{\"code\":400,\"mes\":\"当前城市暂未开通\"}";
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SelectCouponActivity.class).putExtra("order", refused);
        open(SelectCouponActivity.class, i);
        waitToast("当前城市暂未开通");
        // Clears the first toast, so the second wait cannot pass on it.
        org.robolectric.shadows.ShadowToast.reset();
        i = new Intent(RuntimeEnvironment.getApplication(), EstimateDetailActivity.class).putExtra("order", refused);
        open(EstimateDetailActivity.class, i);
        waitToast("当前城市暂未开通");
    }

    @Test
    public void callCarUntilDriverComesAndDial() {
        TailoredActivty t = withEnds();
        click(t, R.id.where);
        waitText(t, R.id.tn_name, "等待接单");
        // The address form is hidden while an order is live.
        assertFalse(shown(t, R.id.fragment));
        assertEquals("取消订单", text(t, R.id.where));
        // Each poll comes due after 3 seconds of main-looper time.
        nextPoll();
        waitText(t, R.id.tn_name, "司机正在赶来");
        JsonObject ride = order("司机正在赶来");
        // The order links to its driver through the diver_id field.
        JsonObject driver = Backend.find("ride_drivers", "id", Backend.s(ride, "diver_id"));
        waitText(t, R.id.sj_name, Backend.s(driver, "name"));
        assertEquals(Backend.s(driver, "card"), text(t, R.id.sj_car_num));
        AppHarness.waitFor("driver on the map", () -> t.findViewById(R.id.sj_detail).isShown()
                && "司机".equals(((com.amap.api.maps.MapView) t.findViewById(R.id.map)).getMap().getMarkers().get(0).getTitle()));
        // Granted just before the dial tap, so the call intent is started and not refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(t, R.id.sj_phone);
        Intent dial = shadowOf(t).getNextStartedActivity();
        assertEquals("tel:" + Backend.s(driver, "phone"), dial.getDataString());
        // the ride goes on and ends: its fare opens to be paid, the screen is free again
        AppHarness.waitFor("the fare", () -> {
            nextPoll();
            Intent next = shadowOf(t).peekNextStartedActivity();
            return next != null && JourneyDetailActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals(Backend.s(ride, "order_no"), shadowOf(t).getNextStartedActivity().getStringExtra("id"));
        // ride is the record found earlier, read again now that the trip has ended.
        assertEquals("待支付", Backend.s(ride, "state"));
        assertEquals("呼叫专车", text(t, R.id.where));
    }

    @Test
    public void cancelWaitingOrder() {
        TailoredActivty t = withEnds();
        click(t, R.id.where);
        waitText(t, R.id.tn_name, "等待接单");
        click(t, R.id.where);
        waitToast("订单已取消");
        assertTrue(shown(t, R.id.fragment));
        assertEquals("呼叫专车", text(t, R.id.where));
        assertEquals(4, order("已取消").get("state_code").getAsInt());
        // Two cancelled orders: the seeded one from the trip list and this one.
        assertEquals(2, Backend.where("ride_orders", "state", "已取消").size());
    }

    @Test
    public void bookedRideShowsReservation() {
        TailoredActivty t = withEnds();
        // Switching to a booked ride shows the time row, and calling without a time is refused.
        click(t, R.id.order);
        assertTrue(shown(t, R.id.shijian));
        click(t, R.id.where);
        waitToast("请选择出发时间");
        click(t, R.id.shijian);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 of the time dialog. The time it writes is read back to find the order.
        shadowOf(d).clickOnItem(2);
        String time = text(t, R.id.times);
        click(t, R.id.where);
        AppHarness.waitFor("reservation", () -> shown(t, R.id.subscribe_waite));
        assertEquals(time, text(t, R.id.subscribe_time));
        assertEquals("北京南站", text(t, R.id.subscribe_zhongdian));
        nextPoll();
        AppHarness.waitFor("booked driver", () -> shown(t, R.id.subscribe_sj) && !text(t, R.id.subscribe_sj_name).isEmpty());
        // A booked ride shows its driver in the reservation panel, not in the live driver panel.
        assertFalse(shown(t, R.id.sj_detail));
        assertEquals("预约成功", Backend.s(Backend.find("ride_orders", "departure_time", time), "state"));
    }

    @Test
    public void comingBackShowsLiveOrder() {
        TailoredActivty t = withEnds();
        click(t, R.id.where);
        waitText(t, R.id.tn_name, "等待接单");
        // Finishing and opening a new screen shows that the live order is found again on start.
        t.finish();
        TailoredActivty again = open(TailoredActivty.class, null);
        waitText(again, R.id.tn_name, "等待接单");
        assertFalse(shown(again, R.id.change));
        assertEquals("取消订单", text(again, R.id.where));
    }

    @Test
    public void airportRideNeedsDestinationTimeAndFlight() {
        TailoredActivty t = tailored();
        // Pickup mode shows the flight and pickup rows, hides the ride and drop-off rows, and
        // fills in the account's phone.
        click(t, R.id.pickup);
        assertTrue(shown(t, R.id.hangban) && shown(t, R.id.jieji));
        assertFalse(shown(t, R.id.chengzuo) || shown(t, R.id.songji));
        assertEquals(AppHarness.PHONE, text(t, R.id.jieji_tv));
        // The checks run in order: destination first, then the flight number once a time is
        // chosen.
        click(t, R.id.where);
        waitToast("请选择目的地");
        pick(t, R.id.gowhere, SerchDesinationActvity.class, 2, "首都国际机场T3");
        click(t, R.id.shijian);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        click(t, R.id.where);
        waitToast("请输入航班号");
        ((android.widget.EditText) t.findViewById(R.id.flight)).setText("CA1234");
        click(t, R.id.where);
        AppHarness.waitFor("reservation", () -> shown(t, R.id.subscribe));
        // The flight number and the pickup service reach the order's extra_info.
        assertEquals("CA1234", order("等待接单").getAsJsonObject("extra_info").get("flight_no").getAsString());
        assertEquals("接机", order("等待接单").getAsJsonObject("extra_info").get("service").getAsString());
    }
}
