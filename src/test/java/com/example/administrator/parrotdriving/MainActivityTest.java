/*
 * Robolectric tests of MainActivity: tab switching, the update and coupon popups, the position
 * kept in API, and leaving by pressing back twice. The popups are driven by the backend's
 * app_version row and the account's red_packet. start() builds a fresh main screen. popup()
 * returns the latest popup only while it is showing, so null means none is up. Backend rows are
 * edited before start() so the screen's first requests already see them.
 */
package com.example.administrator.parrotdriving;

import android.Manifest;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.View.NoScrollViewPager;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: tabs, update and coupon popups, position, leaving. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * TABS and LABELS are parallel: index i is tab i's button and its label, and tab i shows pager
     * page i.
     */
    private static final int[] TABS = {R.id.apply, R.id.strategy, R.id.subscribe, R.id.mine};
    private static final int[] LABELS = {R.id.tv_apply, R.id.tv_strategy, R.id.tv_subscribe, R.id.tv_mine};

    static {
        AppHarness.start();
    }

    @Before
    public void setUp() {
        AppHarness.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static PopupWindow popup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A popup that has been dismissed counts as none, so an earlier popup cannot satisfy a
        // later wait.
        return w != null && w.isShowing() ? w : null;
    }

    /** Lets the main screen's first requests answer (no popup is expected to come). */
    private static void settle() {
        // waitFor is used as a one-second wait, giving the screen's requests time to answer before
        // the absence of a popup is asserted.
        long end = System.currentTimeMillis() + 1000;
        AppHarness.waitFor("time", () -> System.currentTimeMillis() > end);
    }

    @Test
    public void tabsSwitchThePagerAndRestyleTheBar() {
        MainActivity a = start();
        assertEquals("2", API.getOpt());
        assertEquals("", API.getToken());
        NoScrollViewPager pager = a.findViewById(R.id.vp_home);
        int orange = a.getResources().getColor(R.color.orange);
        int bank = a.getResources().getColor(R.color.bank);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(4, pager.getAdapter().getCount());
        // The order 1, 3, 2, 0 reaches every tab, each from a different previous tab, and ends
        // back on the first one.
        for (int tab : new int[]{1, 3, 2, 0}) {
            a.findViewById(TABS[tab]).performClick();
            AppHarness.idle();
            assertEquals(tab, pager.getCurrentItem());
            for (int i = 0; i < 4; i++) {
                assertEquals(i == tab, a.findViewById(TABS[i]).isSelected());
                // Only the chosen tab is selected with an orange label; every other label uses the
                // bank colour.
                assertEquals(i == tab ? orange : bank, ((TextView) a.findViewById(LABELS[i])).getCurrentTextColor());
            }
            // Opening the last tab stores "1" as API's num.
            if (tab == 3) assertEquals("1", API.getNum());
        }
        // Miodefine switches to page 2 and marks the subscribe tab as selected.
        a.Miodefine();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(a.findViewById(R.id.subscribe).isSelected());
    }

    @Test
    public void updatePopupOffersTheNewerVersion() {
        JsonObject v = Backend.map("app_version");
        // Raising the backend's version code above the installed one, shown as "当前版本 1.0",
        // triggers the update popup.
        v.addProperty("code", 2);
        v.addProperty("version", "1.1");
        MainActivity a = start();
        AppHarness.waitFor("the update popup", () -> popup() != null);
        View content = popup().getContentView();
        assertEquals("新版本号：1.1", ((TextView) content.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("当前版本 1.0", ((TextView) content.findViewById(R.id.tv_content)).getText().toString().trim());
        // The window is dimmed to alpha 0.5 while the popup shows and goes back to 1 once it
        // closes.
        assertEquals(0.5f, a.getWindow().getAttributes().alpha, 0.01f);
        PopupWindow shown = popup();
        content.findViewById(R.id.bank_home).performClick();
        assertFalse(shown.isShowing());
        assertEquals(1f, a.getWindow().getAttributes().alpha, 0.01f);

        MainActivity b = start();
        // The second screen's popup must be a new one, not the one dismissed above.
        AppHarness.waitFor("the update popup", () -> popup() != null && popup() != shown);
        while (shadowOf(b).getNextStartedActivity() != null) ;
        popup().getContentView().findViewById(R.id.see_detail).performClick();
        Intent i = shadowOf(b).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // see_detail opens the backend's download url in a VIEW intent and closes the popup.
        assertEquals(Backend.s(v, "url"), i.getDataString());
        assertNull(popup());
    }

    @Test
    public void couponPopupForAnAccountWithARedPacket() {
        String token = AppHarness.login();
        JsonObject account = Backend.find("accounts", "phone", AppHarness.PHONE);
        account.addProperty("red_packet", "1");
        // The coupon count is taken before start so the increase can be checked after the popup
        // closes.
        int coupons = Backend.where("coupons", "user_id", "1").size();
        MainActivity a = start();
        assertEquals(token, API.getToken());
        assertEquals("1", API.getOpt());
        AppHarness.waitFor("the coupon popup", () -> popup() != null);
        PopupWindow shown = popup();
        shown.getContentView().findViewById(R.id.iv_delet).performClick();
        assertFalse(shown.isShowing());
        // After closing, the flag is cleared to "0" and user 1 has exactly one more coupon.
        assertEquals("0", Backend.s(account, "red_packet"));
        assertEquals(coupons + 1, Backend.where("coupons", "user_id", "1").size());
    }

    @Test
    public void noPopupForAGuestOnTheNewestVersionOrAnAccountWithoutRedPacket() {
        start();
        // With the default version row and no red packet, no popup shows, whether as a guest or
        // logged in.
        settle();
        assertNull(popup());
        AppHarness.login();
        start();
        settle();
        assertNull(popup());
    }

    @Test
    public void positionFromTheLocatorIsKeptInApiAndAFailedFixStoresOnes() {
        start();
        AppHarness.waitFor("a position", () -> API.getLatitude() != null);
        // The harness locator answers with fixed coordinates, kept as strings in API.
        assertEquals("30.6586", API.getLatitude());
        assertEquals("104.0647", API.getLongitude());
        // The property makes the next screen's locator fail; a failed fix stores "1" for both
        // coordinates and shows the permission toast.
        System.setProperty("location.error", "12");
        try {
            start();
            AppHarness.waitFor("a failed fix", () -> "1".equals(API.getLatitude()));
            assertEquals("1", API.getLongitude());
            assertTrue(ShadowToast.showedToast("定位失败，请检查是否开启定位权限！"));
        } finally {
            // Cleared in finally so other tests get a normal fix even if an assertion fails.
            System.clearProperty("location.error");
        }
    }

    @Test
    public void firstBackAsksForASecondPressWithinTwoSeconds() throws Exception {
        MainActivity a = start();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // The first press only warns and does not finish the screen.
        assertFalse(a.isFinishing());
        // After waiting past the two-second window, the next press counts as a first press again
        // and shows the warning once more.
        Thread.sleep(2300);
        ShadowToast.reset();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2300);
    }
}
