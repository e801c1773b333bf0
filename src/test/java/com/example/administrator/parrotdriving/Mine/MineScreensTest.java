/*
 * Robolectric tests drive the lesson, coupon, profile, About and feedback screens and check both
 * what they show and what the Backend store then holds. setUp resets state before every test, and
 * most tests log in first. Activities are opened and read through the static helpers imported from
 * MineTabTest, and AppHarness.waitFor holds each step until its asynchronous answer has landed.
 * When an activity returns a result, the test passes it back with receiveResult. Local helpers
 * fill and confirm input dialogs, wait for a list to reach a row count, fetch the newest popup and
 * tap the rating stars.
 */
package com.example.administrator.parrotdriving.Mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.AppHarness;
import com.example.administrator.parrotdriving.MainActivity;
import com.example.administrator.parrotdriving.Mine.activity.AboutActvity;
import com.example.administrator.parrotdriving.Mine.activity.CommentActivity;
import com.example.administrator.parrotdriving.Mine.activity.CouponsActivity;
import com.example.administrator.parrotdriving.Mine.activity.CouponsDetailActivity;
import com.example.administrator.parrotdriving.Mine.activity.FulfillActivity;
import com.example.administrator.parrotdriving.Mine.activity.OpinionActvity;
import com.example.administrator.parrotdriving.Mine.activity.PersonalActivity;
import com.example.administrator.parrotdriving.Mine.activity.RecharDetailActivity;
import com.example.administrator.parrotdriving.Mine.activity.WaltActivity;
import com.example.administrator.parrotdriving.R;
import com.google.gson.JsonObject;
import com.hedgehog.ratingbar.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;

import backend.Backend;

