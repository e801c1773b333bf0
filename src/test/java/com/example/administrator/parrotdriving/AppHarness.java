package com.example.administrator.parrotdriving;

import android.content.SharedPreferences;
import android.os.Looper;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.wcg.faramework.config.AppConfig;
import com.example.administrator.parrotdriving.wcg.faramework.utils.md5.Md5Util;
import com.example.administrator.parrotdriving.wcg.login.bean.LoginBean;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.Backend;
import okhttp3.FormBody;
import okhttp3.Request;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support, not a test: runs the app against the backend replacement (stubs/java/backend).
 * <ul>
 * <li>Call {@link #start()} in @BeforeClass (or a static block of the test class): it must run before
 * anything loads {@code API}/{@code AppConfig}, which take the server's address (system property
 * {@code parrot.host}) when they load. Then {@link #reset()} in @Before (it fails if API loaded first).</li>
 * <li>Seeded account (stubs/data/core.json): phone {@link #PHONE} 13800000000, password {@link #PASSWORD}
 * 123456, name 测试学员, balance 500.00, user_id "1". {@link #login()} logs it in.</li>
 * <li>Answers arrive on the main looper: after a tap, {@link #waitFor} what the screen should show.</li>
 * <li>The server's state is in reach: {@code Backend.find("accounts", "phone", PHONE)} etc.</li>
 * </ul>
 */
public final class AppHarness {
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    private AppHarness() {
    }

    /** Starts the backend (once) and points parrot.host at it; returns its base URL. */
    public static String start() {
        return Backend.start();
    }

    /** Seed state on the server, no saved login or guide flag, and the session values of a fresh start. */
    public static void reset() {
        start();
        drain();
        if (!API.bsae.startsWith(Backend.base())) throw new IllegalStateException("API was loaded before AppHarness.start()");
        Backend.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).edit().clear().commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("guide_pages_status", 0).edit().clear().commit();
        clearSession();
    }

    /** The session values a new start of the app's process has. */
    public static void clearSession() {
        API.token = API.username = API.phone = API.money = API.state = API.opt = API.type = API.nPhone = null;
        API.carPhone = API.num = API.cd = API.latitude = API.longitude = null;
    }

    /**
     * Logs the seeded account in through s_password_login and keeps what the app keeps: prefs "user_info"
     * as Loginpresenter writes them and the API values MainActivity reads from them. Returns the token.
     */
    public static String login() {
        FormBody body = new FormBody.Builder().add("phone", PHONE).add("password", Md5Util.getMD5String(PHONE + PASSWORD))
                .add("device_type", "1").add("version", "1.0").build();
        String json;
        try {
            json = OkGo.client().newCall(new Request.Builder().url(AppConfig.url_psdlogin).post(body).build()).execute().body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError("login: " + e, e);
        }
        LoginBean bean = new Gson().fromJson(json, LoginBean.class);
        if (bean.getCode() != 0) throw new AssertionError("login: " + json);
        LoginBean.DataBean d = bean.getData();
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).edit();
        editor.putString("token", d.getTo_ken()).putString("username", d.getName()).putString("state", d.getState())
                .putString("money", d.getMoney()).putString("phone", d.getPhone()).putString("opt", "1").commit();
        API.setToken(d.getTo_ken());
        API.setUsername(d.getName());
        API.setState(d.getState());
        API.setMoney(d.getMoney());
        API.setPhone(d.getPhone());
        API.setOpt("1");
        API.setCarPhone(d.getPhone());
        return d.getTo_ken();
    }

    /** Runs the main looper and waits (20 ms steps, up to 10 s) until cond holds; fails naming what. */
    public static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            pause();
        }
    }

    /** Waits until every request sent so far has its answer, then runs what the answers posted. */
    public static void waitForAnswers() {
        waitFor("the answers", () -> OkGo.client().dispatcher().runningCallsCount() == 0);
        idle();
    }

    /**
     * Lets the requests an earlier test left running answer to that test's screens before the state
     * they read goes; what those screens do with a late answer is no concern of the next test.
     */
    private static void drain() {
        long end = System.currentTimeMillis() + 5000;
        while (OkGo.client().dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) pause();
        try {
            idle();
        } catch (RuntimeException lateAnswer) {
            System.out.println("an earlier test's screen failed on a late answer: " + lateAnswer);
        }
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs everything due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
