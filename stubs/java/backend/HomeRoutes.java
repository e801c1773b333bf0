package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.find;
import static backend.Backend.json;
import static backend.Backend.num;
import static backend.Backend.ok;
import static backend.Backend.s;
import static backend.Backend.where;

/**
 * Part of the backend replacement (see {@link Backend}): the school backend's scripts of the Home tab
 * (/1.2/index.php, tc_detail, bm_status, join_bm, bm_commit, bm_confrim) and the sign-up fee's payment
 * orders (/wx_pay/pay_for_bmf.php, /pwdPay/pwdPaySign.php).
 *
 * Collections (stubs/data/home.json; values are text): school (object: phone, banner = image URLs of
 * the home banner), adverts (AccountRoutes': path, url; the feed shows them all), tc (course packages:
 * tc_id, name, intro (HTML, for the feed), content (the detail's text), car_type, need, leran_time,
 * promise, image, url = the page its banner opens; the prices are those of the exam types named C1
 * and C2), kc (exam types: kc_id, name "C1", kc_name, price = the sign-up fee in yuan), bm_packages
 * (package_id, name, price = yuan off the fee; "1" is the app's "no package"), signups (one per
 * account: user_id, order_id (number), name, phone, kc_id, cd_id ("" when none was picked), hk, bespeak_time,
 * address, address_detail, created_at, state "unpaid" / "paid" / "finished").
 * Also read: venues (PracticeRoutes), accounts (AccountRoutes), and pay_orders (MineRoutes' collection;
 * here kind "bmf", channel "wechat" / "cmb", order_id, package_id).
 *
 * bm_status follows the signup: none 1 (fill in the form), unpaid 2 (pay the fee), paid 3, finished 4.
 * A signup is paid only when the payment service says so, and no payment service reports here: the
 * payment orders stay "unpaid" (a test may set a signup's state to see the other statuses).
 */
final class HomeRoutes {
    /** The app's lon/lat when it has no position. */
    private static final String NO_POSITION = "1";

    private HomeRoutes() {
    }

