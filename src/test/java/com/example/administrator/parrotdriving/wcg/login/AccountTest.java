/*
 * Robolectric tests for signing up and resetting a password on the register and reset screens,
 * checked against the in-process Backend and then confirmed with a real login through
 * LoginTest.logsIn. The harness is started once per class, and setUp resets it before each test.
 * askCode types the phone, triggers the SMS request and reads the code the backend stored, so the
 * tests can type a valid code or one that is guaranteed to be wrong.
 */
package com.example.administrator.parrotdriving.wcg.login;

import com.example.administrator.parrotdriving.AppHarness;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.wcg.login.activity.LoginActivity;
import com.example.administrator.parrotdriving.wcg.login.activity.ModifyActivity;
import com.example.administrator.parrotdriving.wcg.login.activity.RegesterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.example.administrator.parrotdriving.AppHarness.PASSWORD;
import static com.example.administrator.parrotdriving.AppHarness.PHONE;
import static com.example.administrator.parrotdriving.wcg.login.LoginTest.askCode;
import static com.example.administrator.parrotdriving.wcg.login.LoginTest.click;
import static com.example.administrator.parrotdriving.wcg.login.LoginTest.type;
import static com.example.administrator.parrotdriving.wcg.login.LoginTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Signing up and resetting a forgotten password, each followed by a login. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * A phone other than the seeded AppHarness.PHONE, so registering it takes the new-account
     * path; the refusal test asserts that no account exists for it afterwards.
     */
    private static final String NEW_PHONE = "13900000001";

    static {
        AppHarness.start();
    }

    @Before
    public void setUp() {
        AppHarness.reset();
    }

    @Test
    public void registerThenLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapping the register link must start RegesterActivity; next consumes and checks that
        // intent, and the test then builds a fresh RegesterActivity instead of launching from it.
        click(login, R.id.tx_register);
        StartChainTest.next(login, RegesterActivity.class);

        RegesterActivity a = Robolectric.buildActivity(RegesterActivity.class).setup().get();
        // askCode also fills et_phone with NEW_PHONE, so the form gets its phone here and not
        // through a separate type call.
        String code = askCode(a, R.id.tx_getcode, NEW_PHONE);
        type(a, R.id.et_name, "新学员");
        type(a, R.id.et_code, code);
        type(a, R.id.et_password, "abc123");
        type(a, R.id.et_password2, "abc123");
        click(a, R.id.btn_register);
        // Registration completes asynchronously, so the test polls for the success toast instead
        // of reading the latest toast right after the click.
        waitForToast("注册成功");
        assertTrue(a.isFinishing());
        // The name typed into et_name must be stored on the backend account found by the new
        // phone.
        assertEquals("新学员", Backend.s(Backend.find("accounts", "phone", NEW_PHONE), "name"));

        LoginTest.logsIn(NEW_PHONE, "abc123");
    }

    @Test
    public void registerRefusesUnequalPasswordsAndATakenPhone() {
        RegesterActivity a = Robolectric.buildActivity(RegesterActivity.class).setup().get();
        type(a, R.id.et_name, "新学员");
        type(a, R.id.et_phone, NEW_PHONE);
        type(a, R.id.et_password, "abc123");
        type(a, R.id.et_password2, "abc124");
        click(a, R.id.btn_register);
        // The mismatch toast is read straight after click, with no waiting, so the check happens
        // during the click itself.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        // askCode overwrites et_phone with the already registered PHONE and supplies a valid code,
        // so the phone is the only thing wrong on the next submit.
        String code = askCode(a, R.id.tx_getcode, PHONE);
        type(a, R.id.et_code, code);
        // Makes the two passwords equal again, leaving the taken phone as the sole fault.
        type(a, R.id.et_password2, "abc123");
        click(a, R.id.btn_register);
        waitForToast("该手机号已注册，请直接登录");
        assertFalse(a.isFinishing());
        // No account for NEW_PHONE is created by either refused attempt.
        assertNull(Backend.find("accounts", "phone", NEW_PHONE));
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.aty_login_passwordmodify);
        StartChainTest.next(login, ModifyActivity.class);

        ModifyActivity a = Robolectric.buildActivity(ModifyActivity.class).setup().get();
        String code = askCode(a, R.id.tx_getcode, PHONE);
        type(a, R.id.et_code, code);
        type(a, R.id.et_password, "newpass1");
        click(a, R.id.btn_modify);
        waitForToast("密码已重置，请登录");
        // A successful reset finishes the reset screen.
        assertTrue(a.isFinishing());

        LoginTest.logsIn(PHONE, "newpass1");
    }

    @Test
    public void resetWithAWrongCodeKeepsTheOldPassword() {
        ModifyActivity a = Robolectric.buildActivity(ModifyActivity.class).setup().get();
        String code = askCode(a, R.id.tx_getcode, PHONE);
        // Picks a code that differs from the one sent: if the backend sent "000000" the test types
        // "111111", otherwise "000000".
        type(a, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(a, R.id.et_password, "newpass1");
        click(a, R.id.btn_modify);
        waitForToast("验证码错误");
        assertFalse(a.isFinishing());
        // Logging in with the original PASSWORD shows that the failed reset left the stored
        // password unchanged.
        LoginTest.logsIn(PHONE, PASSWORD);
    }
}
