/*
 * Tests the Strategy tab of MainActivity under Robolectric. setUp builds the main screen, taps the
 * Strategy tab and keeps the StrategyFragment found among the support fragments. The helpers page,
 * tap and open move the subject pager, click a view, and build whichever activity that click
 * started from its own intent. The tests cover tab highlighting, the pager after the tab is left
 * and re-entered, video answers that arrive late, a sign collection's counter, each study screen's
 * title and URL, the video list leading to a video page, and screens that are given unknown or
 * missing input.
 */
package com.example.administrator.parrotdriving.Strategy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.AppHarness;
import com.example.administrator.parrotdriving.MainActivity;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.Strategy.activity.GaugeActivity;
import com.example.administrator.parrotdriving.Strategy.activity.MarkDetailActviity;
import com.example.administrator.parrotdriving.Strategy.activity.SequenceActivity;
import com.example.administrator.parrotdriving.Strategy.activity.SimulateActivity;
import com.example.administrator.parrotdriving.Strategy.activity.SkillActivity;
import com.example.administrator.parrotdriving.Strategy.activity.TestThreeActivity;
import com.example.administrator.parrotdriving.Strategy.activity.TestingActivity;
import com.example.administrator.parrotdriving.Strategy.activity.VideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Strategy tab: subject tabs, sign collections, study pages and teaching videos. */
@RunWith(RobolectricTestRunner.class)
public class StrategyTest {
    private MainActivity main;
    private StrategyFragment strategy;

    static {
        AppHarness.start();
    }

