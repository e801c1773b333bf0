package com.example.administrator.parrotdriving;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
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
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import backend.Backend;

/**
 * The app's start, as its host runs it: starts the backend replacement, lets Robolectric create the
 * manifest's Application, launches the manifest's launcher activity, then plays the user's steps and
 * follows every activity the app starts (and every result it returns). Not matched by surefire's
 * default includes, so {@code mvn test} leaves it out. Run:
 * <pre>mvn -q test -Dtest=AppLauncher -Dapp.script=FILE</pre>
 * Steps, one a line ('#' starts a comment): {@code tap ID [FRACTION]} (a touch on the view shown, that far across
 * it) | {@code type ID TEXT} ({@code type dialog TEXT}: the open dialog's field) | {@code sms ID PHONE} (types the
 * code last sent to PHONE) | {@code row ID N} | {@code swipe ID} (a pager to its next page) | {@code back} (the
 * BACK key) | {@code button TEXT} (in the open dialog or popup, or a row of its list) | {@code wait MS} | {@code grant}
 * | {@code deny} | {@code relaunch} | {@code shot NAME.png}. With no FILE it prints the first screens as time passes.
 * Time runs in frames of 16 ms, each drawn as a device's display draws it, so scrolls and animations end.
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

    /** What System.exit throws while the run lasts: the app ends there, and so does the run. */
    private static class AppExit extends SecurityException {
    }

    private final List<Entry> stack = new ArrayList<>();
    private String lastToast;
    private Bitmap screen;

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
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new AppExit();
            }
        });
        try {
            launch();
            settle();
            report("start");
            for (String line : steps) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                step(line);
                settle();
                report(line);
            }
        } catch (RuntimeException e) {
            Throwable t = e;
            while (t != null && !(t instanceof AppExit)) t = t.getCause();
            if (t == null) throw e;
            System.out.println("the app exited");
        } finally {
            System.setSecurityManager(before);
        }
    }

    private void launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, -1);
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
            case "tap": touch(find(p[1]), p.length > 2 ? Float.parseFloat(p[2]) : 0.5f); break;
            case "type": {
                TextView field = p[1].equals("dialog") && openDialog() != null
                        ? (TextView) first(openDialog().getWindow().getDecorView(), EditText.class::isInstance) : (TextView) find(p[1]);
                field.setText(p.length > 2 ? p[2] : "");
                break;
            }
            case "sms": {
                // the phone's owner reads the code off the phone: the last one the server sent it
                String code = Backend.s(Backend.find("codes", "phone", p[2]), "code");
                if (code.isEmpty()) throw new IllegalStateException("no code sent to " + p[2]);
                ((TextView) find(p[1])).setText(code);
                break;
            }
            case "row": {
                View list = find(p[1]);
                int n = Integer.parseInt(p[2]);
                if (list instanceof RecyclerView) {
                    RecyclerView r = (RecyclerView) list;
                    r.scrollToPosition(n);
                    frame();
                    touch(r.findViewHolderForAdapterPosition(n).itemView, 0.5f);
                } else {
                    touch(row((AdapterView<?>) list, n), 0.5f);
                }
                break;
            }
            case "swipe": {
                ViewPager pager = (ViewPager) find(p[1]);
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                break;
            }
            case "back": {
                // the key goes to the window that has the focus: a dialog, a focusable popup, else the screen
                Dialog d = openDialog();
                PopupWindow w = openPopup();
                View root = d != null ? d.getWindow().getDecorView()
                        : w != null && w.isFocusable() ? w.getContentView().getRootView() : top().getWindow().getDecorView();
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            }
            case "button": {
                String text = line.substring(line.indexOf(' ') + 1).trim();
                View root = openDialog() != null ? openDialog().getWindow().getDecorView()
                        : openPopup() != null ? openPopup().getContentView() : null;
                if (root == null) throw new IllegalStateException("no dialog or popup");
                View v = first(root, x -> x instanceof TextView && text.contentEquals(((TextView) x).getText()) && shown(x));
                AdapterView<?> list = (AdapterView<?>) first(root, AdapterView.class::isInstance);
                for (int i = 0; v == null && list != null && i < list.getCount(); i++) {
                    if (String.valueOf(list.getItemAtPosition(i)).contains(text)) v = row(list, i);
                }
                if (v == null) throw new IllegalStateException("no dialog or popup button \"" + text + "\"");
                touch(v, 0.5f);
                break;
            }
            case "wait": {
                long ms = Long.parseLong(p[1]);
                for (long t = 0; t < ms; t += 16) {
                    frame();
                    follow();
                }
                break;
            }
            case "relaunch": {
                // every screen closes as the system ends the app; saved preferences and the server stay
                if (openDialog() != null) openDialog().dismiss();
                if (openPopup() != null) openPopup().dismiss();
                stack.get(stack.size() - 1).controller.pause().stop();
                for (int i = stack.size() - 1; i >= 0; i--) stack.remove(i).controller.destroy();
                AppHarness.clearSession();
                launch();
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
                draw();
                try (FileOutputStream out = new FileOutputStream(p[1])) {
                    screen.compress(Bitmap.CompressFormat.PNG, 100, out);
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
            frame();
            follow();
            Thread.sleep(20);
        }
    }

    /** One frame: 16 ms pass, then the screen is drawn, which moves scrolls and pages on. */
    private void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        draw();
    }

    /** Draws the screen, then the open popup and dialog where their windows stand, into {@link #screen}. */
    private void draw() {
        if (screen == null) {
            screen = Bitmap.createBitmap(top().getResources().getDisplayMetrics().widthPixels,
                    top().getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(screen);
        top().getWindow().getDecorView().draw(canvas);
        if (openPopup() != null) place(canvas, openPopup().getContentView().getRootView());
        if (openDialog() != null) place(canvas, openDialog().getWindow().getDecorView());
    }

    private static void place(Canvas canvas, View window) {
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
        if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
        Rect at = new Rect();
        Gravity.apply(lp.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), lp.x, lp.y, at);
        canvas.save();
        canvas.translate(at.left, at.top);
        window.draw(canvas);
        canvas.restore();
    }

    /** A finger's touch (down, then up) at that fraction across the view, once it is scrolled into sight. */
    private void touch(View v, float across) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        frame();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(now, now, action, at[0] + v.getWidth() * across, at[1] + v.getHeight() / 2f, 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Row n of a list, scrolled into sight. */
    private View row(AdapterView<?> list, int n) {
        list.setSelection(n);
        frame();
        return list.getChildAt(n - list.getFirstVisiblePosition());
    }

    private void follow() throws ClassNotFoundException {
        if (ShadowToast.getLatestToast() != null) lastToast = ShadowToast.getTextOfLatestToast();
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(top()).getNextStartedActivityForResult()) != null) started.add(next);
        // a screen started from a permission callback belongs to the screen that asked, not the permission screen
        Entry requester = null;
        for (Entry e : stack) if (!e.controller.get().isFinishing()) requester = e;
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
            open(s.intent, requester, s.requestCode);
        }
        if (stack.isEmpty()) throw new IllegalStateException("the app closed");
    }

    /** The view with that id in the open dialog, popup or screen: the one shown first, else one a scroll brings into sight. */
    private View find(String idName) {
        Activity a = top();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + idName);
        View v = null;
        for (View root : new View[] {openDialog() == null ? null : openDialog().getWindow().getDecorView(),
                openPopup() == null ? null : openPopup().getContentView(), a.getWindow().getDecorView()}) {
            if (v == null && root != null) v = first(root, x -> x.getId() == id && shown(x));
            if (v == null && root != null) v = first(root, x -> x.getId() == id && x.isShown());
        }
        if (v == null) throw new IllegalStateException("no view " + idName + " shown on " + a.getClass().getSimpleName());
        return v;
    }

    private static boolean shown(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    /** The first view of the tree that passes the test. */
    private static View first(View v, Predicate<View> test) {
        if (test.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = first(((ViewGroup) v).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Dialog openDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private static PopupWindow openPopup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return w != null && w.isShowing() ? w : null;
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
