package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

import static backend.Backend.fail;
import static backend.Backend.find;
import static backend.Backend.json;
import static backend.Backend.ok;
import static backend.Backend.s;

/**
 * Part of the backend replacement (see {@link Backend}): the school backend's account and app-wide scripts
 * (/1.2/verfiy_code, register, s_password_login, s_code_login, password_back, check_version, adverts,
 * red_packet). Collections (stubs/data/core.json): accounts (see Backend), codes (phone, code: the last
 * SMS code sent to a phone, used up by a successful use), app_version (object: code = newest versionCode,
 * version = its name, message (HTML), url), adverts (path = image URL, url = page; the first is the
 * start-up ad), red_packet (object: the new-account coupon: name, price, content, days), coupons
 * (p_id, user_id, name, price, content, end_time, state "1" unused).
 */
final class AccountRoutes {
    private static final Random RANDOM = new Random();

    private AccountRoutes() {
    }

    static void register() {
        Backend.route("/1.2/verfiy_code.php", r -> {
            String phone = r.ps("phone");
            if (!phone.matches("1\\d{10}")) return fail("1001", "请输入正确的手机号");
            if (!Backend.md5(phone + r.ps("time")).equalsIgnoreCase(r.ps("sign"))) return fail("1002", "签名错误");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            Backend.list("codes").remove(find("codes", "phone", phone));
            Backend.add("codes", json("phone", phone, "code", code));
            Backend.log("SMS code for " + phone + ": " + code);
            return ok("验证码已发送", null);
        });
        Backend.route("/1.2/register.php", r -> {
            String phone = r.ps("phone"), name = r.ps("name"), password = r.ps("password");
            if (phone.isEmpty() || name.isEmpty() || password.isEmpty()) return fail("1001", "请填写姓名、手机号和密码");
            if (find("accounts", "phone", phone) != null) return fail("1003", "该手机号已注册，请直接登录");
            if (!useCode(phone, r.ps("code"))) return fail("1004", "验证码错误");
            Backend.add("accounts", json("user_id", "" + Backend.newId(), "phone", phone, "name", name,
                    "password", Backend.md5(phone + password), "state", "1", "money", "0.00", "path", "",
                    "to_ken", "", "red_packet", "1"));
            return Backend.fail("1010", "注册成功");
        });
        Backend.route("/1.2/s_password_login.php", r -> {
            JsonObject a = find("accounts", "phone", r.ps("phone"));
            if (a == null || !s(a, "password").equalsIgnoreCase(r.ps("password"))) return fail("1005", "手机号或密码错误");
            return login(a);
        });
        Backend.route("/1.2/s_code_login.php", r -> {
            JsonObject a = find("accounts", "phone", r.ps("phone"));
            if (a == null) return fail("1006", "该手机号未注册");
            if (!useCode(r.ps("phone"), r.ps("code"))) return fail("1004", "验证码错误");
            return login(a);
        });
        Backend.route("/1.2/password_back.php", r -> {
            String phone = r.ps("phone");
            JsonObject a = find("accounts", "phone", phone);
            if (a == null) return fail("1006", "该手机号未注册");
            if (r.ps("password").isEmpty()) return fail("1001", "请输入新密码");
            if (!useCode(phone, r.ps("code"))) return fail("1004", "验证码错误");
            a.addProperty("password", Backend.md5(phone + r.ps("password")));
            return Backend.fail("1010", "密码已重置，请登录");
        });
        Backend.route("/1.2/check_version.php", r -> {
            JsonObject v = Backend.map("app_version");
            if (Backend.num(r.ps("version")) >= v.get("code").getAsInt()) return fail("1007", "已是最新版本");
            return ok(json("version", s(v, "version"), "message", s(v, "message"), "url", s(v, "url")));
        });
        Backend.route("/1.2/adverts.php", r -> {
            if (Backend.list("adverts").size() == 0) return fail("1008", "暂无广告");
            JsonObject ad = Backend.list("adverts").get(0).getAsJsonObject();
            return ok(json("path", s(ad, "path"), "url", s(ad, "url")));
        });
        Backend.route("/1.2/red_packet.php", r -> {
            JsonObject a = r.account();
            if (!"1".equals(s(a, "red_packet"))) return fail("1009", "新人红包已领取");
            a.addProperty("red_packet", "0");
            JsonObject p = Backend.map("red_packet");
            JsonObject c = json("p_id", "" + Backend.newId(), "user_id", s(a, "user_id"), "name", s(p, "name"),
                    "price", s(p, "price"), "content", s(p, "content"), "state", "1", "end_time",
                    new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + p.get("days").getAsLong() * 86400000L)));
            return ok("恭喜获得新人红包", Backend.add("coupons", c));
        });
    }

    /** Whether code is the last one sent to phone; a right code is used up. */
    private static boolean useCode(String phone, String code) {
        JsonObject c = find("codes", "phone", phone);
        if (c == null || code.isEmpty() || !code.equals(s(c, "code"))) return false;
        Backend.list("codes").remove(c);
        return true;
    }

    /** Gives the account a fresh token (the old one stops working) and answers what LoginBean reads. */
    private static String login(JsonObject a) {
        a.addProperty("to_ken", UUID.randomUUID().toString().replace("-", ""));
        return ok("登录成功", json("to_ken", s(a, "to_ken"), "name", s(a, "name"), "state", s(a, "state"),
                "money", s(a, "money"), "phone", s(a, "phone"), "user_id", s(a, "user_id"), "path", s(a, "path")));
    }
}