    @Before
    public void setUp() {
        AppHarness.reset();
        // Granted before MainActivity is built, because setup() runs create, start and resume in
        // one call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(R.id.strategy);
        // If no StrategyFragment is attached, strategy stays null and every later step fails; if
        // several are attached, the last one wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof StrategyFragment) strategy = (StrategyFragment) f;
        }
    }

    private void tab(int id) {
        main.findViewById(id).performClick();
        AppHarness.idle();
    }

    /** The view of subject page p, once the pager shows it. */
    private View page(int p) {
        strategy.vpStrategy.setCurrentItem(p);
        AppHarness.idle();
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>".
        // If that fragment has no view yet, this returns null.
        return strategy.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_strategy + ":" + p).getView();
    }

    /** Taps v and returns the screen it starts. */
    private Intent tap(View v) {
        v.performClick();
        AppHarness.idle();
        // Returns the intent of the next started activity and consumes it, or null if the tap
        // started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Intent i, Class<T> screen) {
        // Checks the target class before building, so a tap that opens the wrong screen fails here
        // and not later on a missing view.
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void subjectTabsFollowTapsAndSwipes() {
        int orange = main.getResources().getColor(R.color.orange);
        int white = main.getResources().getColor(R.color.white);
        TextView[] tabs = {strategy.tvOne, strategy.tvTwo, strategy.tvThree, strategy.tvFour};
        strategy.tvThree.performClick();
        AppHarness.idle();
        assertEquals(2, strategy.vpStrategy.getCurrentItem());
        strategy.vpStrategy.setCurrentItem(1); // where a swipe lands
        AppHarness.idle();
        // Only page 1's tab may be selected and orange. The tap on tvThree just before must have
        // lost both its selection and its colour.
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 1, tabs[i].isSelected());
            assertEquals(i == 1 ? orange : white, tabs[i].getCurrentTextColor());
        }
    }

    @Test
    public void comingBackToTheTabKeepsFourPagesWithTheirViews() {
        tab(R.id.mine); // the main pager drops the Strategy tab's view
        tab(R.id.strategy);
        // Four pages and a reachable R.id.mark view show that the pager was rebuilt with its page
        // views after the Strategy tab's view was dropped.
        assertEquals(4, strategy.vpStrategy.getAdapter().getCount());
        assertNotNull(strategy.vpStrategy.findViewById(R.id.mark));
    }

    @Test
    public void videosAnsweredAfterTheTabIsLeftAreIgnored() {
        synchronized (Backend.class) { // the server answers nothing in here
            tab(R.id.mine);
            tab(R.id.strategy);
            page(2); // subjects two and three ask for their videos
            tab(R.id.mine); // and their views go
        }
        // Lets the requests held back inside the block be answered now, while their views are
        // gone.
        AppHarness.waitForAnswers();
        tab(R.id.strategy);
        RecyclerView videos = page(2).findViewById(R.id.rc_video);
        // Page 2 asks again on return. The wait passes only when exactly two rows are laid out, so
        // the late answers must not have added rows.
        AppHarness.waitFor("subject three's videos", () -> videos.getChildCount() == 2);
    }

    @Test
    public void collectionOpensItsCoverFlowWithCounter() {
        Intent i = tap(page(0).findViewById(R.id.lamp));
        // The lamp collection is identified to its detail screen by the string "2".
        assertEquals("2", i.getStringExtra("type"));
        MarkDetailActviity detail = open(i, MarkDetailActviity.class);
        RecyclerView flow = detail.findViewById(R.id.rc_detail);
        AppHarness.waitFor("the lamps", () -> flow.getChildCount() > 0);
        assertEquals("汽车仪表盘指示灯", text(detail, R.id.tv_title));
        assertEquals("1/3", text(detail, R.id.tv_num));
        assertEquals("机油压力指示灯", ((TextView) flow.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Half the flow's width is enough to move to the next card, so the counter goes from 1/3
        // to 2/3.
        flow.scrollBy(flow.getWidth() / 2, 0); // one card on
        AppHarness.idle();
        assertEquals("2/3", text(detail, R.id.tv_num));
    }

    @Test
    public void eachKindOfStudyScreenShowsItsPage() {
        // Each call checks the started class, the tv_title text, and the URL last given to loadUrl
        // on wv_page.
        studyPage(tap(page(0).findViewById(R.id.sequence)), SequenceActivity.class, "顺序模拟考试", API.order_test);
        studyPage(tap(page(0).findViewById(R.id.simulate)), SimulateActivity.class, "随机模拟考试", API.randtest);
        studyPage(tap(page(3).findViewById(R.id.gauge)), GaugeActivity.class, "科目四考规学习", API.fourrule);
        studyPage(tap(page(1).findViewById(R.id.skill)), SkillActivity.class, "科目二答题技巧", API.twoskill);
        RecyclerView two = page(1).findViewById(R.id.rc_stwo);
        // Adapter position 7 in subject two's list and position 1 in subject three's list each
        // open their own detail screen.
        studyPage(tap(two.findViewHolderForAdapterPosition(7).itemView), TestingActivity.class, "后视镜", API.Rearviewmirror);
        RecyclerView three = page(2).findViewById(R.id.rc_stwo);
        studyPage(tap(three.findViewHolderForAdapterPosition(1).itemView), TestThreeActivity.class, "档位操作", API.Gearoperation);
    }

    private static void studyPage(Intent i, Class<? extends Activity> screen, String title, String url) {
        Activity a = open(i, screen);
        assertEquals(title, text(a, R.id.tv_title));
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.wv_page)).getLastLoadedUrl());
    }

    @Test
    public void videoListOpensTheVideoWithItsDetail() {
        RecyclerView videos = page(1).findViewById(R.id.rc_video);
        AppHarness.waitFor("subject two's videos", () -> videos.getChildCount() == 3);
        Intent i = tap(videos.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("202", i.getStringExtra("id"));
        // The cover URL passed in the intent is reused below as the video's poster.
        assertEquals(Backend.base() + "/img/video_cefang.png", i.getStringExtra("url"));
        VideoActivity video = open(i, VideoActivity.class);
        AppHarness.waitFor("the detail", () -> text(video, R.id.tv_title).equals("侧方停车要点"));
        // data is the HTML handed to loadDataWithBaseURL. Both the video source and the poster
        // must be full URLs under the backend base.
        String html = shadowOf((WebView) video.findViewById(R.id.wv_page)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("src=\"" + Backend.base() + "/video/cefang.mp4\""));
        assertTrue(html, html.contains("poster=\"" + Backend.base() + "/img/video_cefang.png\""));
    }

    @Test
    public void unknownVideoAndEmptyCollectionShowNothing() {
        // Id "999" names no video, and the cover URL is empty.
        Intent i = new Intent(main, VideoActivity.class).putExtra("id", "999").putExtra("url", "");
        VideoActivity video = open(i, VideoActivity.class);
        AppHarness.waitFor("the error", () -> "该视频不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Null means loadDataWithBaseURL was never called after the error.
        assertNull(shadowOf((WebView) video.findViewById(R.id.wv_page)).getLastLoadDataWithBaseURL());
        // no "type": the app posts "null", which names no collection
        MarkDetailActviity detail = open(new Intent(main, MarkDetailActviity.class), MarkDetailActviity.class);
        // The screen changes nothing visible on this answer, so its log entry is the signal that
        // the answer has arrived.
        AppHarness.waitFor("the answer", () -> !ShadowLog.getLogsForTag("MarkDetailActviity").isEmpty());
        assertNull(((RecyclerView) detail.findViewById(R.id.rc_detail)).getAdapter());
        assertEquals("0/0", text(detail, R.id.tv_num));
    }
}
