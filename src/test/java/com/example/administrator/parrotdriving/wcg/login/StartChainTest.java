/*
 * Robolectric tests for the launch chain: GuidePagesActivity shows a splash for about three
 * seconds, then either the guide pager or the ad screen, chosen by the "guide_pages_status"
 * preference flag. AdverisingActivity opens login after five seconds unless skip, a tap on the ad
 * or back ends it first. Timers are driven by advancing the paused main looper with idleFor, so
 * timing boundaries can be checked within 100–200 ms. next is shared with LoginTest and
 * AccountTest.
 */
package com.example.administrator.parrotdriving.wcg.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.example.administrator.parrotdriving.AppHarness;
import com.example.administrator.parrotdriving.Home.activity.TrylearnActivity;
import com.example.administrator.parrotdriving.MainActivity;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.wcg.login.activity.AdverisingActivity;
import com.example.administrator.parrotdriving.wcg.login.activity.GuidePagesActivity;
import com.example.administrator.parrotdriving.wcg.login.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash, guide pages and the ad screen. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    static {
        AppHarness.start();
    }

    @Before
    public void setUp() {
        AppHarness.reset();
    }

    static void idleFor(long ms) {
        // Advances the main looper's clock by ms and runs every message that becomes due in that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The activity a started next, checked by class; returns its intent. */
    static Intent next(Activity a, Class<?> expected) {
        // getNextStartedActivity consumes the intent, so a second call sees the activity started
        // after it, or null.
        Intent i = shadowOf(a).getNextStartedActivity();
        // A null intent is compared as a null class name, so a missing launch fails the assertion
        // and does not throw a NullPointerException.
        assertEquals(expected.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    private static boolean guideFlag() {
        // The flag defaults to true when unset, so a fresh install counts as a first launch.
        return RuntimeEnvironment.getApplication().getSharedPreferences("guide_pages_status", 0)
                .getBoolean("guide_pages_status", true);
    }

    private static void laterLaunch() {
        // commit writes synchronously, so the flag is saved before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("guide_pages_status", 0).edit()
                .putBoolean("guide_pages_status", false).commit();
    }

    @Test
    public void firstLaunchShowsSplashThenGuideWhoseStartButtonLeadsToLogin() {
        GuidePagesActivity a = Robolectric.buildActivity(GuidePagesActivity.class).setup().get();
        View splash = a.findViewById(R.id.iv_name);
        ViewPager pager = a.findViewById(R.id.vp_guide);
        View start = a.findViewById(R.id.btn_start);
        assertEquals(View.VISIBLE, splash.getVisibility());
        // At 2900 ms the splash is still visible; at 3100 ms it is gone, so the switch happens
        // between the two.
        idleFor(2900);
        assertEquals(View.VISIBLE, splash.getVisibility());
        idleFor(200);
        assertEquals(View.GONE, splash.getVisibility());
        assertEquals(View.VISIBLE, pager.getVisibility());
        // The guide has three pages, and the start button appears only on the last one (index 2);
        // moving back hides it again.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(2);
        start.performClick();
        next(a, LoginActivity.class);
        assertTrue(a.isFinishing());
        // Leaving the guide clears the flag, so later launches skip it.
        assertFalse(guideFlag());
    }

    @Test
    public void tappingTheLastGuidePageGoesToTheAd() {
        GuidePagesActivity a = Robolectric.buildActivity(GuidePagesActivity.class).setup().get();
        // 3000 ms takes the activity past the splash.
        idleFor(3000);
        ViewPager pager = a.findViewById(R.id.vp_guide);
        pager.setCurrentItem(2);
        // The pager must process the page change before its child views are scanned.
        AppHarness.idle();
        View last = null;
        // Keeps the last pager child that has a click listener; if no child has one, last stays
        // null and performClick throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) last = pager.getChildAt(i);
        }
        last.performClick();
        next(a, AdverisingActivity.class);
        assertFalse(guideFlag());
    }

    @Test
    public void laterLaunchShowsTheAdThenLoginAfterFiveSeconds() {
        laterLaunch();
        GuidePagesActivity g = Robolectric.buildActivity(GuidePagesActivity.class).setup().get();
        // With the flag false, the pager is hidden from the start.
        assertEquals(View.GONE, g.findViewById(R.id.vp_guide).getVisibility());
        idleFor(3000);
        next(g, AdverisingActivity.class);
        assertTrue(g.isFinishing());

        AdverisingActivity ad = Robolectric.buildActivity(AdverisingActivity.class).setup().get();
        View image = ad.findViewById(R.id.iv_delet);
        // The ad image gets its click listener only once the ad has loaded, so waiting for the
        // listener means waiting for the load.
        AppHarness.waitFor("the ad", image::hasOnClickListeners);
        // Nothing has started 4900 ms after the ad loads, and login has started after 100 ms more:
        // the five-second timer boundary.
        idleFor(4900);
        assertNull(shadowOf(ad).getNextStartedActivity());
        idleFor(100);
        next(ad, LoginActivity.class);
        assertTrue(ad.isFinishing());
    }

    @Test
    public void skipWithASavedLoginGoesToMain() {
        AppHarness.login();
        AdverisingActivity ad = Robolectric.buildActivity(AdverisingActivity.class).setup().get();
        // Skip is triggered by tapping the tiaoguo view; with a saved login it leads to
        // MainActivity.
        ad.findViewById(R.id.tiaoguo).performClick();
        AppHarness.idle();
        next(ad, MainActivity.class);
        // Idling past the five seconds starts nothing more, so skipping stopped the pending jump
        // to login.
        idleFor(5000);
        assertNull("the timer was cancelled", shadowOf(ad).getNextStartedActivity());
    }

    @Test
    public void tappingTheAdOpensItsPage() {
        AdverisingActivity ad = Robolectric.buildActivity(AdverisingActivity.class).setup().get();
        View image = ad.findViewById(R.id.iv_delet);
        AppHarness.waitFor("the ad", image::hasOnClickListeners);
        image.performClick();
        Intent i = next(ad, TrylearnActivity.class);
        // The intent's url extra must match the first advert the backend lists.
        String url = Backend.s(Backend.list("adverts").get(0).getAsJsonObject(), "url");
        assertEquals(url, i.getStringExtra("url"));
        // Building the page with the intent lets it read the url extra and load it in its WebView.
        TrylearnActivity page = Robolectric.buildActivity(TrylearnActivity.class, i).setup().get();
        WebView web = page.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backOnTheAdLeavesWithoutOpeningAnything() {
        AdverisingActivity ad = Robolectric.buildActivity(AdverisingActivity.class).setup().get();
        ad.onBackPressed();
        // Even after 6000 ms, longer than the ad's five-second timer, nothing has been started.
        idleFor(6000);
        assertTrue(ad.isFinishing());
        assertNull(shadowOf(ad).getNextStartedActivity());
    }
}
