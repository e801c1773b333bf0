package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static backend.Backend.find;
import static backend.Backend.json;
import static backend.Backend.now;
import static backend.Backend.num;
import static backend.Backend.ride;
import static backend.Backend.rideFail;
import static backend.Backend.s;

/**
 * Part of the backend replacement (see {@link Backend}): the ride backend's /api/v1/... for the
 * tailored-car screens (header Authentication: u&lt;token&gt;, replies {"code":200,"mes":..,"data":..}).
 *
 * Store collections (seeded from stubs/data/ride.json):
 * <ul>
 * <li><b>ride_cities</b>: name, pinyin, city_code, hot (1 = hot city), latitude, longitude.</li>
 * <li><b>ride_drivers</b>: id, name, level, phone, avatar, color, card (plate), car_type, order_cnt,
 *     latitude, longitude (text), busy (true while on an order).</li>
 * <li><b>ride_orders</b>: what the app reads (order_no, oid, created_at, order_type_code 1 now / 2 booked,
 *     oder_type and order_type (its text), car_type, state_code, state, start_location and end_location
 *     {name, latitude, longitude, city_code, address}, departure_time (null for "now"), caller_phone,
 *     extra_info ({service, flight_no} for airport rides, else null), real_price, need_pay (text, yuan),
 *     order_price (fees in yuan)) and the store's own fields user_id, diver_id, coupon_id, polls, comment.</li>
 * <li>coupons (AccountRoutes'): the user's unused ride coupons (use "ride", state "1") are offered by the
 *     estimate and used up by the payment. Accounts' money is the wallet balance paid from; a wallet payment
 *     adds a row to MineRoutes' wallet_records.</li>
 * </ul>
 * States: 1 waiting for a driver, 2 driver on the way, 3 in the car, 4 cancelled, 5 to pay, 7 to rate,
 * 9 booked with a driver, 10 finished, 11 booked and being reassigned. Drivers are outside people: here
 * every ASSIGN_POLLS status polls of a waiting order give it the nearest free seeded driver, then the
 * ride moves on every STEP_POLLS polls (2 → 3 → 5); a booked ride (9) starts (2) at its departure time.
 */
final class RideRoutes {
    static final int ASSIGN_POLLS = 2;
    static final int STEP_POLLS = 3;
    private static final String[] TAGS = {"", "主动开门", "认路准确", "车内整洁", "驾驶平稳", "态度恶劣", "故意绕路", "车内脏乱", "驾驶不稳"};
    private static final String[] PRIVATE = {"user_id", "diver_id", "coupon_id", "polls", "comment"};

    private RideRoutes() {
    }

