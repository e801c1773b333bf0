/*
 * Tests the start and destination address pickers reached from TailoredActivty. Each picker first
 * lists history. Typing in the flight field swaps the list for search results, and a pick returns
 * a result code (4 for the start, 5 for the destination) that back() delivers to the caller. The
 * destination picker can change its search city through CitySelectActivity (request 101). That
 * city then limits the search and is later passed to the start picker as its "name" extra.
 */
package com.example.administrator.parrotdriving.tailored;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.example.administrator.parrotdriving.AppHarness;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.city.activity.CitySelectActivity;
import com.example.administrator.parrotdriving.tailored.activity.SerchDepartureActvity;
import com.example.administrator.parrotdriving.tailored.activity.SerchDesinationActvity;
import com.example.administrator.parrotdriving.tailored.adapter.SerchDestinationAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.example.administrator.parrotdriving.tailored.Ride.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The address pickers: history, place search as one types, and the search city. */
@RunWith(RobolectricTestRunner.class)
public class AddressSearchTest {
    static {
        AppHarness.start();
    }

    @Before
    public void setUp() {
        Ride.reset();
    }

    @Test
    public void searchPlacesAndChangeCity() {
        TailoredActivty t = tailored();
        ShadowActivity.IntentForResult s = started(t, R.id.dingwei, SerchDepartureActvity.class, 1);
        // With no city chosen yet, the start picker gets no city name.
        assertNull(s.intent.getStringExtra("name"));
        SerchDepartureActvity from = open(SerchDepartureActvity.class, s.intent);
        RecyclerView list = (RecyclerView) from.findViewById(R.id.rl_adress);
        // Waits for the history row, so the typing below replaces a list that is already shown.
        row(list, R.id.name, "王府井");
        ((EditText) from.findViewById(R.id.flight)).setText("北京南");
        // the history also lists 北京南站: wait until the search answer has replaced it
        AppHarness.waitFor("search results", () -> ((RecyclerView) from.findViewById(R.id.rl_adress)).getAdapter() instanceof SerchDestinationAdapter);
        click(row(list, R.id.name, "北京南站"));
        assertEquals(4, shadowOf(from).getResultCode());
        back(t, s, from);
        // The start field shows the place's street address, not its name.
        assertEquals("永外大街车站路12号", text(t, R.id.location));

        s = started(t, R.id.gowhere, SerchDesinationActvity.class, 2);
        SerchDesinationActvity to = open(SerchDesinationActvity.class, s.intent);
        list = (RecyclerView) to.findViewById(R.id.rl_adress);
        row(list, R.id.name, "王府井");
        ShadowActivity.IntentForResult c = started(to, R.id.m1, CitySelectActivity.class, 101);
        CitySelectActivity cities = open(CitySelectActivity.class, c.intent);
        ListView lv = (ListView) cities.findViewById(R.id.lv_city);
        AppHarness.waitFor("cities", () -> lv.getAdapter().getCount() > 1);
        assertEquals("北京", text(lv.getAdapter().getView(0, null, lv), R.id.tv_city));
        // Position 0 is the located 北京 row. Position 2 is a hot-city row that returns 上海.
        lv.performItemClick(null, 2, 2);
        back(to, c, cities);
        assertEquals("上海", text(to, R.id.city));
        ((EditText) to.findViewById(R.id.flight)).setText("站");
        click(row(list, R.id.name, "上海虹桥站"));
        // After the pick the list still shows the two matches for "站" in 上海.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(5, shadowOf(to).getResultCode());
        assertEquals("上海市闵行区闵行区申贵路1500号", shadowOf(to).getResultIntent().getStringExtra("endaddress"));
        back(t, s, to);
        // The ride screen shows a shorter address than the endaddress extra, which keeps the
        // longer form with the city in front.
        assertEquals("闵行区申贵路1500号", text(t, R.id.terminus));
        // The city picked in the destination picker is carried into the next start picker's "name"
        // extra.
        assertEquals("上海", started(t, R.id.dingwei, SerchDepartureActvity.class, 1).intent.getStringExtra("name"));
    }
}
