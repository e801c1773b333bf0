package com.example.administrator.parrotdriving;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's start, as its host runs it: starts the backend replacement, lets Robolectric create the
 * manifest's Application, launches the manifest's launcher activity, then plays the user's steps and
 * follows every activity the app starts (and every result it returns). Not matched by surefire's
 * default includes, so {@code mvn test} leaves it out. Run:
 * <pre>mvn -q test -Dtest=AppLauncher -Dapp.script=FILE</pre>
 * Steps, one a line ('#' starts a comment): {@code tap ID} | {@code type ID TEXT} | {@code row ID N}
 * | {@code swipe ID} (a pager to its next page) | {@code back} | {@code button TEXT} (in the open dialog or popup) | {@code wait MS} | {@code grant}
 * | {@code deny} | {@code shot NAME.png}. With no FILE it prints the first screens as time passes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    /** An activity on the back stack and who waits for its result. */
    private static class Entry {
        ActivityController<? extends Activity> controller;
        Entry caller;
        int requestCode;
    }

    private final List<Entry> stack = new ArrayList<>();
    private String lastToast;

    @Test
    public void run() throws Exception {
        AppHarness.start();
        List<String> steps;
        String file = System.getProperty("app.script");
        if (file != null) {
            steps = Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8);
        } else {
            steps = Arrays.asList("wait 1000", "wait 3000", "wait 6000");
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch, null, -1);
        settle();
        report("start");
        for (String line : steps) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            step(line);
            settle();
            report(line);
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).controller.get();
    }

    private void open(Intent intent, Entry caller, int requestCode) throws ClassNotFoundException {
        if (!stack.isEmpty()) stack.get(stack.size() - 1).controller.pause().stop();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Entry e = new Entry();
        e.caller = caller;
        e.requestCode = requestCode;
        stack.add(e);
        e.controller = Robolectric.buildActivity(c, intent);
        e.controller.setup();
    }

    private void step(String line) throws Exception {
        String[] p = line.split("\\s+", 3);
        switch (p[0]) {
            case "tap": find(p[1]).performClick(); break;
            case "type": ((TextView) find(p[1])).setText(p.length > 2 ? p[2] : ""); break;
            case "row": {
                View list = find(p[1]);
                int n = Integer.parseInt(p[2]);
                if (list instanceof RecyclerView) {
                    RecyclerView r = (RecyclerView) list;
                    r.scrollToPosition(n);
                    shadowOf(Looper.getMainLooper()).idle();
                    r.findViewHolderForAdapterPosition(n).itemView.performClick();
                } else {
                    AdapterView<?> a = (AdapterView<?>) list;
                    a.performItemClick(a.getChildAt(n - a.getFirstVisiblePosition()), n, a.getItemIdAtPosition(n));
                }
                break;
            }
            case "swipe": {
                ViewPager pager = (ViewPager) find(p[1]);
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                break;
            }
            case "back": {
                Dialog d = openDialog();
                PopupWindow w = openPopup();
                if (d != null) d.cancel();
                else if (w != null) w.dismiss();
                else top().onBackPressed();
                break;
            }
            case "button": {
                String text = line.substring(line.indexOf(' ') + 1).trim();
                View root = openDialog() != null ? openDialog().getWindow().getDecorView()
                        : openPopup() != null ? openPopup().getContentView() : null;
                View v = root == null ? null : withText(root, text);
                if (v == null) throw new IllegalStateException("no dialog or popup button \"" + text + "\"");
                v.performClick();
                break;
            }
            case "wait": {
                long ms = Long.parseLong(p[1]);
                for (long t = 0; t < ms; t += 100) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    follow();
                }
                break;
            }
            case "grant":
            case "deny": {
                ShadowActivity.PermissionsRequest r = shadowOf(top()).getLastRequestedPermission();
                if (r == null) throw new IllegalStateException("no permission asked");
                int[] results = new int[r.requestedPermissions.length];
                boolean grant = p[0].equals("grant");
                if (grant) shadowOf(top().getApplication()).grantPermissions(r.requestedPermissions);
                Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                top().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
                break;
            }
            case "shot": {
                View decor = top().getWindow().getDecorView();
                Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bmp));
                Dialog d = openDialog();
                if (d != null) d.getWindow().getDecorView().draw(new Canvas(bmp));
                try (FileOutputStream out = new FileOutputStream(p[1])) {
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("wrote " + new File(p[1]).getAbsolutePath());
                break;
            }
            default: throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    /** Lets the app's threads and the backend answer, then follows what the app started or finished. */
    private void settle() throws Exception {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            Thread.sleep(20);
        }
    }

    private void follow() throws ClassNotFoundException {
        if (ShadowToast.getLatestToast() != null) lastToast = ShadowToast.getTextOfLatestToast();
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(top()).getNextStartedActivityForResult()) != null) started.add(next);
        Entry requester = stack.get(stack.size() - 1);
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (!e.controller.get().isFinishing()) continue;
            stack.remove(i);
            boolean wasTop = i == stack.size();
            ShadowActivity done = shadowOf(e.controller.get());
            if (e.caller != null && stack.contains(e.caller) && e.requestCode >= 0) {
                shadowOf(e.caller.controller.get()).receiveResult(e.controller.getIntent(),
                        done.getResultCode(), done.getResultIntent());
            }
            e.controller.pause().stop().destroy();
            if (wasTop && !stack.isEmpty() && started.isEmpty()) {
                stack.get(stack.size() - 1).controller.restart().resume().topActivityResumed(true);
            }
        }
        for (ShadowActivity.IntentForResult s : started) {
            if (s.intent.getComponent() == null) {
                // a permission request is answered by the grant and deny steps
                if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(s.intent.getAction())) {
                    System.out.println("outside the app: " + s.intent);
                }
                continue;
            }
            open(s.intent, stack.contains(requester) ? requester : null, s.requestCode);
        }
        if (stack.isEmpty()) throw new IllegalStateException("the app closed");
    }

    private View find(String idName) {
        Activity a = top();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + idName);
        View v = null;
        if (openDialog() != null) v = openDialog().findViewById(id);
        if (v == null && openPopup() != null) v = openPopup().getContentView().findViewById(id);
        if (v == null) v = a.findViewById(id);
        if (v == null) throw new IllegalStateException("no view " + idName + " on " + a.getClass().getSimpleName());
        return v;
    }

    private static Dialog openDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private static PopupWindow openPopup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return w != null && w.isShowing() ? w : null;
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void report(String step) {
        System.out.println("> " + step);
        System.out.println("  screen: " + top().getClass().getSimpleName());
        System.out.println("  texts: " + texts(top().getWindow().getDecorView(), new ArrayList<>()));
        if (lastToast != null) System.out.println("  toast: " + lastToast);
        Dialog d = openDialog();
        if (d != null) System.out.println("  dialog: " + texts(d.getWindow().getDecorView(), new ArrayList<>()));
        PopupWindow w = openPopup();
        if (w != null) System.out.println("  popup: " + texts(w.getContentView(), new ArrayList<>()));
        lastToast = null;
        ShadowToast.reset();
    }

    private static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }
}