    static void register() {
        Backend.route("GET /api/v1/city", r -> {
            r.account();
            return ride(Backend.list("ride_cities"));
        });
        Backend.route("GET /api/v1/nearby/drivers", r -> {
            r.account();
            double lat = num(r.ps("latitude")), lon = num(r.ps("longitude"));
            JsonArray out = new JsonArray();
            for (JsonObject d : Backend.where("ride_drivers", "busy", "false")) {
                if (km(lat, lon, num(s(d, "latitude")), num(s(d, "longitude"))) <= 20) {
                    out.add(json("latitude", s(d, "latitude"), "longitude", s(d, "longitude"), "car_type", s(d, "car_type")));
                }
            }
            return ride(out);
        });
        Backend.route("POST /api/v1/order/price/estimate", r -> {
            JsonObject a = r.account();
            if (r.ps("start_latitude").isEmpty() || r.ps("end_latitude").isEmpty()) return rideFail(400, "请选择出发地和目的地");
            double km = km(num(r.ps("start_latitude")), num(r.ps("start_longitude")), num(r.ps("end_latitude")), num(r.ps("end_longitude")));
            long[] fee = fare(km);
            long origin = sum(fee);
            JsonArray detail = new JsonArray();
            String[] names = {"起步费", String.format(Locale.US, "里程费（%.1f公里）", km), "时长费（" + minutes(km) + "分钟）", "远途费", "低消补足"};
            for (int i = 0; i < names.length; i++) detail.add(json("name", names[i], "amount", fee[i]));
            JsonArray coupons = new JsonArray();
            List<JsonObject> usable = new ArrayList<>();
            for (JsonObject c : Backend.where("coupons", "user_id", s(a, "user_id"))) {
                if ("ride".equals(s(c, "use")) && "1".equals(s(c, "state")) && num(s(c, "price")) * 100 < origin) usable.add(c);
            }
            usable.sort((x, y) -> Double.compare(num(s(y, "price")), num(s(x, "price"))));
            for (JsonObject c : usable) coupons.add(json("id", Integer.parseInt(s(c, "p_id")), "name", s(c, "name"), "price", num(s(c, "price"))));
            return ride(json("order_price", json("detail", detail, "discount_fee", json("amount", 0), "price", origin, "originPrice", origin),
                    "coupons", coupons));
        });
        // One path for three calls: GET the detail, POST with the places to create, POST the order number alone to cancel.
        Backend.route("GET /api/v1/order", r -> ride(out(order(r))));
        Backend.route("POST /api/v1/order", r -> r.p("start_location") != null ? create(r) : cancel(r));
        Backend.route("GET /api/v1/order/status", r -> {
            JsonObject o = order(r);
            advance(o);
            return ride(out(o));
        });
        Backend.route("GET /api/v1/order/diver/address", r -> {
            JsonObject d = find("ride_drivers", "id", s(order(r), "diver_id"));
            if (d == null) return rideFail(400, "司机还未接单");
            return ride(json("latitude", s(d, "latitude"), "longitude", s(d, "longitude")));
        });
        Backend.route("POST /api/v1/order/refresh", r -> {
            JsonObject o = order(r);
            int state = o.get("state_code").getAsInt();
            if (state == 9) {
                release(o);
                state(o, 11);
            } else if (state != 1 && state != 11) {
                return rideFail(400, "该订单不能重新派单");
            }
            o.addProperty("polls", 0);
            return ride(out(o));
        });
        Backend.route("GET /api/v1/order/in/serving", r -> {
            JsonObject o = serving(r.account());
            return ride(o == null ? null : out(o));
        });
        Backend.route("GET /api/v1/user/trip", r -> {
            List<JsonObject> all = mine(r.account());
            int page = Math.max(1, (int) num(r.ps("page"))), size = Math.max(1, (int) num(r.ps("page_size")));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(out(all.get(i)));
            return ride(out);
        });
        Backend.route("GET /api/v1/user/location/history", r -> {
            int limit = r.ps("limit").isEmpty() ? 10 : (int) num(r.ps("limit"));
            JsonArray out = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject o : mine(r.account())) {
                for (String k : new String[]{"end_location", "start_location"}) {
                    JsonObject p = o.getAsJsonObject(k);
                    if (out.size() < limit && !seen.contains(s(p, "name"))) {
                        seen.add(s(p, "name"));
                        out.add(p.deepCopy());
                    }
                }
            }
            return ride(out);
        });
        Backend.route("POST /api/v1/money/pay", r -> {
            JsonObject a = r.account();
            JsonObject o = order(r);
            if (o.get("state_code").getAsInt() != 5) return rideFail(400, "该订单无需支付");
            double due = num(s(o, "need_pay"));
            if ("1".equals(r.ps("pay_type"))) {
                double money = num(s(a, "money"));
                if (money < due) return rideFail(400, "钱包余额不足，请充值或选择其他支付方式");
                a.addProperty("money", String.format(Locale.US, "%.2f", money - due));
                Backend.add("wallet_records", json("user_id", s(a, "user_id"), "created_at", now(), "is_just", "1",
                        "money", s(o, "need_pay"), "content", "专车费用", "state", "1"));
                JsonObject c = find("coupons", "p_id", s(o, "coupon_id"));
                if (c != null) c.addProperty("state", "2");
                state(o, 7);
                return ride(null);
            } else if ("2".equals(r.ps("pay_type"))) {
                // WeChat: the prepay parameters for the app's WXPay; the order stays unpaid until WeChat
                // reports, which it never does here (no WeChat app, no merchant key).
                return ride(Backend.wxPay("wx" + s(o, "order_no") + System.currentTimeMillis() / 1000));
            }
            return rideFail(400, "暂不支持该支付方式");
        });
        Backend.route("POST /api/v1/order/comment", r -> {
            JsonObject o = order(r);
            if (o.get("state_code").getAsInt() != 7) return rideFail(400, "该订单不能评价");
            int score = (int) num(r.ps("score"));
            if (score < 1 || score > 5) return rideFail(400, "请给本次服务打分");
            JsonArray tags = new JsonArray();
            for (String t : r.ps("tags").split("\\.")) {
                int tag = (int) num(t);
                if (tag < 1 || tag > 8 || (score == 5) != (tag <= 4)) return rideFail(400, "评价标签与评分不符");
                tags.add(TAGS[tag]);
            }
            o.add("comment", json("score", score, "tags", tags));
            state(o, 10);
            return ride(null);
        });
    }

    private static String create(Req r) {
        JsonObject a = r.account();
        if (serving(a) != null) return rideFail(400, "您还有进行中的订单");
        JsonObject start, end;
        try {
            start = JsonParser.parseString(r.ps("start_location")).getAsJsonObject();
            end = JsonParser.parseString(r.ps("end_location")).getAsJsonObject();
        } catch (RuntimeException e) {
            return rideFail(400, "请选择出发地和目的地");
        }
        if (s(start, "latitude").isEmpty() || s(end, "latitude").isEmpty()) return rideFail(400, "请选择出发地和目的地");
        boolean booked = "2".equals(r.ps("order_type_code"));
        String service = r.ps("service_type");
        if (booked && time(r.ps("departure_time")) == 0) return rideFail(400, "请选择出发时间");
        if (("3".equals(service) || "4".equals(service)) && r.ps("flight_no").isEmpty()) return rideFail(400, "请输入航班号");
        int id = Backend.newId();
        JsonObject o = json("order_no", "R" + id, "oid", "" + id, "created_at", now(), "order_type_code", booked ? 2 : 1,
                "oder_type", booked ? "预约用车" : "立即用车", "order_type", booked ? "预约用车" : "立即用车", "car_type", "舒适型",
                "start_location", start, "end_location", end, "departure_time", booked ? r.ps("departure_time") : null,
                "caller_phone", r.ps("caller_phone"), "extra_info", "3".equals(service) || "4".equals(service)
                        ? json("service", "3".equals(service) ? "接机" : "送机", "flight_no", r.ps("flight_no")) : null,
                "real_price", 0, "need_pay", "0.00", "order_price", null, "user_id", s(a, "user_id"), "diver_id", "",
                "coupon_id", r.ps("coupon_id"), "polls", 0);
        state(o, 1);
        Backend.add("ride_orders", o);
        Backend.log("ride order " + s(o, "order_no") + " waiting for a driver");
        JsonObject info = json("order_no", s(o, "order_no"), "state_code", 1);
        JsonObject reply = json("code", 200, "mes", "下单成功", "info", info);
        reply.add("data", info.deepCopy());
        return reply.toString();
    }

    private static String cancel(Req r) {
        JsonObject o = order(r);
        int state = o.get("state_code").getAsInt();
        if (state != 1 && state != 2 && state != 9 && state != 11) return rideFail(400, "该订单不能取消");
        release(o);
        state(o, 4);
        return ride(json("order_no", s(o, "order_no"), "state_code", 4));
    }

    /** The order of param order_no belonging to the caller, or the route stops with 404. */
    private static JsonObject order(Req r) {
        JsonObject o = Backend.owned("ride_orders", "order_no", r.ps("order_no"), r.account());
        if (o == null) throw new Backend.Halt(rideFail(404, "订单不存在"));
        return o;
    }

    /** The account's orders, newest first. */
    private static List<JsonObject> mine(JsonObject a) {
        List<JsonObject> l = Backend.where("ride_orders", "user_id", s(a, "user_id"));
        l.sort((x, y) -> s(y, "created_at").compareTo(s(x, "created_at")));
        return l;
    }

    /** The account's newest order still under way (waiting, booked, on the way or in the car), or null. */
    private static JsonObject serving(JsonObject a) {
        for (JsonObject o : mine(a)) {
            int state = o.get("state_code").getAsInt();
            if (state == 1 || state == 2 || state == 3 || state == 9 || state == 11) return o;
        }
        return null;
    }

    /** A status poll: the outside world (drivers, time) moves the order on. */
    private static void advance(JsonObject o) {
        int state = o.get("state_code").getAsInt(), polls = o.get("polls").getAsInt() + 1;
        o.addProperty("polls", polls);
        JsonObject d = find("ride_drivers", "id", s(o, "diver_id"));
        JsonObject start = o.getAsJsonObject("start_location"), end = o.getAsJsonObject("end_location");
        if ((state == 1 || state == 11) && polls >= ASSIGN_POLLS) {
            JsonObject best = null;
            for (JsonObject c : Backend.where("ride_drivers", "busy", "false")) {
                if (best == null || km(c, start) < km(best, start)) best = c;
            }
            if (best != null) {
                best.addProperty("busy", "true");
                o.addProperty("diver_id", s(best, "id"));
                o.addProperty("polls", 0);
                state(o, o.get("departure_time").isJsonNull() ? 2 : 9);
                Backend.log("ride order " + s(o, "order_no") + " taken by " + s(best, "name"));
            }
        } else if (state == 9 && time(s(o, "departure_time")) <= System.currentTimeMillis()) {
            o.addProperty("polls", 0);
            state(o, 2);
        } else if (state == 2 && d != null) {
            // The driver comes halfway closer on each poll and is at the start when the ride begins.
            d.addProperty("latitude", "" + (num(s(d, "latitude")) + num(s(start, "latitude"))) / 2);
            d.addProperty("longitude", "" + (num(s(d, "longitude")) + num(s(start, "longitude"))) / 2);
            if (polls >= STEP_POLLS) {
                o.addProperty("polls", 0);
                d.addProperty("latitude", s(start, "latitude"));
                d.addProperty("longitude", s(start, "longitude"));
                state(o, 3);
            }
        } else if (state == 3 && d != null && polls >= STEP_POLLS) {
            d.addProperty("latitude", s(end, "latitude"));
            d.addProperty("longitude", s(end, "longitude"));
            d.addProperty("order_cnt", "" + ((int) num(s(d, "order_cnt")) + 1));
            release(o);
            o.addProperty("diver_id", s(d, "id"));
            settle(o);
            state(o, 5);
        }
    }

    /** The fare of the finished ride (yuan) and what is left to pay after the coupon. */
    private static void settle(JsonObject o) {
        JsonObject start = o.getAsJsonObject("start_location"), end = o.getAsJsonObject("end_location");
        long[] f = fare(km(start, end));
        double total = sum(f) / 100.0;
        JsonObject c = find("coupons", "p_id", s(o, "coupon_id"));
        double coupon = c != null && "1".equals(s(c, "state")) ? Math.min(num(s(c, "price")), total) : 0;
        o.add("order_price", json("start_fee", f[0] / 100.0, "travel_km_fee", f[1] / 100.0, "travel_minute_fee", f[2] / 100.0,
                "long_km_fee", f[3] / 100.0, "lowest_cost_fee", f[4] / 100.0, "night_fee", 0, "night_fix", 0, "park_fee", 0,
                "bridge_fee", 0, "other_fee", 0, "low_minute_fee", 0, "hight_speed_fee", 0, "discount_fee", 0,
                "discount_coupon_fee", coupon, "fee_count", total, "real_price", total - coupon, "type", "1"));
        o.addProperty("real_price", Math.round((total - coupon) * 100) / 100.0);
        o.addProperty("need_pay", String.format(Locale.US, "%.2f", total - coupon));
    }

    /** Fees in fen: start, distance, time, long distance (past 15 km), top-up to the lowest fare of 15 yuan. */
    private static long[] fare(double km) {
        long start = 1000, dist = Math.round(km * 250), time = minutes(km) * 50L, far = Math.round(Math.max(0, km - 15) * 100);
        return new long[]{start, dist, time, far, Math.max(0, 1500 - start - dist - time - far)};
    }

    private static long sum(long[] fees) {
        long total = 0;
        for (long f : fees) total += f;
        return total;
    }

    /** Minutes of driving at 30 km/h. */
    private static int minutes(double km) {
        return (int) Math.round(km * 2);
    }

    private static void release(JsonObject o) {
        JsonObject d = find("ride_drivers", "id", s(o, "diver_id"));
        if (d != null) d.addProperty("busy", "false");
        o.addProperty("diver_id", "");
    }

    private static void state(JsonObject o, int state) {
        String[] text = {"", "等待接单", "司机正在赶来", "行程中", "已取消", "待支付", "", "待评价", "", "预约成功", "已完成", "改派中"};
        o.addProperty("state_code", state);
        o.addProperty("state", text[state]);
    }

    /** The order as the app reads it: with its driver, without the store's own fields. */
    private static JsonObject out(JsonObject o) {
        JsonObject c = o.deepCopy();
        for (String k : PRIVATE) c.remove(k);
        JsonObject d = find("ride_drivers", "id", s(o, "diver_id"));
        if (d != null) {
            JsonObject diver = d.deepCopy();
            diver.remove("busy");
            c.add("diver", diver);
        }
        return c;
    }

    /** Km between two objects with latitude/longitude, to 0.1 km. */
    private static double km(JsonObject a, JsonObject b) {
        return km(num(s(a, "latitude")), num(s(a, "longitude")), num(s(b, "latitude")), num(s(b, "longitude")));
    }

    /** Great-circle distance in km, to 0.1 km. */
    private static double km(double lat1, double lon1, double lat2, double lon2) {
        return Math.round(Backend.km(lat1, lon1, lat2, lon2) * 10) / 10.0;
    }

    /** "yyyy-MM-dd HH:mm" in milliseconds, 0 if it isn't one. */
    private static long time(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(s).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }
}
