/*
 * Robolectric tests for password login, SMS-code login, guest entry and switching between the two
 * login screens, plus static helpers that AccountTest reuses. Text is typed straight into views,
 * clicks are followed by AppHarness.idle, and asynchronous results are awaited with
 * AppHarness.waitFor. Sessions are verified through the "user_info" SharedPreferences, and tokens
 * are compared with the backend account's "to_ken" field. logsIn and askCode chain these helpers
 * into a full login or code request and assert each step.
 */
package com.example.administrator.parrotdriving.wcg.login;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.example.administrator.parrotdriving.AppHarness;
import com.example.administrator.parrotdriving.MainActivity;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.wcg.login.activity.LoginActivity;
import com.example.administrator.parrotdriving.wcg.login.activity.LoginwithcodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.example.administrator.parrotdriving.AppHarness.PASSWORD;
import static com.example.administrator.parrotdriving.AppHarness.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in with a password or an SMS code, and browsing as a guest. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    static {
        AppHarness.start();
    }

    @Before
    public void setUp() {
        AppHarness.reset();
    }

    /**
     * The cast requires the view with this id to be a TextView (an EditText qualifies); any other
     * view type throws ClassCastException.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // performClick runs the listener synchronously; AppHarness.idle is then called so work the
        // click posted can go ahead before the caller asserts.
        AppHarness.idle();
    }

    static void waitForToast(String text) {
        // Polls until the most recent toast has exactly this text; the label names what was
        // awaited.
        AppHarness.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static SharedPreferences session() {
        // Mode 0 is Context.MODE_PRIVATE; every session check in these tests (token, phone, opt,
        // username) reads this file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0);
    }

    /** Logs in on LoginActivity and checks that MainActivity opens with the session saved. */
    static void logsIn(String phone, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_password, password);
        click(a, R.id.btn_login);
        // peekNextStartedActivity leaves the intent in place, so next can still consume and check
        // it on the following line.
        AppHarness.waitFor("MainActivity", () -> shadowOf(a).peekNextStartedActivity() != null);
        StartChainTest.next(a, MainActivity.class);
        assertTrue(a.isFinishing());
        assertEquals(Backend.s(Backend.find("accounts", "phone", phone), "to_ken"), session().getString("token", ""));
        assertEquals(phone, session().getString("phone", ""));
        // Password and code logins store opt "1"; guest entry stores "2" (see
        // guestEntryDropsTheTokenAndOpensMain).
        assertEquals("1", session().getString("opt", ""));
    }

    /** Asks for an SMS code on a screen and returns the code the server sent. */
    static String askCode(Activity a, int button, String phone) {
        type(a, R.id.et_phone, phone);
        click(a, button);
        // Waiting on the backend's codes row first, and only then on the toast, means the returned
        // code exists before it is read.
        AppHarness.waitFor("the SMS code", () -> Backend.find("codes", "phone", phone) != null);
        waitForToast("验证码已发送");
        TextView label = a.findViewById(button);
        // After a code is sent, the send button must be disabled.
        assertFalse(label.isEnabled());
        return Backend.s(Backend.find("codes", "phone", phone), "code");
    }

    @Test
    public void passwordLoginSavesTheSessionAndOpensMain() {
        logsIn(PHONE, PASSWORD);
        // The username comes from the account seeded by the harness for PHONE.
        assertEquals("测试学员", session().getString("username", ""));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_phone, PHONE);
        type(a, R.id.et_password, "654321");
        click(a, R.id.btn_login);
        waitForToast("手机号或密码错误");
        // getNextStartedActivity returns null when nothing was launched, so no navigation
        // happened.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        // The token key is still absent, so the default "" is returned.
        assertEquals("", session().getString("token", ""));
    }

    @Test
    public void codeLoginAsksForACodeCountsDownAndLogsIn() {
        LoginwithcodeActivity a = Robolectric.buildActivity(LoginwithcodeActivity.class).setup().get();
        String code = askCode(a, R.id.aty_codelogin_tx_getcode, PHONE);
        // The send button's label switches to a countdown ending in "S后重新发送" after a successful
        // request.
        AppHarness.waitFor("the countdown", () -> ((TextView) a.findViewById(R.id.aty_codelogin_tx_getcode))
                .getText().toString().endsWith("S后重新发送"));
        type(a, R.id.et_code, code);
        click(a, R.id.btn_login);
        AppHarness.waitFor("MainActivity", () -> shadowOf(a).peekNextStartedActivity() != null);
        StartChainTest.next(a, MainActivity.class);
        assertTrue(a.isFinishing());
        assertEquals(Backend.s(Backend.find("accounts", "phone", PHONE), "to_ken"), session().getString("token", ""));
    }

    @Test
    public void wrongOrUnregisteredCodeLoginStays() {
        LoginwithcodeActivity a = Robolectric.buildActivity(LoginwithcodeActivity.class).setup().get();
        String code = askCode(a, R.id.aty_codelogin_tx_getcode, PHONE);
        // Same trick as in AccountTest, guaranteeing a code that differs from the one sent.
        type(a, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(a, R.id.btn_login);
        waitForToast("验证码错误");
        // Switches to an unregistered phone and submits again, expecting the unregistered-number
        // toast.
        type(a, R.id.et_phone, "13911112222");
        click(a, R.id.btn_login);
        waitForToast("该手机号未注册");
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void guestEntryDropsTheTokenAndOpensMain() {
        // A saved session is created first, so the removal of the token can be observed.
        AppHarness.login();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(a, R.id.aty_login_lookarround);
        StartChainTest.next(a, MainActivity.class);
        // Guest entry removes the token key entirely rather than setting it to an empty value.
        assertFalse(session().contains("token"));
        assertEquals("2", session().getString("opt", ""));
    }

    @Test
    public void theTwoLoginScreensReplaceEachOther() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each login screen finishes itself when it opens the other, so only one stays on the back
        // stack.
        click(a, R.id.tx_codelogin);
        StartChainTest.next(a, LoginwithcodeActivity.class);
        assertTrue(a.isFinishing());
        LoginwithcodeActivity c = Robolectric.buildActivity(LoginwithcodeActivity.class).setup().get();
        click(c, R.id.tx_loginwithpd);
        StartChainTest.next(c, LoginActivity.class);
        assertTrue(c.isFinishing());
    }
}