    static void register() {
        Backend.route("/1.2/index.php", r -> {
            JsonObject school = Backend.map("school");
            JsonArray tc = new JsonArray();
            for (JsonObject t : where("tc", null, null)) tc.add(json("tc_id", s(t, "tc_id"), "name", s(t, "name"), "intro", s(t, "intro")));
            JsonArray adverts = new JsonArray();
            for (JsonObject a : where("adverts", null, null)) adverts.add(json("path", s(a, "path"), "url", s(a, "url")));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : where("venues", null, null)) {
                rows.add(json("cd_id", s(v, "cd_id"), "name", s(v, "name"), "distance", distance(v, r.ps("lat"), r.ps("lon"))));
            }
            rows.sort(Comparator.comparingDouble(o -> s(o, "distance").matches("[0-9.]+") ? Double.parseDouble(s(o, "distance")) : Double.MAX_VALUE));
            return ok(json("phone", s(school, "phone"), "tc", tc, "banner", school.get("banner"), "adverts", adverts, "cd", Backend.array(rows)));
        });
        Backend.route("/1.2/tc_detail.php", r -> {
            JsonObject t = find("tc", "tc_id", r.ps("tc_id"));
            if (t == null) return fail("1018", "没有这个套餐");
            return ok(json("c1_price", s(find("kc", "name", "C1"), "price"), "c2_price", s(find("kc", "name", "C2"), "price"),
                    "intro", s(t, "content"), "car_type", s(t, "car_type"), "need", s(t, "need"), "leran_time", s(t, "leran_time"),
                    "promise", s(t, "promise"), "image", s(t, "image"), "url", s(t, "url")));
        });
        Backend.route("/1.2/bm_status.php", r -> ok(json("status", status(signup(r.account())))));
        Backend.route("/1.2/join_bm.php", r -> {
            r.account();
            JsonArray kc = new JsonArray();
            for (JsonObject k : where("kc", null, null)) kc.add(json("kc_id", s(k, "kc_id"), "name", s(k, "name"), "kc_name", s(k, "kc_name")));
            JsonArray cd = new JsonArray();
            for (JsonObject v : where("venues", null, null)) cd.add(json("cd_id", s(v, "cd_id"), "name", s(v, "name")));
            return ok(json("kc", kc, "cd", cd));
        });
        Backend.route("/1.2/bm_commit.php", r -> {
            JsonObject a = r.account();
            int status = status(signup(a));
            if (status == 2) return fail("1011", "已经预约，请前往支付！");
            if (status == 3) return fail("1012", "已经报名，请前往预约练车！");
            if (status == 4) return fail("1013", "您已完成学业，无需再次报名");
            String cd = r.ps("cd_id");
            if (r.ps("name").isEmpty() || !r.ps("phone").matches("1\\d{10}") || find("kc", "kc_id", r.ps("kc_id")) == null
                    || !r.ps("hk").matches("[12]") || r.ps("bespeak_time").isEmpty() || r.ps("address").isEmpty()
                    || r.ps("address_detail").length() < 5 || !cd.isEmpty() && find("venues", "cd_id", cd) == null) {
                return fail("1001", "请完整填写报名资料");
            }
            Backend.add("signups", json("user_id", s(a, "user_id"), "order_id", Backend.newId(), "name", r.ps("name"),
                    "phone", r.ps("phone"), "kc_id", r.ps("kc_id"), "cd_id", cd, "hk", r.ps("hk"),
                    "bespeak_time", r.ps("bespeak_time"), "address", r.ps("address"), "address_detail", r.ps("address_detail"),
                    "created_at", Backend.now(), "state", "unpaid"));
            return fail("1010", "预约成功");
        });
        Backend.route("/1.2/bm_confrim.php", r -> {
            JsonObject a = r.account();
            JsonObject b = signup(a);
            if (status(b) == 1) return fail("1016", "您还没有报名，请先填写报名资料");
            if (status(b) != 2) return fail("1017", "报名费已支付");
            JsonObject kc = find("kc", "kc_id", s(b, "kc_id"));
            JsonObject venue = find("venues", "cd_id", s(b, "cd_id"));
            JsonArray packages = new JsonArray();
            for (JsonObject p : where("bm_packages", null, null)) packages.add(json("package_id", s(p, "package_id"), "price", s(p, "price"), "name", s(p, "name")));
            return ok(json("order_id", b.get("order_id"), "price", s(kc, "price"), "name", s(b, "name"),
                    "kc_name", s(kc, "name") + "(" + s(kc, "kc_name") + ")", "cd_name", venue == null ? "待分配" : s(venue, "name"),
                    "packages", packages));
        });
        Backend.route("/wx_pay/pay_for_bmf.php", r -> ok("下单成功", Backend.wxPay("wx" + s(payOrder(r, "wechat"), "order_no"))));
        Backend.route("/pwdPay/pwdPaySign.php", r -> ok("下单成功", json("order_no", s(payOrder(r, "cmb"), "order_no"))));
    }

    /**
     * Opens an unpaid payment order (pay_orders, kind "bmf") for the caller's sign-up fee after checking
     * order_id, package_id and that fee is the fee less the package; else stops with 9025 or 9015.
     */
    private static JsonObject payOrder(Req r, String channel) {
        JsonObject a = r.account();
        JsonObject b = signup(a);
        if (status(b) != 2 || !s(b, "order_id").equals(r.ps("order_id"))) throw new Backend.Halt(fail("9025", "报名订单不存在或已支付"));
        // no package chosen: the app sends "1"; an empty or "null" one is taken as "1" too
        JsonObject pack = find("bm_packages", "package_id", r.ps("package_id").matches("|null") ? "1" : r.ps("package_id"));
        if (pack == null) throw new Backend.Halt(fail("9015", "该优惠不可用"));
        double fee = num(s(find("kc", "kc_id", s(b, "kc_id")), "price")) - num(s(pack, "price"));
        if (Math.abs(num(r.ps("fee")) - fee) > 0.005) throw new Backend.Halt(fail("9015", "支付金额不正确"));
        JsonObject order = Backend.payOrder(a, fee, "bmf");
        order.addProperty("channel", channel);
        order.addProperty("order_id", s(b, "order_id"));
        order.addProperty("package_id", s(pack, "package_id"));
        return order;
    }

    private static JsonObject signup(JsonObject a) {
        return find("signups", "user_id", s(a, "user_id"));
    }

    /** 1 no signup, 2 unpaid, 3 paid, 4 finished. */
    private static int status(JsonObject signup) {
        String state = s(signup, "state");
        return signup == null ? 1 : "paid".equals(state) ? 3 : "finished".equals(state) ? 4 : 2;
    }

    /** Km from lat/lon to venue v with one decimal; "--" when the app has no position. */
    private static String distance(JsonObject v, String lat, String lon) {
        String km = NO_POSITION.equals(lat) && NO_POSITION.equals(lon) ? null : Backend.kmText(lat, lon, s(v, "lat"), s(v, "lon"));
        return km == null ? "--" : km;
    }
}
