/*
 * Drives MainActivity's home tab under Robolectric against the backend replacement and checks what
 * the feed shows and which screen each entry starts. Each test begins from setUp's reset, builds a
 * fresh MainActivity through homeTab or home, waits on the main looper for the feed's answer, then
 * taps views and reads the intents the activity started. Server data is changed through Backend
 * before the tab loads, or before a refresh, to steer the feed, and the system property
 * location.error takes the position away. next and waitStarted consume the started-intent queue,
 * so each start can be checked only once.
 */
package com.example.administrator.parrotdriving.Home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.AppHarness;
import com.example.administrator.parrotdriving.Home.activity.ARentAActivity;
import com.example.administrator.parrotdriving.Home.activity.AfterLearnActivity;
import com.example.administrator.parrotdriving.Home.activity.CompateActivity;
import com.example.administrator.parrotdriving.Home.activity.DrivingeliteActivity;
import com.example.administrator.parrotdriving.Home.activity.FlowLearnActivity;
import com.example.administrator.parrotdriving.Home.activity.IDPActivity;
import com.example.administrator.parrotdriving.Home.activity.TrylearnActivity;
import com.example.administrator.parrotdriving.MainActivity;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.tailored.TailoredActivty;
import com.example.administrator.parrotdriving.wcg.login.activity.LoginActivity;
import com.example.administrator.parrotdriving.wcg.orderpractice.activity.PlaceDetailActivity;
import com.github.dfqin.grantor.PermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's feed and what its entries open; also the shared steps of the Home tests. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    static {
        // Runs as the class loads, before any test touches API, so API's addresses point at the
        // backend; reset() in setUp throws if that order was broken.
        AppHarness.start();
    }

    @Before
    public void setUp() {
        // Each test gets the seeded server data, no login and no saved flags.
        AppHarness.reset();
        // Granting fine location up front lets the feed's position lookup run without a permission
        // request, which would otherwise stop the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Throws a ClassCastException if the view is not a TextView, and a NullPointerException if
     * root has no view with that id.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View v) {
        // performClick runs the listener at once; the idle then runs whatever it posted to the
        // main looper, so assertions see its effects.
        v.performClick();
        AppHarness.idle();
    }

    /** The latest android.app.AlertDialog while it shows, else null. */
    static AlertDialog dialog() {
        // Only android.app.AlertDialog is tracked here; callTheSchool reaches the support-library
        // dialog through ShadowDialog instead.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Waits for a dialog whose tv_contens reads content. */
    static AlertDialog waitDialog(String content) {
        // Each poll checks for null again because the dialog may not be up yet, and checks that
        // tv_contens exists because another dialog may be the latest.
        AppHarness.waitFor("dialog " + content, () -> dialog() != null && dialog().findViewById(R.id.tv_contens) != null
                && content.equals(text(dialog().getWindow().getDecorView(), R.id.tv_contens)));
        return dialog();
    }

    static void waitToast(String shown) {
        AppHarness.waitFor("toast " + shown, () -> shown.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next activity a started, which must be of class c. */
    static Intent next(Activity a, Class<?> c) {
        // getNextStartedActivity removes the intent it returns, so the checks must follow the
        // order of the clicks.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started, expected " + c.getSimpleName(), i);
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Waits until an activity of class c is started (by any screen), skipping other starts. */
    static Intent waitStarted(Class<?> c) {
        // A one-element array lets the lambda store its result. Every poll drains all pending
        // starts of the application and keeps the last match, so other starts are lost to later
        // checks.
        Intent[] found = new Intent[1];
        AppHarness.waitFor(c.getSimpleName(), () -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && c.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Row pos of a list, laid out tall enough to hold every row. */
    static View row(RecyclerView rv, int pos) {
        // A 1080 by 20000 pixel layout gives every row a view; findViewHolderForAdapterPosition
        // returns null for a row that is not laid out, and the itemView access would then fail.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Set by homeTab; tests use it for next() and for views outside the home tab.
     */
    MainActivity main;

    /** MainActivity as the app opens it, and its home tab once the feed has arrived. */
    View home() {
        // Every call builds a new MainActivity. tv_jy1 holds the package title, so a non-empty
        // value means the feed answer has been applied.
        View v = homeTab().getView();
        AppHarness.waitFor("the feed", () -> !text(v, R.id.tv_jy1).isEmpty());
        return v;
    }

    /** MainActivity as the app opens it, and its home tab right away (its feed may still be on its way). */
    HomeFragment homeTab() {
        // setup() takes the activity through create, start and resume, so its fragments exist by
        // the time the loop reads them.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no home tab");
    }

    @Test
    public void guestFeedShowsPackagePhoneAdvertsAndNearestVenuesAndItsEntriesOpenTheirScreens() {
        View v = home();
        assertEquals("亲爱的新学员 | 您好", text(v, R.id.tv_left));
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_right).getVisibility());
        assertEquals("驾驶精英班", text(v, R.id.tv_jy1));
        assertEquals("一人一车，随到随学，包接送，不过免费重考。", text(v, R.id.tv_jy2).trim());
        assertEquals("028-86668888", text(v, R.id.tv_phone));
        // The feed's school phone is also stored in API.nPhone, where other screens can read it.
        assertEquals("028-86668888", API.getnPhone());
        assertEquals(3, ((ViewPager) ((ViewGroup) v.findViewById(R.id.banners)).getChildAt(0)).getAdapter().getCount());
        RecyclerView venues = v.findViewById(R.id.rc_home);
        assertEquals(3, venues.getAdapter().getItemCount());
        assertEquals("青羊练车场", text(row(venues, 0), R.id.tv_content));
        assertEquals("5.4km", text(row(venues, 0), R.id.tv_price));
        assertEquals("天府训练场", text(row(venues, 1), R.id.tv_content));
        assertEquals("9.6km", text(row(venues, 1), R.id.tv_price));

        // With a position, rows run nearest first (5.4 then 9.6 km), so a row's index is not its
        // venue id: row 1 opens venue 1.
        click(row(venues, 1));
        assertEquals("1", next(main, PlaceDetailActivity.class).getStringExtra("placeid"));
        click(v.findViewById(R.id.meal));
        assertEquals("1", next(main, DrivingeliteActivity.class).getStringExtra("id"));
        ViewPager adverts = (ViewPager) ((ViewGroup) v.findViewById(R.id.charge_learn)).getChildAt(0);
        assertEquals(2, adverts.getAdapter().getCount());
        // After paging to 1 and idling, the tap goes to the pager's last child; the checks below
        // show that it opens the second advert's page with code "0".
        adverts.setCurrentItem(1);
        AppHarness.idle();
        click(adverts.getChildAt(adverts.getChildCount() - 1));
        Intent ad = next(main, TrylearnActivity.class);
        assertEquals(Backend.base() + "/html/summer.html", ad.getStringExtra("url"));
        assertEquals("0", ad.getStringExtra("code"));
        click(v.findViewById(R.id.look_more));
        // look_more starts no activity; it switches MainActivity's own pager to tab 2.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_home)).getCurrentItem());
        click(v.findViewById(R.id.tv_right));
        next(main, LoginActivity.class);
        // A guest's token reads as an empty string, not null.
        assertEquals("", API.getToken());
    }

    @Test
    public void loggedInFeedGreetsByNameWithoutTheLoginLink() {
        // login() stores the prefs and API values before MainActivity is built, so the greeting
        // uses the account's name.
        AppHarness.login();
        View v = home();
        assertEquals("亲爱的测试学员 | 您好", text(v, R.id.tv_left));
        assertEquals(View.GONE, v.findViewById(R.id.tv_right).getVisibility());
        click(v.findViewById(R.id.iv_serve));
        // waitStarted rather than next, because the target may be started by a screen other than
        // main.
        waitStarted(TailoredActivty.class);
        // Changing the server copy after the first load means only a real reload can bring the new
        // number onto the tab.
        Backend.map("school").addProperty("phone", "028-12345678");
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) ((HomeFragment) f).onPullDownRefresh();
        }
        // Advances the main looper's clock by one second, so refresh work posted with a delay can
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        AppHarness.waitFor("the reload", () -> text(v, R.id.tv_phone).equals("028-12345678"));
    }

    @Test
    public void withoutAnyPackageTheRestOfTheFeedShowsAndThePackageEntrySaysSo() {
        while (Backend.list("tc").size() > 0) Backend.list("tc").remove(0);
        View v = homeTab().getView();
        // Waits on tv_phone instead, since tv_jy1 stays empty without a package.
        AppHarness.waitFor("the feed", () -> !text(v, R.id.tv_phone).isEmpty());
        assertEquals("", text(v, R.id.tv_jy1));
        assertEquals(3, ((RecyclerView) v.findViewById(R.id.rc_home)).getAdapter().getItemCount());
        click(v.findViewById(R.id.meal));
        // Without a package id the entry shows this toast in place of opening
        // DrivingeliteActivity.
        assertEquals("没有获取到套餐ID!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFeedAnswerThatComesAfterTheTabsViewsWentIsDropped() {
        HomeFragment home;
        // While this block holds Backend's lock, the feed request cannot be answered; subscribe
        // switches tabs in that window, so the answer comes after the home view is gone.
        synchronized (Backend.class) { // the backend answers once the tab has been left
            home = homeTab();
            AppHarness.idle();
            click(main.findViewById(R.id.subscribe));
        }
        // The home fragment has lost its view, so the answer has nowhere to go.
        assertNull(home.getView());
        // Lets the late answer arrive and run; the test fails here if the fragment crashes on it.
        AppHarness.waitForAnswers();
        // Going back to the home tab rebuilds its view, which must load the feed again.
        click(main.findViewById(R.id.apply));
        View v = home.getView();
        AppHarness.waitFor("the feed", () -> !text(v, R.id.tv_jy1).isEmpty());
    }

    @Test
    public void withoutAPositionTheFeedComesUnmeasuredAndAtMostFiveVenuesShow() {
        // Adds venues 4 to 7 to the three seeded ones, seven in all, so the limit of five shows.
        for (int i = 4; i <= 7; i++) {
            Backend.add("venues", Backend.json("cd_id", "" + i, "name", "场地" + i, "lat", "30.6", "lon", "104.0"));
        }
        // Makes the position lookup fail; the finally block clears it so later tests get a
        // position again.
        System.setProperty("location.error", "12");
        try {
            View v = home();
            // Without a position the latitude falls back to "1".
            assertEquals("1", API.getLatitude());
            RecyclerView venues = v.findViewById(R.id.rc_home);
            assertEquals(5, venues.getAdapter().getItemCount());
            // Unmeasured, 天府训练场 comes first and distance reads "--km".
            assertEquals("天府训练场", text(row(venues, 0), R.id.tv_content));
            assertEquals("--km", text(row(venues, 0), R.id.tv_price));
            click(row(venues, 4));
            // Row 4 is the fifth row shown and opens venue 5, one of those added above.
            assertEquals("5", next(main, PlaceDetailActivity.class).getStringExtra("placeid"));
        } finally {
            System.clearProperty("location.error");
        }
    }

    /** Taps the phone, then 拨打, and answers grantor's permission request. */
    private void callTheSchool(boolean grant) {
        View v = home();
        click(v.findViewById(R.id.tv_phone));
        AlertDialog d = waitDialog("028-86668888");
        click(d.findViewById(R.id.see_detail));
        // The 拨打 button starts grantor's PermissionActivity; the test builds it from that intent,
        // since Robolectric does not run started activities on its own.
        PermissionActivity p = Robolectric.buildActivity(PermissionActivity.class, next(main, PermissionActivity.class)).setup().get();
        ShadowActivity.PermissionsRequest r = shadowOf(p).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, r.requestedPermissions[0]);
        // Records the grant on the application before the callback, so any later permission check
        // agrees with the result passed in.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        p.onRequestPermissionsResult(r.requestCode, r.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        AppHarness.idle();
        if (!grant) {
            // grantor explains the missing permission first; its 取消 reports the refusal
            ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            AppHarness.idle();
        }
        // The phone dialog closes whether the permission was granted or refused.
        assertTrue(!d.isShowing());
    }

    @Test
    public void callingTheSchoolAsksForThePermissionThenDials() {
        callTheSchool(true);
        // After the grant, main's next start is a dial of the school number; nothing is called
        // without a tap on the dialer.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:028-86668888", dial.getDataString());
    }

    @Test
    public void refusedCallPermissionDialsNothing() {
        callTheSchool(false);
        assertEquals("用户拒绝了拨打电话权限,请手动拨号！", ShadowToast.getTextOfLatestToast());
        // Drains every start left on main and checks none of them is a dial.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertTrue(!Intent.ACTION_DIAL.equals(i.getAction()));
        }
    }

    @Test
    public void infoScreensOpenTheirPages() {
        View v = home();
        // Each entry pairs a home view id with the screen it opens and the API page address that
        // screen must load.
        Object[][] entries = {{R.id.iv_IDP, IDPActivity.class, API.guijijai}, {R.id.iv_ARentA, ARentAActivity.class, API.guiji},
                {R.id.start_learn, AfterLearnActivity.class, API.shixue}, {R.id.flow_learn, FlowLearnActivity.class, API.flow_learn},
                {R.id.data_template, CompateActivity.class, API.data_compate}};
        for (Object[] e : entries) {
            click(v.findViewById((Integer) e[0]));
            @SuppressWarnings("unchecked") Class<? extends Activity> c = (Class<? extends Activity>) e[1];
            // Building each page from its intent runs its WebView load; the address must start
            // with the backend base, which holds only if API loaded after start().
            Activity page = Robolectric.buildActivity(c, next(main, c)).setup().get();
            assertEquals(e[2], shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
            assertTrue(((String) e[2]).startsWith(Backend.base()));
        }
    }
}
