package com.example.administrator.parrotdriving.tailored;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.AppHarness;
import com.example.administrator.parrotdriving.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test support for the ride screens (not a test). */
final class Ride {
    private Ride() {
    }

    /** Fresh server state, the seeded account logged in, the stored position at Tian'anmen. */
    static void reset() {
        AppHarness.reset();
        AppHarness.login();
        API.latitude = "39.9087";
        API.longitude = "116.3975";
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i == null ? new Intent(RuntimeEnvironment.getApplication(), c) : i).setup().get();
        AppHarness.idle();
        return a;
    }

    /** The ride screen as HomeFragment.service(1) opens it, once its live-order check has answered. */
    static TailoredActivty tailored() {
        TailoredActivty t = open(TailoredActivty.class, null);
        AppHarness.waitFor("the form", () -> t.findViewById(R.id.fragment).getVisibility() == View.VISIBLE);
        return t;
    }

    static void click(View v) {
        v.performClick();
        AppHarness.idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).isShown();
    }

    static void waitText(Activity a, int id, String shown) {
        AppHarness.waitFor(shown, () -> shown.equals(text(a, id)));
    }

    static void waitToast(String shown) {
        AppHarness.waitFor("toast " + shown, () -> shown.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lets the screen's next status poll come due and answer. */
    static void nextPoll() {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    /** Row pos of a list, laid out tall enough to hold every row. */
    static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The row of rv whose view id shows text, once there is one. */
    static View row(RecyclerView rv, int id, String shown) {
        View[] found = new View[1];
        AppHarness.waitFor("row " + shown, () -> {
            for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
                if (shown.equals(text(row(rv, i), id))) return (found[0] = row(rv, i)) != null;
            }
            return false;
        });
        return found[0];
    }

    /** What caller started for result with a tap on id: it must be c with request code req. */
    static ShadowActivity.IntentForResult started(Activity caller, int id, Class<?> c, int req) {
        click(caller, id);
        ShadowActivity.IntentForResult s = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(c.getName(), s.intent.getComponent().getClassName());
        assertEquals(req, s.requestCode);
        return s;
    }

    /** Hands what picker finished with back to caller, as the system does. */
    static void back(Activity caller, ShadowActivity.IntentForResult s, Activity picker) {
        shadowOf(caller).receiveResult(s.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHarness.idle();
    }
}