import static com.example.administrator.parrotdriving.Mine.MineTabTest.click;
import static com.example.administrator.parrotdriving.Mine.MineTabTest.dialog;
import static com.example.administrator.parrotdriving.Mine.MineTabTest.next;
import static com.example.administrator.parrotdriving.Mine.MineTabTest.open;
import static com.example.administrator.parrotdriving.Mine.MineTabTest.row;
import static com.example.administrator.parrotdriving.Mine.MineTabTest.text;
import static com.example.administrator.parrotdriving.Mine.MineTabTest.waitDialog;
import static com.example.administrator.parrotdriving.Mine.MineTabTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My lessons (upcoming, to rate, finished), coupons, personal info, About and feedback. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {
    static {
        // Runs once when the class loads, before any setUp; reset() then restores state between
        // tests.
        AppHarness.start();
    }

    /**
     * The record of user 1, looked up after each reset so it belongs to the data this test starts
     * from.
     */
    private JsonObject account;

    @Before
    public void setUp() {
        AppHarness.reset();
        // Permissions are granted after reset on every run, so each test starts with both of them
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
        account = Backend.find("accounts", "user_id", "1");
    }

    /** Fills the open input dialog and confirms. */
    private static void answer(String one, String two) {
        ((EditText) dialog().findViewById(R.id.ed_one)).setText(one);
        // ed_two is filled only when two is given; single-field dialogs such as the name edit pass
        // null.
        if (two != null) ((EditText) dialog().findViewById(R.id.ed_two)).setText(two);
        // dialog() returns null when no dialog is showing, so calling this without an open input
        // dialog throws a NullPointerException.
        dialog().findViewById(R.id.see_detail).performClick();
    }

    @Test
    public void renamedProfileComesBackToTheTab() {
        AppHarness.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = MineTabTest.mine(main).getView();
        // iv_see starts PersonalActivity for a result, and the test keeps that request so it can
        // answer it later.
        tab.findViewById(R.id.iv_see).performClick();
        AppHarness.idle();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        PersonalActivity p = open(PersonalActivity.class, started.intent);
        // The phone field showing the harness phone marks the profile as loaded, so the name edit
        // does not begin before the profile has arrived.
        AppHarness.waitFor("profile", () -> text(p, R.id.tv_phone).equals(AppHarness.PHONE));
        click(p, R.id.name);
        answer("王小明", null);
        waitToast("姓名修改成功");
        assertEquals("王小明", Backend.s(account, "name"));
        // The profile screen returns result code 4, and the test forwards that same code to main,
        // after which the tab must show the new name.
        assertEquals(4, shadowOf(p).getResultCode());
        shadowOf(main).receiveResult(started.intent, 4, null);
        AppHarness.waitFor("the tab's new name", () -> text(tab, R.id.tv_name).equals("王小明"));
    }

    @Test
    public void phoneAndPasswordNeedTheRightPassword() {
        AppHarness.login();
        PersonalActivity p = open(PersonalActivity.class, null);
        click(p, R.id.phone);
        // A wrong password is rejected with a toast while the dialog stays open, so the next
        // answer() reuses the same dialog.
        answer("13900000000", "wrong1");
        waitToast("登录密码错误");
        answer("13900000000", AppHarness.PASSWORD);
        waitToast("手机号修改成功");
        assertEquals("13900000000", API.getPhone());
        click(p, R.id.password);
        // In the password dialog the first field takes the current password and the second the new
        // one.
        answer(AppHarness.PASSWORD, "654321");
        waitToast("密码修改成功");
        // The stored hash covers the new phone followed by the new password, i.e. md5 of
        // 13900000000654321, so this check also proves the phone change was kept.
        assertEquals(Backend.md5("13900000000654321"), Backend.s(account, "password"));
    }

    @Test
    public void pickedPhotoBecomesTheAvatar() {
        AppHarness.login();
        PersonalActivity p = open(PersonalActivity.class, null);
        click(p, R.id.avatar);
        // Tapping the avatar must open a picker for a result, and its intent is reused below as
        // the request being answered.
        Intent pick = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 600 by 400 PNG is registered under a content URI with the shadow content resolver, so
        // the activity reads real image bytes when it opens the returned URI.
        Bitmap photo = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        waitToast("头像修改成功");
        // The avatar path lies under Backend.base() and has user id 1 in the file name; only this
        // prefix is compared, so the rest of the file name is not checked.
        assertTrue(Backend.s(account, "path").startsWith(Backend.base() + "/img/avatar_1_"));
        // The uploaded image is also stored as a photos record for user 1, with non-empty data.
        assertFalse(Backend.s(Backend.find("photos", "user_id", "1"), "data").isEmpty());
        assertEquals(4, shadowOf(p).getResultCode());
    }

    @Test
    public void aboutShowsServiceAndVersionAndDocuments() {
        // The number is set before the screen opens, so the activity built in setup() already has
        // it to show.
        API.setnPhone("4001234567");
        AboutActvity a = open(AboutActvity.class, null);
        assertEquals("4001234567", text(a, R.id.tv_phone));
        click(a, R.id.ed_phone);
        // Confirming the call dialog starts ACTION_DIAL, which only puts the number on the dialer
        // and does not place the call.
        dialog().findViewById(R.id.see_detail).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
        click(a, R.id.updata);
        waitToast("已是最新版本，无需更新！");
        click(a, R.id.preserve);
        // The document button opens RecharDetailActivity with type "3", and that page then shows
        // the personal-information agreement title and URL.
        Intent doc = next(a, RecharDetailActivity.class);
        assertEquals("3", doc.getStringExtra("type"));
        RecharDetailActivity d = open(RecharDetailActivity.class, doc);
        assertEquals("个人信息保护协议", text(d, R.id.tv_title));
        // The WebView shadow records the last URL loaded, and that URL must be API.poly_grxxsm.
        assertEquals(API.poly_grxxsm, shadowOf((android.webkit.WebView) d.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void feedbackGoesToTheServicePhone() {
        OpinionActvity a = open(OpinionActvity.class, null);
        // Three taps check, in order: empty content, content while no service phone is set, and
        // finally a message that can be sent.
        a.findViewById(R.id.btn_commit).performClick();
        waitToast("请输入您的意见或建议！");
        ((EditText) a.findViewById(R.id.ed_content)).setText("希望增加夜间练车时段");
        a.findViewById(R.id.btn_commit).performClick();
        waitToast("没有检测到电话号码！");
        API.setnPhone("4001234567");
        a.findViewById(R.id.btn_commit).performClick();
        // With both present, the text goes to an SMS app as an smsto: intent, with the message in
        // the sms_body extra.
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:4001234567", sms.getDataString());
        assertEquals("希望增加夜间练车时段", sms.getStringExtra("sms_body"));
    }

    /**
     * Waits until the list has an adapter with exactly rows items, then returns the list for row()
     * lookups.
     */
    private static RecyclerView list(android.app.Activity a, int id, int rows) {
        RecyclerView rv = a.findViewById(id);
        AppHarness.waitFor(rows + " rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        return rv;
    }

    private static PopupWindow popup() {
        // This is the newest popup the whole application showed, not one tied to a given activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void upcomingLessonShowsItsCodeAndCanBeCancelled() {
        AppHarness.login();
        // Dating the booking for tomorrow keeps it in the future on whatever day the test runs, so
        // it appears among the upcoming lessons.
        String tomorrow = LocalDate.now().plusDays(1).toString();
        JsonObject b = Backend.add("bookings", Backend.json("id", "950", "user_id", "1", "course_id", "3@" + tomorrow,
                "date", tomorrow, "date_detail", "14:00-16:00", "course_type", "坡道定点", "jl_id", "1", "jl_name", "王建国",
                "type", "科目二", "cd_id", "1", "name", "天府训练场", "state", "未到", "key", "660912"));
        WaltActivity a = open(WaltActivity.class, null);
        RecyclerView rv = list(a, R.id.rc_coupon, 1);
        // The time cell joins the date and the time slot with two spaces.
        assertEquals(tomorrow + "  14:00-16:00", text(row(rv, 0), R.id.time));
        assertEquals("查看签到码", text(row(rv, 0), R.id.pay));
        row(rv, 0).findViewById(R.id.pay).performClick();
        // The check-in code shown must be the booking's key field.
        waitDialog(R.id.content, "660912");
        // Closing the code dialog first leaves the cancel confirmation as the only dialog that
        // dialog() can find next.
        dialog().findViewById(R.id.cancel).performClick();
        row(rv, 0).findViewById(R.id.cancel).performClick();
        assertEquals("您确定需要取消本次练车吗？", text(dialog().getWindow().getDecorView(), R.id.tv_contens));
        dialog().findViewById(R.id.see_detail).performClick();
        // Both toasts are checked with showedToast, because the empty-list toast can replace the
        // success toast as the latest one before waitToast sees it.
        AppHarness.waitFor("cancelled", () -> ShadowToast.showedToast("取消成功!") && ShadowToast.showedToast("暂无课程"));
        assertEquals("已取消", Backend.s(b, "state"));
        // The booking record's state has changed and the list is left with no rows.
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    /** Touches the popup's stars at the right half of star n. */
    private static void rate(int n) {
        RatingBar bar = popup().getContentView().findViewById(R.id.ratingbar);
        // Each star spans a fifth of the bar's laid-out width, and x = star*n - 2 lands just
        // inside the right end of star n. For example, a width of 1000 gives star 200, and n 4
        // gives x 798.
        float star = bar.getWidth() / 5f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point and time form the tap the bar reads.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, star * n - 2, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, star * n - 2, 5, 0));
    }

    @Test
    public void ratingNeedsStarsAndATagThenCountsForTheCoach() {
        AppHarness.login();
        CommentActivity a = open(CommentActivity.class, null);
        RecyclerView rv = list(a, R.id.rc_coupon, 1);
        assertEquals("已完成", text(row(rv, 0), R.id.cancel));
        row(rv, 0).findViewById(R.id.pay).performClick();
        View pop = popup().getContentView();
        // Measuring at 1080 wide and laying out gives the bar a real width. Before layout,
        // getWidth() is 0 and rate() would touch at x -2.
        pop.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        pop.layout(0, 0, 1080, pop.getMeasuredHeight());
        // Submitting with no stars, then with stars but no tag, then with both, checks each rule
        // the popup enforces in turn.
        pop.findViewById(R.id.tv_commit).performClick();
        waitToast("请给课程打分!");
        rate(4);
        pop.findViewById(R.id.tv_commit).performClick();
        waitToast("请选择至少一个课程标签!");
        pop.findViewById(R.id.tv_one).performClick();
        pop.findViewById(R.id.tv_three).performClick();
        pop.findViewById(R.id.tv_commit).performClick();
        waitToast("发表评价成功！");
        JsonObject b = Backend.find("bookings", "id", "901");
        assertEquals("4", Backend.s(b, "eva_level"));
        // The chosen tags are stored as one string joined by a comma and a space.
        assertEquals("耐心细致, 准时守约", Backend.s(b, "eva"));
        // The first evaluation tag of coach 1 must reach a score of 13 after this rating.
        JsonObject tag = Backend.find("coaches", "jl_id", "1").getAsJsonArray("eva_tag").get(0).getAsJsonObject();
        assertEquals("13", Backend.s(tag, "score"));
        AppHarness.waitFor("emptied list", () -> rv.getAdapter().getItemCount() == 0);
        // The success toast is still the latest one, so emptying the list raised no toast after
        // it.
        assertEquals("发表评价成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishedLessonsListRatedAndMissedOnes() {
        AppHarness.login();
        FulfillActivity a = open(FulfillActivity.class, null);
        // The finished lessons come from data present after reset: two rows, one completed and one
        // missed.
        RecyclerView rv = list(a, R.id.rc_coupon, 2);
        assertEquals("侧方停车", text(row(rv, 0), R.id.course));
        assertEquals("已完成", text(row(rv, 0), R.id.cancel));
        assertEquals("未到", text(row(rv, 1), R.id.cancel));
        // A missed lesson shows its status in the orange colour resource.
        assertEquals(a.getResources().getColor(R.color.orange), ((android.widget.TextView) row(rv, 1).findViewById(R.id.cancel)).getCurrentTextColor());
    }

    @Test
    public void couponOpensItsDetail() {
        AppHarness.login();
        CouponsActivity a = open(CouponsActivity.class, null);
        // The expected count is read from the coupons stored for user 1, so the test follows
        // whatever data reset leaves.
        RecyclerView rv = list(a, R.id.rc_couponmm, Backend.where("coupons", "user_id", "1").size());
        assertEquals("练车优惠券", text(row(rv, 0), R.id.tv_name));
        row(rv, 0).performClick();
        // Tapping a row starts the detail screen; next() checks its class, and the same intent
        // then opens it.
        CouponsDetailActivity d = open(CouponsDetailActivity.class, next(a, CouponsDetailActivity.class));
        // The name is awaited before the content is compared, since the detail fills in only after
        // its answer arrives.
        AppHarness.waitFor("detail", () -> text(d, R.id.tv_name).equals("练车优惠券"));
        assertEquals("预约练车时抵扣，每次限用一张", text(d, R.id.tv_content));
    }
}
