/*
 * Robolectric tests of the Mine tab inside MainActivity, together with the static helpers that
 * MineScreensTest and WalletTest import. The helpers read view text by id, find the dialog that is
 * showing and the newest toast, lay out RecyclerView rows, check and consume started intents, and
 * build activities through their full setup. Tests wait on conditions through AppHarness.waitFor
 * instead of sleeping. tab() builds MainActivity, switches to the Mine tab and fills the main and
 * mine fields, which tap, scan and the tests use afterwards.
 */
package com.example.administrator.parrotdriving.Mine;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.AppHarness;
import com.example.administrator.parrotdriving.MainActivity;
import com.example.administrator.parrotdriving.Mine.activity.CodeActvity;
import com.example.administrator.parrotdriving.Mine.activity.OpinionActvity;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.wcg.login.activity.LoginActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab: profile, login gate, QR card, scanning a friend, sharing. Helpers for this package too. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    static {
        AppHarness.start();
    }

    @Before
    public void setUp() {
        AppHarness.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
    }

    /**
     * The view is cast to TextView, so an id on any other kind of view throws ClassCastException,
     * and a missing id throws NullPointerException.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        // The search starts at the window's decor view, so the whole activity window is covered.
        return text(a.getWindow().getDecorView(), id);
    }

    /** The latest android.app.AlertDialog while it shows, else null. */
    public static AlertDialog dialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // A dismissed dialog counts as none, so callers see null once it closes.
        return d != null && d.isShowing() ? d : null;
    }

    public static void waitDialog(int id, String shown) {
        // The id is looked up before its text is read, so a dialog without that view keeps the
        // wait going instead of throwing.
        AppHarness.waitFor("dialog " + shown, () -> dialog() != null && dialog().findViewById(id) != null
                && shown.equals(text(dialog().getWindow().getDecorView(), id)));
    }

    public static void waitToast(String shown) {
        // Only the latest toast is compared, so a toast that is shown and then replaced before the
        // check is missed.
        AppHarness.waitFor("toast " + shown, () -> shown.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppHarness.idle();
    }

    /** Row pos of a list, laid out tall enough to hold every row. */
    public static View row(RecyclerView rv, int pos) {
        // Both dimensions are exact, 1080 wide and 20000 tall, so the list binds every row. A row
        // outside the laid-out area would have no view holder, and this would throw
        // NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The next activity a started, which must be of class c. */
    public static Intent next(Activity a, Class<?> c) {
        // getNextStartedActivity takes the intent off the queue, so each call sees the next one,
        // and repeating a check finds nothing.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started, expected " + c.getSimpleName(), i);
        // Only the component's class is compared; the action and the extras are left to the
        // caller.
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    public static <T extends Activity> T open(Class<T> c, Intent i) {
        // With no intent given, an explicit one for class c is made. setup() takes the activity
        // through creation to a resumed, visible state before it is returned.
        return Robolectric.buildActivity(c, i == null ? new Intent(RuntimeEnvironment.getApplication(), c) : i).setup().get();
    }

    /** The main screen on the Mine tab, once the Home tab has loaded (its answers need its views). */
    public static MineFragment mine(MainActivity m) {
        // API.getnPhone() turning non-null is the sign used here that the Home tab has loaded.
        AppHarness.waitFor("the home tab", () -> API.getnPhone() != null);
        click(m, R.id.mine);
        // Returns the first MineFragment the fragment manager holds; if there is none, the test
        // fails with an AssertionError.
        for (Fragment f : m.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) return (MineFragment) f;
        throw new AssertionError("no MineFragment");
    }

    /**
     * These fields are set by tab(), or directly by a test, before tap, scan or next(main, ...)
     * rely on them.
     */
    private MainActivity main;
    private MineFragment mine;

    /**
     * Each call builds a fresh MainActivity and replaces main and mine, so a test calls it once.
     */
    private View tab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mine = mine(main);
        return mine.getView();
    }

    private void tap(View tab, int id) {
        tab.findViewById(id).performClick();
        AppHarness.idle();
    }

    @Test
    public void profileShowsAndPullDownReloads() {
        AppHarness.login();
        View tab = tab();
        AppHarness.waitFor("name", () -> text(tab, R.id.tv_name).equals("测试学员"));
        Backend.find("accounts", "user_id", "1").addProperty("name", "王小明");
        // The store record is changed directly, and then the pull-down refresh must fetch it
        // again.
        mine.onPullDownRefresh();
        // Advancing the main looper by one second runs any refresh work that was posted with a
        // delay.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppHarness.waitFor("reloaded name", () -> text(tab, R.id.tv_name).equals("王小明"));
    }

    @Test
    public void guestGetsTheLoginPromptButMayGiveFeedbackAndShare() {
        View tab = tab();
        // Each of these three taps meets the login dialog. Its bank_home button must start
        // LoginActivity, and next() consumes that intent before the next tap.
        for (int id : new int[]{R.id.wallet, R.id.iv_see, R.id.m_title}) {
            tap(tab, id);
            assertEquals("您还没有登录，请登录！", text(dialog().getWindow().getDecorView(), R.id.tv_contens));
            dialog().findViewById(R.id.bank_home).performClick();
            next(main, LoginActivity.class);
        }
        // Feedback and sharing open without the login dialog.
        tap(tab, R.id.opinion);
        next(main, OpinionActvity.class);
        tap(tab, R.id.share);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The property is set only around the click and cleared in finally, so a failure here
        // cannot carry it into later tests.
        System.setProperty("share.result", "success");
        try {
            pop.getContentView().findViewById(R.id.wechat).performClick();
            waitToast("分享成功");
        } finally {
            System.clearProperty("share.result");
        }
        // A successful share must also close the share popup.
        assertFalse(pop.isShowing());
    }

    @Test
    public void qrCardCarriesIdAndPhoneAndSharesTheInvite() throws Exception {
        AppHarness.login();
        View tab = tab();
        AppHarness.waitFor("profile", () -> text(tab, R.id.tv_name).equals("测试学员"));
        tap(tab, R.id.m_title);
        View card = dialog().getWindow().getDecorView();
        assertEquals("测试学员", text(card, R.id.name));
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        // The QR bitmap's ARGB pixels are copied out, turned into a luminance source and
        // binarized, so that ZXing's QRCodeReader can read the code back.
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)));
        // The whole decoded text is compared, so any change to the fields the card encodes fails
        // here.
        assertEquals("1,13800000000,1", new QRCodeReader().decode(bits).getText());
        card.findViewById(R.id.tv_share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.qq).performClick();
        // The QQ share is expected to fail, with the error text following the failure prefix in
        // one toast.
        waitToast("分享失败QQ is not installed");
    }

    @Test
    public void beforeTheProfileAnswersTheCardWaitsAndALeftTabIgnoresIt() {
        AppHarness.login();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.waitFor("the home tab", () -> API.getnPhone() != null);
        click(main, R.id.subscribe); // the page next to Mine is made and loaded first
        // Pending answers are let through first, so nothing from the earlier tabs arrives inside
        // the locked block.
        AppHarness.waitForAnswers();
        synchronized (Backend.class) { // the server answers nothing in here
            click(main, R.id.mine);
            // Tapping the card before the profile has arrived must open no dialog.
            click(main, R.id.m_title);
            assertNull(dialog());
            click(main, R.id.strategy); // the Mine tab's views go
        }
        // After the lock is released, the held answers arrive once the tab's views are gone, and
        // reopening the tab must still load and show the profile.
        AppHarness.waitForAnswers();
        View tab = mine(main).getView();
        AppHarness.waitFor("name", () -> text(tab, R.id.tv_name).equals("测试学员"));
        tap(tab, R.id.m_title);
        assertEquals("测试学员", text(dialog().getWindow().getDecorView(), R.id.name));
    }

    /** Scans code with the scanner stand-in and hands its answer back to the tab. */
    private void scan(View tab, String code) {
        tap(tab, R.id.e_mail);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CodeActvity.class.getName(), started.intent.getComponent().getClassName());
        // scan.text is set only while the scanner runs, and it is cleared in finally even if the
        // scan fails.
        System.setProperty("scan.text", code);
        try {
            CodeActvity scanner = open(CodeActvity.class, started.intent);
            // The scanner finishing is taken as the sign that its result has been set.
            AppHarness.waitFor("the scanner's answer", scanner::isFinishing);
            // The scanner's own result code and intent are passed to main as the answer to the
            // original request.
            shadowOf(main).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        } finally {
            System.clearProperty("scan.text");
        }
    }

    @Test
    public void scanningAFriendMakesFriendsOnce() {
        AppHarness.login();
        View tab = tab();
        scan(tab, "2,13800000001,1");
        waitDialog(R.id.tv_contens, "您与张同学已成为好友");
        // The inviters map records user 2, the first field of the scanned text, as the inviter of
        // user 1.
        assertEquals("2", Backend.s(Backend.map("inviters"), "1"));
        dialog().findViewById(R.id.bank_home).performClick();
        // A second scan of the same code must not link again but must report that an inviter
        // already exists.
        scan(tab, "2,13800000001,1");
        waitDialog(R.id.tv_titles, "您已有邀请人");
        // A URL in place of a card code is refused with a toast.
        scan(tab, "http://example.com/x");
        waitToast("无法识别的二维码");
    }
}
