/*
 * Robolectric tests for the package detail screen, the feed's apply button and the
 * MaterialActivity sign-up form, all run against the harness backend. signedUp stores a sign-up
 * row for user 1 with order_id 501. Tests later change that row's state in place to steer the
 * answers the screens get. pick and dialogPick operate the form's popup lists and picker dialogs.
 * submit fills in a complete form, so a test can check what the screen does for each sign-up
 * state.
 */
package com.example.administrator.parrotdriving.Home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.webkit.WebView;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.AppHarness;
import com.example.administrator.parrotdriving.Home.activity.DrivingeliteActivity;
import com.example.administrator.parrotdriving.Home.activity.MaterialActivity;
import com.example.administrator.parrotdriving.Home.activity.PayOrderActivity;
import com.example.administrator.parrotdriving.Home.activity.TrylearnActivity;
import com.example.administrator.parrotdriving.MainActivity;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.wcg.login.activity.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.example.administrator.parrotdriving.Home.HomeFeedTest.click;
import static com.example.administrator.parrotdriving.Home.HomeFeedTest.next;
import static com.example.administrator.parrotdriving.Home.HomeFeedTest.row;
import static com.example.administrator.parrotdriving.Home.HomeFeedTest.text;
import static com.example.administrator.parrotdriving.Home.HomeFeedTest.waitDialog;
import static com.example.administrator.parrotdriving.Home.HomeFeedTest.waitStarted;
import static com.example.administrator.parrotdriving.Home.HomeFeedTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Package detail, the sign-up routing by bm_status and the sign-up form. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    static {
        AppHarness.start();
    }

    @Before
    public void setUp() {
        AppHarness.reset();
        // apply() builds the main screen, which reads a position (see MainActivityTest), so
        // location permission is granted for every test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Gives the seeded account a sign-up in state ("unpaid", "paid", "finished"). */
    static JsonObject signedUp(String state) {
        // The returned object is the stored row itself: tests call addProperty on it and the next
        // request sees the new state, as applyRoutesByTheSignUpStatus relies on.
        return Backend.add("signups", Backend.json("user_id", "1", "order_id", 501, "name", "测试学员", "phone", AppHarness.PHONE,
                "kc_id", "1", "cd_id", "2", "hk", "1", "state", state));
    }

    @Test
    public void packageDetailShowsThePackageAndItsBannerOpensItsPage() {
        DrivingeliteActivity a = Robolectric.buildActivity(DrivingeliteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DrivingeliteActivity.class).putExtra("id", "1")).setup().get();
        View v = a.getWindow().getDecorView();
        // The manual price fills in only once the package request answers.
        AppHarness.waitFor("the package", () -> !text(v, R.id.manual_price).isEmpty());
        assertEquals("驾驶精英班", text(v, R.id.tv_title));
        assertEquals("3800元", text(v, R.id.manual_price));
        assertEquals("4200元", text(v, R.id.transmission_price));
        assertEquals("大众捷达（手动）/ 大众朗逸（自动）", text(v, R.id.car_type));
        assertEquals("周一至周日 09:00-18:00，可预约", text(v, R.id.driving_time));
        click(a.findViewById(R.id.iv_banner));
        Intent page = next(a, TrylearnActivity.class);
        TrylearnActivity t = Robolectric.buildActivity(TrylearnActivity.class, page).setup().get();
        // The banner's page is a backend-served HTML page chosen for package 1.
        assertEquals(Backend.base() + "/html/tc1.html", shadowOf((WebView) t.findViewById(R.id.webview)).getLastLoadedUrl());

        DrivingeliteActivity none = Robolectric.buildActivity(DrivingeliteActivity.class).setup().get();
        waitToast("没有这个套餐");
        // With no package, the banner gets no click handler, so it cannot open a page.
        assertFalse(none.findViewById(R.id.iv_banner).hasOnClickListeners());
    }

    /** Taps the feed's apply button and lets bm_status answer. */
    private static MainActivity apply() {
        // A fresh HomeFeedTest supplies its home() helper, and its main field gives the
        // MainActivity that started activities are checked against.
        HomeFeedTest feed = new HomeFeedTest();
        View v = feed.home();
        click(v.findViewById(R.id.apply_line));
        return feed.main;
    }

    @Test
    public void applyRoutesByTheSignUpStatus() {
        MainActivity m = apply();
        // Without a login the apply button shows a login prompt, and its bank_home button leads to
        // LoginActivity.
        AlertDialog d = waitDialog("您还没有登录，请登录！");
        click(d.findViewById(R.id.bank_home));
        next(m, LoginActivity.class);

        AppHarness.login();
        // Each later apply() builds a new main screen, so every check reads the sign-up state as
        // it is at that moment: none opens the form, unpaid opens payment, and paid and finished
        // show their dialogs.
        apply();
        waitStarted(MaterialActivity.class);
        JsonObject signup = signedUp("unpaid");
        apply();
        waitStarted(PayOrderActivity.class);
        signup.addProperty("state", "paid");
        apply();
        waitDialog("您已经成功报名，无需再次报名,请前往预约练车！");
        signup.addProperty("state", "finished");
        apply();
        waitDialog("您已完成学业，快去邀请好友加入鹦鹉学车！");
    }

    @Test
    public void packageSignUpOpensTheFormForAResultAndCloseWhenItReturnsFour() {
        // A stale token makes the sign button answer with the re-login dialog instead of opening
        // the form.
        API.setToken("stale");
        DrivingeliteActivity a = Robolectric.buildActivity(DrivingeliteActivity.class).setup().get();
        click(a.findViewById(R.id.btn_sign));
        waitDialog("登录信息已失效，请重新登录！");

        AppHarness.login();
        a = Robolectric.buildActivity(DrivingeliteActivity.class).setup().get();
        DrivingeliteActivity d = a;
        click(a.findViewById(R.id.btn_sign));
        // The form is started only after the sign button's request answers, so the test waits for
        // the started-for-result intent.
        AppHarness.waitFor("the form", () -> shadowOf(d).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult form = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MaterialActivity.class.getName(), form.intent.getComponent().getClassName());
        // The form is requested with code 1; answering code 4 makes the package screen finish,
        // which is the code MaterialActivity sets in
        // submittingAgainSendsToPayOrSaysAlreadySignedUp.
        assertEquals(1, form.requestCode);
        shadowOf(a).receiveResult(form.intent, 4, null);
        assertTrue(a.isFinishing());
    }

    private static MaterialActivity form() {
        MaterialActivity a = Robolectric.buildActivity(MaterialActivity.class).setup().get();
        // No sign-up is seeded by form(), so these prefilled values come from the logged-in
        // account.
        assertEquals("测试学员", ((EditText) a.findViewById(R.id.ed_name)).getText().toString());
        assertEquals(AppHarness.PHONE, ((EditText) a.findViewById(R.id.ed_phone)).getText().toString());
        return a;
    }

    /** Opens the list popup of view id and picks row pos (tapping again until join_bm has answered). */
    private static void pick(Activity a, int id, int pos) {
        // The options come from join_bm, so the list can be empty or short at first. Each attempt
        // taps the field; if there are too few rows it dismisses the popup and retries, otherwise
        // it taps the row. For example, pos 2 needs at least three rows.
        AppHarness.waitFor("the options", () -> {
            click(a.findViewById(id));
            PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            RecyclerView list = w.getContentView().findViewById(R.id.rl_groupsss);
            if (list.getAdapter().getItemCount() <= pos) w.dismiss();
            else click(row(list, pos));
            // Done only when the popup has closed after a real row tap; a dismiss on a short list
            // also closes it, so the row count is checked again.
            return !w.isShowing() && list.getAdapter().getItemCount() > pos;
        });
    }

    /** Taps view id, waits for the picker dialog and takes what it shows. */
    private static void dialogPick(Activity a, int id) {
        click(a.findViewById(id));
        // Waits until the picker dialog is up with its positive button visible, then accepts
        // whatever value it shows.
        AppHarness.waitFor("the picker", () -> HomeFeedTest.dialog() != null
                && HomeFeedTest.dialog().getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() == View.VISIBLE);
        click(HomeFeedTest.dialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void commitRefused(MaterialActivity a, String message) {
        // Clearing the toasts first means only a toast from this commit can satisfy the assertion.
        ShadowToast.reset();
        click(a.findViewById(R.id.btn_commit));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formRefusesMissingFieldsThenSubmitsAndOffersToPay() {
        AppHarness.login();
        MaterialActivity a = form();
        EditText name = a.findViewById(R.id.ed_name), phone = a.findViewById(R.id.ed_phone);
        name.setText("");
        // The checks fire one at a time in a fixed order: name, phone, type, household, time,
        // address, then detail length. Each step fills one field to move on to the next refusal.
        commitRefused(a, "请输入姓名!");
        name.setText("王小明");
        phone.setText("16912345678");
        commitRefused(a, "手机号码不正确!");
        phone.setText("13912345678");
        commitRefused(a, "请选择驾考类型!");
        pick(a, R.id.tv_type, 1);
        assertEquals("C2(自动挡小型汽车)", text(a.getWindow().getDecorView(), R.id.tv_type));
        pick(a, R.id.tv_place, 2);
        commitRefused(a, "请选择户口类型!");
        pick(a, R.id.tv_registered, 1);
        assertEquals("本地户口", text(a.getWindow().getDecorView(), R.id.tv_registered));
        commitRefused(a, "请选择预约时间!");
        dialogPick(a, R.id.tv_time);
        String time = text(a.getWindow().getDecorView(), R.id.tv_time);
        // The date part depends on the day the test runs, so only the format and the picker's time
        // are matched.
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d 16:43"));
        commitRefused(a, "请选择地址!");
        dialogPick(a, R.id.tv_adress);
        assertEquals("四川省成都市青羊区", text(a.getWindow().getDecorView(), R.id.tv_adress));
        EditText detail = a.findViewById(R.id.ed_adress);
        detail.setText("人民路1");
        commitRefused(a, "详细地址不能少于5个字!");
        detail.setText("人民中路一段8号");
        click(a.findViewById(R.id.btn_commit));

        AlertDialog done = waitDialog("将有客服人员联系您，二次确认预约信息。感谢您的使用！");
        JsonObject s = Backend.find("signups", "user_id", "1");
        // Type row 1 is stored as kc_id 2, place row 2 as cd_id 3 and household row 1 as hk 1, and
        // the new sign-up starts unpaid.
        assertEquals("王小明|13912345678|2|3|1|" + time + "|四川省成都市青羊区|人民中路一段8号|unpaid",
                String.join("|", Backend.s(s, "name"), Backend.s(s, "phone"), Backend.s(s, "kc_id"), Backend.s(s, "cd_id"),
                        Backend.s(s, "hk"), Backend.s(s, "bespeak_time"), Backend.s(s, "address"), Backend.s(s, "address_detail"),
                        Backend.s(s, "state")));
        // The dialog's see_detail button goes on to the payment screen.
        click(done.findViewById(R.id.see_detail));
        next(a, PayOrderActivity.class);
    }

    /** A filled-in form submitted (the sign-up status decides the answer). */
    private static MaterialActivity submit() {
        MaterialActivity a = form();
        // Only type and household are picked from lists here; time and address keep the pickers'
        // shown values.
        pick(a, R.id.tv_type, 0);
        pick(a, R.id.tv_registered, 0);
        dialogPick(a, R.id.tv_time);
        dialogPick(a, R.id.tv_adress);
        ((EditText) a.findViewById(R.id.ed_adress)).setText("人民中路一段8号");
        click(a.findViewById(R.id.btn_commit));
        return a;
    }

    @Test
    public void submittingAgainSendsToPayOrSaysAlreadySignedUp() {
        AppHarness.login();
        JsonObject signup = signedUp("unpaid");
        MaterialActivity a = submit();
        // With an unpaid sign-up the form sends the user straight to payment once the backend
        // answers.
        AppHarness.waitFor("the order", () -> shadowOf(a).peekNextStartedActivity() != null);
        next(a, PayOrderActivity.class);
        assertEquals(4, shadowOf(a).getResultCode());

        signup.addProperty("state", "paid");
        MaterialActivity b = submit();
        AlertDialog d = waitDialog("已经报名，请前往预约练车！");
        click(d.findViewById(R.id.bank_home));
        next(b, MainActivity.class);
        // The paid resubmission shows the already-signed-up dialog and adds no second sign-up row.
        assertEquals(1, Backend.where("signups", "user_id", "1").size());
    }
}
