/*
 * Robolectric tests for booking a lesson: the coach page opens OrderPracticeActivity, whose list
 * starts with a header row (coach name and a date grid) followed by one row per slot. Picking a
 * slot opens SureOrderActivity, and submitting shows an outcome dialog. Bookings are checked in
 * the backend's "bookings" table, where course_id is the slot id joined to the ISO date by "@".
 * Each test resets the harness and logs in first; row, text, dialog and next come from
 * PracticeTest.
 */
package com.example.administrator.parrotdriving.wcg.orderpractice;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.AppHarness;
import com.example.administrator.parrotdriving.MainActivity;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.wcg.orderpractice.activity.OrderPracticeActivity;
import com.example.administrator.parrotdriving.wcg.orderpractice.activity.SureOrderActivity;
import com.example.administrator.parrotdriving.wcg.orderpractice.activity.TeacherDeatilActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.List;

import backend.Backend;

import com.google.gson.JsonObject;

import static com.example.administrator.parrotdriving.wcg.orderpractice.PracticeTest.dialog;
import static com.example.administrator.parrotdriving.wcg.orderpractice.PracticeTest.next;
import static com.example.administrator.parrotdriving.wcg.orderpractice.PracticeTest.row;
import static com.example.administrator.parrotdriving.wcg.orderpractice.PracticeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Booking a lesson: the coach's days and slots, the confirmation and its outcomes. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    static {
        AppHarness.start();
    }

    /**
     * An ISO yyyy-MM-dd string computed once when the class loads; it is the date part of
     * course_id and the text shown on the confirmation screen.
     */
    private static final String TOMORROW = LocalDate.now().plusDays(1).toString();

    @Before
    public void setUp() {
        AppHarness.reset();
        // Every booking test needs a logged-in session; anExpiredTokenAtConfirmationOpensRelogin
        // replaces the token later.
        AppHarness.login();
    }

    /** The booking screen of a coach, opened from the coach's page; waits for its list. */
    private static OrderPracticeActivity booking(String coach) {
        // The teacherid extra selects which coach's page, and later which slots, are shown.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TeacherDeatilActivity.class).putExtra("teacherid", coach);
        TeacherDeatilActivity detail = Robolectric.buildActivity(TeacherDeatilActivity.class, in).setup().get();
        detail.findViewById(R.id.tx_orderpractice).performClick();
        Intent open = next(detail, OrderPracticeActivity.class);
        OrderPracticeActivity a = Robolectric.buildActivity(OrderPracticeActivity.class, open).setup().get();
        RecyclerView rv = a.findViewById(R.id.rc);
        // The list's adapter is set only after the slots arrive, so a non-null adapter marks the
        // end of loading.
        AppHarness.waitFor("slots", () -> rv.getAdapter() != null);
        return a;
    }

    private static GridView grid(OrderPracticeActivity a) {
        // Row 0 of the list is the header, which holds the date grid.
        return row(a.findViewById(R.id.rc), 0).findViewById(R.id.gridview);
    }

    /** Date cell n (0 = tomorrow) of the grid. */
    private static View cell(OrderPracticeActivity a, int n) {
        // Date cells start at grid index 7, after the first seven children; n = 0 is tomorrow, and
        // n = 2 is three days out, as the plusDays(3) check in the day-choice test shows.
        return grid(a).getChildAt(7 + n);
    }

    private static boolean highlighted(View cell) {
        // A selected day's layout has a background; unselected days have none.
        return cell.findViewById(R.id.layout_customdate).getBackground() != null;
    }

    /** Taps the button of slot row n and opens the confirmation as the app does. */
    private static SureOrderActivity pick(OrderPracticeActivity a, int n) {
        // Row 0 is the header, so slot row n is passed as position n - 1; for example, row 2 gives
        // position 1.
        row(a.findViewById(R.id.rc), n).findViewById(R.id.tx_btnsub).performClick();
        Intent i = next(a, SureOrderActivity.class);
        assertEquals(n - 1, i.getIntExtra("position", -1));
        return Robolectric.buildActivity(SureOrderActivity.class, i).setup().get();
    }

    private static Dialog submit(SureOrderActivity s) {
        s.findViewById(R.id.btn_submit).performClick();
        // Requiring tx_back tells the outcome dialog apart from other dialogs, such as relogin,
        // which carries tv_contens instead.
        AppHarness.waitFor("outcome dialog", () -> dialog() != null && dialog().findViewById(R.id.tx_back) != null);
        return dialog();
    }

    @Test
    public void bookingAFreeSlotOfTomorrowSucceedsAndReturnsHome() {
        OrderPracticeActivity a = booking("1");
        RecyclerView rv = a.findViewById(R.id.rc);
        View head = row(rv, 0);
        assertEquals("王建国", text(head, R.id.tx_name));
        // Four rows: the header plus three slots.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("10:00-12:00", text(row(rv, 2), R.id.tx_time));
        assertEquals("预约练车", text(row(rv, 2), R.id.tx_btnsub));
        SureOrderActivity s = pick(a, 2);
        assertEquals(TOMORROW, text(s.getWindow().getDecorView(), R.id.tx_time));
        assertEquals("10:00-12:00", text(s.getWindow().getDecorView(), R.id.tx_timehour));
        assertEquals("侧方停车", text(s.getWindow().getDecorView(), R.id.tx_course));
        Dialog d = submit(s);
        assertEquals("返回首页", text(d.getWindow().getDecorView(), R.id.tx_back));
        // Row 2 was booked and is stored with course_id "2@" plus tomorrow's date.
        List<JsonObject> b = Backend.where("bookings", "course_id", "2@" + TOMORROW);
        assertEquals(1, b.size());
        assertEquals("1", Backend.s(b.get(0), "user_id"));
        assertEquals("未到", Backend.s(b.get(0), "state"));
        d.findViewById(R.id.tx_back).performClick();
        next(s, MainActivity.class);
        assertTrue(s.isFinishing());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aTakenSlotIsMarkedAndItsBookingEndsInTheFailDialog() {
        // Seeds a booking by another user for slot 1 tomorrow before the list loads, so row 1
        // shows as taken.
        Backend.add("bookings", Backend.json("id", "900", "user_id", "2", "course_id", "1@" + TOMORROW, "state", "未到"));
        OrderPracticeActivity a = booking("1");
        RecyclerView rv = a.findViewById(R.id.rc);
        assertEquals("已被预约", text(row(rv, 1), R.id.tx_btnsub));
        // a row that showed the taken slot, reused for a free one, looks bookable again
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        // One holder is bound first to the taken slot and then to a free one; text, text colour
        // and background must all be reset, or a recycled row would still look taken.
        RecyclerView.ViewHolder reused = adapter.createViewHolder(rv, adapter.getItemViewType(1));
        adapter.bindViewHolder(reused, 1);
        adapter.bindViewHolder(reused, 2);
        TextView button = reused.itemView.findViewById(R.id.tx_btnsub);
        assertEquals("预约练车", button.getText().toString());
        assertEquals(a.getResources().getColor(R.color.white), button.getCurrentTextColor());
        assertEquals(a.getResources().getColor(R.color.orange), ((ColorDrawable) button.getBackground()).getColor());
        // a slot taken by someone else after the list was shown
        Backend.add("bookings", Backend.json("id", "901", "user_id", "2", "course_id", "2@" + TOMORROW, "state", "未到"));
        SureOrderActivity s = pick(a, 2);
        Dialog d = submit(s);
        assertEquals("返回", text(d.getWindow().getDecorView(), R.id.tx_back));
        // The fail dialog's button only closes the dialog; the confirmation screen stays open, and
        // the conflicting booking is still the only one for that slot.
        d.findViewById(R.id.tx_back).performClick();
        assertFalse(d.isShowing());
        assertFalse(s.isFinishing());
        assertEquals(1, Backend.where("bookings", "course_id", "2@" + TOMORROW).size());
    }

    @Test
    public void firstLoadShowsTomorrowUnderTheHighlightAndAnotherDayCanBeChosen() {
        OrderPracticeActivity a = booking("1");
        assertTrue(highlighted(cell(a, 0)));
        assertFalse(highlighted(cell(a, 2)));
        assertEquals(String.valueOf(LocalDate.now().plusDays(1).getDayOfMonth()), text(cell(a, 0), R.id.txt_date_item_day));
        RecyclerView rv = a.findViewById(R.id.rc);
        RecyclerView.Adapter<?> before = rv.getAdapter();
        cell(a, 2).findViewById(R.id.layout_customdate).performClick();
        // Choosing a day installs a new adapter, so the wait compares adapter identity.
        AppHarness.waitFor("the chosen day", () -> rv.getAdapter() != before);
        assertTrue(highlighted(cell(a, 2)));
        assertFalse(highlighted(cell(a, 0)));
        // Row 3 on day cell 2 books the third slot three days out; its course differs from the
        // tomorrow test's row 2.
        SureOrderActivity s = pick(a, 3);
        assertEquals(LocalDate.now().plusDays(3).toString(), text(s.getWindow().getDecorView(), R.id.tx_time));
        assertEquals("坡道定点", text(s.getWindow().getDecorView(), R.id.tx_course));
    }

    @Test
    public void theCoachsDaysOffShowAsRest() {
        OrderPracticeActivity a = booking("2");
        for (int n = 0; n < 7; n++) {
            // getValue gives 1 for Monday through 7 for Sunday, so 6 and 7 are the weekend, the
            // days coach 2 rests; for example, if tomorrow is a Saturday, cells 0 and 1 show the
            // rest flag.
            int weekday = LocalDate.now().plusDays(n + 1).getDayOfWeek().getValue();
            boolean off = weekday == 6 || weekday == 7;
            View c = cell(a, n);
            assertEquals("day " + n, off ? View.VISIBLE : View.GONE, c.findViewById(R.id.txt_date_item_flag).getVisibility());
            if (off) assertEquals("休息", text(c, R.id.txt_date_item_flag));
        }
    }

    @Test
    public void anExpiredTokenAtConfirmationOpensRelogin() {
        OrderPracticeActivity a = booking("1");
        SureOrderActivity s = pick(a, 1);
        // Swaps the client's token after the confirmation screen loaded, so only the submit sees
        // it; the relogin dialog shows the backend rejecting it.
        API.setToken("expired");
        s.findViewById(R.id.btn_submit).performClick();
        AppHarness.waitFor("relogin", () -> dialog() != null && dialog().findViewById(R.id.tv_contens) != null);
        assertEquals("登录信息已失效，请重新登录！", text(dialog().getWindow().getDecorView(), R.id.tv_contens));
        // No booking is stored for the slot when the token is refused.
        assertTrue(Backend.where("bookings", "course_id", "1@" + TOMORROW).isEmpty());
    }
}
