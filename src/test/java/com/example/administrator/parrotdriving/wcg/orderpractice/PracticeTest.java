/*
 * Robolectric tests drive the practice tab, the venue and coach detail screens and the review
 * screen through their real views, then assert on row texts, dialogs, toasts, the backend's review
 * collection and the activities each click starts. The static helpers are shared by all tests. row
 * forces a layout so view holders exist, text reads a TextView, dialog yields only a showing
 * dialog, and next checks and consumes the next started intent. Most tests wait with
 * AppHarness.waitFor for the screen's asynchronous answer before asserting, because lists and
 * dialogs appear only after that answer lands on the main thread.
 */
package com.example.administrator.parrotdriving.wcg.orderpractice;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.AppHarness;
import com.example.administrator.parrotdriving.MainActivity;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.wcg.login.activity.LoginActivity;
import com.example.administrator.parrotdriving.wcg.orderpractice.activity.PlaceDetailActivity;
import com.example.administrator.parrotdriving.wcg.orderpractice.activity.TeacherAppriseActivity;
import com.example.administrator.parrotdriving.wcg.orderpractice.activity.TeacherDeatilActivity;
import com.example.administrator.parrotdriving.wcg.orderpractice.adapter.OrderPracticeAdapter;
import com.example.administrator.parrotdriving.wcg.orderpractice.bean.OrderPracticebean;
import com.example.administrator.parrotdriving.wcg.orderpractice.fragment.FragOrderPractice;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Practice tab, venue detail, coach detail and reviews, and their re-login prompts. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    static {
        // Runs once when the class loads, ahead of every setUp and every test.
        AppHarness.start();
    }

    @Before
    public void setUp() {
        // The review-count checks expect 3 even though reviewIsThankedAndShowsOnTheCoach posts a
        // review, so each test needs this reset first.
        AppHarness.reset();
        // Granted through Robolectric's application shadow, so screens that check for fine
        // location find it granted and no permission prompt appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // the location stand-in's default position (central Chengdu)
        API.setLatitude("30.6586");
        API.setLongitude("104.0647");
    }

    /** Lays the list out tall enough for every row and returns row pos. */
    static View row(RecyclerView rv, int pos) {
        // A RecyclerView built in a test binds view holders only during a layout pass. Without
        // this measure and layout, findViewHolderForAdapterPosition would return null and the next
        // line would throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // Each call lays out again, so a row read after the adapter was replaced comes from the
        // current data.
        rv.layout(0, 0, 1080, 20000);
        // A position at or beyond the item count still gives null here, so callers assert the
        // count first.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String text(View root, int id) {
        // Throws if id is absent from root or is not a TextView, which turns a wrong layout into a
        // test error.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // getLatestDialog keeps returning a dialog after it is dismissed, so the isShowing check
        // makes a closed dialog read as null and the waits keep polling.
        return d != null && d.isShowing() ? d : null;
    }

    /** The activity a started next, checked by class. */
    static Intent next(Activity a, Class<?> expected) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so a second call
        // sees the following start or null.
        Intent i = shadowOf(a).getNextStartedActivity();
        // With nothing started, the expected class name is compared with null, so the assertion
        // fails with a message rather than a NullPointerException.
        assertEquals(expected.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    /** MainActivity as the app starts it, switched to tab 2; returns the tab's list. */
    private RecyclerView practiceTab(MainActivity[] main) {
        main[0] = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab's list exists only after the subscribe button switches to the practice tab, so
        // it is looked up after this click.
        main[0].findViewById(R.id.subscribe).performClick();
        RecyclerView rv = main[0].findViewById(R.id.frag_orderpractice_rc);
        // rv may still be null or unbound when this starts; the condition checks both before
        // counting rows.
        AppHarness.waitFor("venue list", () -> rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    private static String title(MainActivity m) {
        return text(m.getWindow().getDecorView(), R.id.frag_orderpractice_txtitle);
    }

    @Test
    public void guestSeesTheVenuesNearestFirstWithoutAUsualVenue() {
        MainActivity[] m = new MainActivity[1];
        RecyclerView rv = practiceTab(m);
        assertEquals("亲爱的新学员|要准备学习了吗？真棒！", title(m[0]));
        // A guest gets only the three nearby venues, and there is no usual venue at the head of
        // the list.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("青羊练车场", text(row(rv, 0), R.id.tx_title));
        assertEquals("5.4Km", text(row(rv, 0), R.id.tx_far));
        assertEquals("天府训练场", text(row(rv, 1), R.id.tx_title));
        assertEquals("温江训练基地", text(row(rv, 2), R.id.tx_title));
    }

    @Test
    public void loggedInUserSeesTheUsualVenueFirstAndOpensIt() {
        AppHarness.login();
        MainActivity[] m = new MainActivity[1];
        RecyclerView rv = practiceTab(m);
        assertEquals("亲爱的测试学员|要准备学习了吗？真棒！", title(m[0]));
        // That is one more row than a guest gets: the usual venue sits at row 0, ahead of the
        // nearby list, which again starts with 青羊练车场.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("天府训练场", text(row(rv, 0), R.id.tx_title));
        assertEquals("天府大道北段1000号", text(row(rv, 0), R.id.tx_address));
        assertEquals("青羊练车场", text(row(rv, 1), R.id.tx_title));
        row(rv, 0).performClick();
        // Row 0 is the usual venue, so its id "1" travels in the placeid extra.
        assertEquals("1", next(m[0], PlaceDetailActivity.class).getStringExtra("placeid"));
    }

    @Test
    public void expiredTokenOnTheTabOpensReloginWhichLeadsToLogin() {
        // A token matching no account makes the backend answer with its unknown-token code, which
        // the tab must show as the relogin dialog.
        API.setToken("expired");
        API.setOpt("1");
        // the tab alone, in a plain host, so no other tab's prompt can be the one seen
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views and its first request exist
        // before the wait starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragOrderPractice(host)).commitNow();
        AppHarness.waitFor("relogin dialog", () -> dialog() != null && dialog().findViewById(R.id.tv_contens) != null);
        assertEquals("登录信息已失效，请重新登录！", text(dialog().getWindow().getDecorView(), R.id.tv_contens));
        RecyclerView rv = host.findViewById(R.id.frag_orderpractice_rc);
        // The failed answer leaves the list without an adapter instead of showing an empty one.
        assertNull(rv.getAdapter());
        dialog().findViewById(R.id.bank_home).performClick();
        next(host, LoginActivity.class);
    }

    @Test
    public void theTabComesBackWhenTheSystemRecreatesTheScreen() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().findViewById(R.id.subscribe).performClick();
        AppHarness.waitFor("venue list", () -> ((RecyclerView) c.get().findViewById(R.id.frag_orderpractice_rc)).getAdapter() != null);
        // recreate destroys and rebuilds the activity, and c.get() then returns the new instance.
        // The practice tab must come back without another click on subscribe.
        c.recreate();
        RecyclerView rv = c.get().findViewById(R.id.frag_orderpractice_rc);
        // Three rows is the guest list, reloaded by the rebuilt tab.
        AppHarness.waitFor("venue list again", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        assertEquals("青羊练车场", text(row(rv, 0), R.id.tx_title));
    }

    @Test
    public void answersAndAPullDownLandingAfterTheTabIsLeftAreDropped() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragOrderPractice tab = new FragOrderPractice(host);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.onPullDownRefresh();
        host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        // Runs the main-looper tasks due within one second after the removal, such as a delayed
        // end of the pull-down. The test passes if neither these nor the pending answers throw on
        // the detached views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // neither the answers nor the pull-down touch the views that are gone
        AppHarness.waitForAnswers();
    }

    @Test
    public void onlyTheFirstUsualVenueHeadsTheList() {
        // Only cd_id and name vary between venues; the empty address and image and the equal
        // distance keep the rows apart by id alone.
        String venue = "{\"cd_id\":\"%s\",\"name\":\"%s\",\"address\":\"\",\"img\":\"\",\"distance\":\"1\"}";
        // cy_cd holds two usual venues and cds holds two more, one of which repeats 青羊练车场. The
        // expected count is 3: the first cy_cd entry plus both cds entries, with row 2 being the
        // last cds entry.
        OrderPracticebean bean = new Gson().fromJson("{\"code\":0,\"data\":{\"cy_cd\":["
                + String.format(venue, "1", "天府训练场") + "," + String.format(venue, "2", "青羊练车场") + "],\"cds\":["
                + String.format(venue, "2", "青羊练车场") + "," + String.format(venue, "3", "温江训练基地") + "]}}", OrderPracticebean.class);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(new LinearLayoutManager(host));
        // The adapter is tested alone on a RecyclerView with a LinearLayoutManager, which row()
        // needs in order to lay rows out.
        rv.setAdapter(new OrderPracticeAdapter(host, bean));
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("天府训练场", text(row(rv, 0), R.id.tx_title));
        assertEquals("温江训练基地", text(row(rv, 2), R.id.tx_title));
    }

    @Test
    public void venueDetailShowsTheVenueAndItsCoaches() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PlaceDetailActivity.class).putExtra("placeid", "1");
        PlaceDetailActivity a = Robolectric.buildActivity(PlaceDetailActivity.class, in).setup().get();
        RecyclerView rv = a.findViewById(R.id.rc);
        AppHarness.waitFor("venue", () -> rv.getAdapter() != null);
        // Row 0 is the venue header, and each row after it is one coach, so 3 items means the
        // header plus two coaches.
        View head = row(rv, 0);
        assertEquals("天府训练场", text(head, R.id.tx_name));
        assertEquals("天府大道北段1000号", text(head, R.id.tx_address));
        assertTrue(text(head, R.id.tx_commend).startsWith("场地平整宽敞"));
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("王建国", text(row(rv, 1), R.id.tx_name));
        assertEquals("科目三", text(row(rv, 2), R.id.tx_project));
        // The click goes on ll_teacher inside the row, not on the row view itself; the second
        // coach's id "2" is carried as teacherid.
        row(rv, 2).findViewById(R.id.ll_teacher).performClick();
        assertEquals("2", next(a, TeacherDeatilActivity.class).getStringExtra("teacherid"));
    }

    private TeacherDeatilActivity coach(String id) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TeacherDeatilActivity.class).putExtra("teacherid", id);
        TeacherDeatilActivity a = Robolectric.buildActivity(TeacherDeatilActivity.class, in).setup().get();
        RecyclerView rv = a.findViewById(R.id.rc);
        // Returns once the coach's list is bound; the callers then read rows straight away.
        AppHarness.waitFor("coach", () -> rv.getAdapter() != null);
        return a;
    }

    @Test
    public void coachDetailShowsProfileTagsAndReviewsNewestFirst() {
        TeacherDeatilActivity a = coach("1");
        RecyclerView rv = a.findViewById(R.id.rc);
        View head = row(rv, 0);
        assertEquals("王建国", text(head, R.id.tx_name));
        assertEquals("15年驾龄", text(head, R.id.tx_driverage));
        // Each tag reads as its label, a space and its count.
        assertEquals("耐心细致 12", text(head, R.id.tx_tag1));
        assertEquals("车况良好 3", text(head, R.id.tx_tag5));
        // These are the header plus two reviews, with the newer review in row 1 and the older one
        // in row 2.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("陈同学", text(row(rv, 1), R.id.tx_name));
        assertEquals("2024-02-11", text(row(rv, 1), R.id.tx_time));
        assertEquals("刘同学", text(row(rv, 2), R.id.tx_name));
    }

    @Test
    public void reviewIsThankedAndShowsOnTheCoach() {
        AppHarness.login();
        TeacherDeatilActivity detail = coach("1");
        detail.findViewById(R.id.tx_apprise).performClick();
        AppHarness.idle();
        // Opened for a result with request code 1. Robolectric only records this start, so the
        // review screen is built by hand from the recorded intent.
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(TeacherAppriseActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        assertEquals("1", started.intent.getStringExtra("teacherid"));
        TeacherAppriseActivity a = Robolectric.buildActivity(TeacherAppriseActivity.class, started.intent).setup().get();
        ((EditText) a.findViewById(R.id.et_content)).setText("讲解细致很有耐心");
        a.findViewById(R.id.tx_commit).performClick();
        AppHarness.waitFor("thanks dialog", () -> dialog() != null && dialog().findViewById(R.id.tv_contens) != null
                && "您的的评价已收到，感谢您的评价！".equals(text(dialog().getWindow().getDecorView(), R.id.tv_contens)));
        // Confirming the thanks dialog finishes the review screen with result code 4, which the
        // detail screen treats as a reason to reload.
        dialog().findViewById(R.id.bank_home).performClick();
        assertTrue(a.isFinishing());
        assertEquals(4, shadowOf(a).getResultCode());
        RecyclerView rv = detail.findViewById(R.id.rc);
        // The detail screen reloads by setting a new adapter, so the wait below watches for a
        // different instance.
        RecyclerView.Adapter<?> before = rv.getAdapter();
        // Robolectric does not pass results between separately built activities, so the detail
        // screen receives the result directly.
        shadowOf(detail).receiveResult(started.intent, 4, null);
        AppHarness.waitFor("reload", () -> rv.getAdapter() != before);
        // There are now three reviews under the header, and the new one comes first with the
        // logged-in account's name.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("讲解细致很有耐心", text(row(rv, 1), R.id.tx_content));
        assertEquals("测试学员", text(row(rv, 1), R.id.tx_name));
    }

    @Test
    public void tooShortReviewIsRefusedWithoutSending() {
        AppHarness.login();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TeacherAppriseActivity.class).putExtra("teacherid", "1");
        TeacherAppriseActivity a = Robolectric.buildActivity(TeacherAppriseActivity.class, in).setup().get();
        ((EditText) a.findViewById(R.id.et_content)).setText("很好");
        // "很好" has two characters, below the six the toast asks for, so nothing is sent.
        a.findViewById(R.id.tx_commit).performClick();
        AppHarness.idle();
        assertEquals("请至少输入6个字符！", ShadowToast.getTextOfLatestToast());
        // The backend's reviews collection still holds its three seeded entries.
        assertEquals(3, Backend.list("reviews").size());
        assertFalse(a.isFinishing());
    }

    @Test
    public void guestAskingToReviewOrBookIsAskedToLogIn() {
        TeacherDeatilActivity a = coach("1");
        // Booking as a guest only opens the login dialog; no activity starts until the dialog's
        // button is pressed.
        a.findViewById(R.id.tx_orderpractice).performClick();
        AppHarness.idle();
        assertEquals("您还没有登录，请登录！", text(dialog().getWindow().getDecorView(), R.id.tv_contens));
        assertNull(shadowOf(a).getNextStartedActivity());
        dialog().findViewById(R.id.bank_home).performClick();
        next(a, LoginActivity.class);
        // The same press also finishes the coach screen behind the login screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void expiredTokenOnAReviewOpensRelogin() {
        API.setToken("expired");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TeacherAppriseActivity.class).putExtra("teacherid", "1");
        TeacherAppriseActivity a = Robolectric.buildActivity(TeacherAppriseActivity.class, in).setup().get();
        ((EditText) a.findViewById(R.id.et_content)).setText("讲解细致很有耐心");
        // The text is long enough to pass the length check, so the refusal must come from the
        // token.
        a.findViewById(R.id.tx_commit).performClick();
        AppHarness.waitFor("relogin", () -> dialog() != null && dialog().findViewById(R.id.tv_contens) != null
                && "登录信息已失效，请重新登录！".equals(text(dialog().getWindow().getDecorView(), R.id.tv_contens)));
        // The refused review never reaches the collection.
        assertEquals(3, Backend.list("reviews").size());
    }
}
