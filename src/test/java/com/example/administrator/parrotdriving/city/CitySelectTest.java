/*
 * Tests CitySelectActivity's list: a row for the located city, then hot cities, then cities
 * grouped under their first letter. Picking a city stores its name and ends with result 100.
 * open() builds the screen and waits until the adapter holds more than the first row. row()
 * inflates a fresh row view and reads a hidden TextView as "", so a letter heading suppressed on
 * later rows of the same group compares as empty. A position that cannot be matched to a city
 * shows a failure row, and picking that row stores nothing.
 */
package com.example.administrator.parrotdriving.city;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.AppHarness;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.city.activity.CitySelectActivity;
import com.example.administrator.parrotdriving.city.utils.PinyinUtils;
import com.example.administrator.parrotdriving.city.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The city list: located city, hot cities, cities under their letter; a pick is stored. */
@RunWith(RobolectricTestRunner.class)
public class CitySelectTest {
    static {
        AppHarness.start();
    }

    private CitySelectActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        AppHarness.reset();
        AppHarness.login();
    }

    private void open() {
        activity = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
        list = (ListView) activity.findViewById(R.id.lv_city);
        AppHarness.waitFor("cities", () -> list.getAdapter().getCount() > 1);
    }

    private String row(int pos, int id) {
        View v = list.getAdapter().getView(pos, null, list);
        TextView t = (TextView) v.findViewById(id);
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
    }

    @Test
    public void locatedHotAndLetteredCities() {
        // Set before open(), because the activity is built and makes its first requests there.
        API.latitude = "30.6";
        API.longitude = "104.1";
        open();
        assertEquals("定位", row(0, R.id.tv_letter));
        assertEquals("成都", row(0, R.id.tv_city));
        assertEquals("热门", row(1, R.id.tv_letter));
        assertEquals("", row(2, R.id.tv_letter));
        int n = list.getAdapter().getCount();
        // 17 rows: 1 located, 4 hot (positions 1–4) and 12 lettered, which begin at position 5.
        assertEquals(1 + 4 + 12, n);
        assertEquals("B", row(5, R.id.tv_letter));
        assertEquals("北京", row(5, R.id.tv_city));
        assertEquals("C", row(6, R.id.tv_letter));
        // Row 7 falls under the same letter as row 6, so its heading is hidden.
        assertEquals("", row(7, R.id.tv_letter));
        // the hot heading's key alone
        assertEquals("热门", PinyinUtils.getFirstLetter("1"));
        // Position 0 is the located row. A null view is accepted because only the position is used
        // here.
        list.performItemClick(null, 0, 0);
        assertEquals("成都", SharedPreferencesUtils.getCityName(RuntimeEnvironment.getApplication()));
        assertEquals(100, shadowOf(activity).getResultCode());
    }

    @Test
    public void noPositionMeansLocatingFailed() {
        API.latitude = "1";
        API.longitude = "1";
        open();
        assertEquals("定位失败", row(0, R.id.tv_city));
        list.performItemClick(null, 0, 0);
        AppHarness.idle();
        assertEquals("定位失败，请选择城市", ShadowToast.getTextOfLatestToast());
        // After reset nothing has been stored, so a failed pick leaves the stored city null.
        assertNull(SharedPreferencesUtils.getCityName(RuntimeEnvironment.getApplication()));
    }
}
