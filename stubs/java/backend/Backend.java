package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replaces the school's backend (the {@code /1.2/*.php} scripts, {@code /wx_pay/}, {@code /pwdPay/} and the
 * {@code /html/}, {@code /DrivingTest/}, {@code /driving/html/} pages) and the ride backend ({@code /api/v1/...}
 * of {@code API.baseApi}) with one HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver).
 *
 * <h3>Starting</h3>
 * {@link #start()} starts the server once (port 0), sets the system property {@code parrot.host} to its base
 * (e.g. {@code http://127.0.0.1:40123}) and returns it; {@code API}/{@code AppConfig} read that property when
 * their class loads, so start first. {@link #reset()} reloads the state from the seed files.
 * Seed files: every {@code *.json} in the folder named by system property {@code parrot.data} (default
 * {@code stubs/data}); each top-level key is a named collection (a key in two files: arrays are joined,
 * objects merged; a file holding an array is the collection named after the file, e.g. poi.json → "poi").
 * The text {@code {host}} in a seed file is replaced by the server's base. Each {@code {host}/img/*.png} a seed
 * file names is answered with one of the placeholder pictures in the folder's {@code img/}, taken in turn in the
 * order the names first appear, so that neighbouring pictures differ.
 *
 * <h3>Routes</h3>
 * {@code Backend.route("/1.2/index.php", r -> ...)} registers an exact path for any method;
 * {@code Backend.route("GET /api/v1/order", r -> ...)} for one method (tried before the any-method one).
 * An area's file {@code <Area>Routes.java} has {@code static void register()} which the core calls.
 * A route returns the reply body: build it with {@link #ok}, {@link #fail}, {@link #ride}, {@link #rideFail}.
 * Paths with no route: {@code *.php} and {@code /api/*} answer 404; a seeded picture its placeholder PNG; any
 * other path answers a plain HTML page titled after its file name ({@link #page}).
 *
 * <h3>Request ({@link Req})</h3>
 * {@code r.p("name")} a param (query string, form body or multipart text field; null if absent),
 * {@code r.ps("name")} the same trimmed, "" if absent, {@code r.token()} the token sent ("" if none),
 * {@code r.method}, {@code r.path}, {@code r.header("Name")}, {@code r.files} (multipart uploads).
 * {@code r.account()} the account behind the token (school: form field {@code to_ken}; ride: header
 * {@code Authentication: u<token>}); when there is none it stops the route with the reply the app expects
 * (school: "1015"/"to_ken不能为空" for an empty token, "9010" for an unknown one; ride: code 401).
 * {@code r.accountOrNull()} the same without stopping. Accounts live in collection {@code accounts}
 * (user_id, phone, name, password = md5(phone+password), state, money = wallet balance "0.00", path = avatar
 * URL, to_ken, red_packet "1" until the new-account coupon is given); other collections refer to an account
 * by its {@code user_id}. Coupons (collection coupons: p_id, user_id, name, price, content, end_time, state)
 * are described in AccountRoutes.
 *
 * <h3>Store</h3>
 * All routes run one at a time holding the lock {@code Backend.class}; other threads (timers) must
 * {@code synchronized (Backend.class)} too. Values are Gson trees, changed in place:
 * {@link #list}(name) a collection as a live JsonArray, {@link #map}(name) one as a live JsonObject,
 * {@link #find}/{@link #where} by a field's text, {@link #add} appends, {@link #newId} a fresh number
 * (≥ 10000, so seed ids stay below it), {@link #owned} a caller's own record, {@link #payOrder} opens an unpaid
 * payment order (collection pay_orders) and {@link #wxPay} answers its WeChat pay parameters.
 * Helpers: {@link #json} builds an object from key/value pairs, {@link #array} a list as an array,
 * {@link #s} reads a field as text ("" if absent), {@link #num} as a number (0 if none), {@link #now},
 * {@link #km}/{@link #kmText} distances, {@link #md5}, {@link #log}.
 */
public final class Backend {

    /** A route: computes the reply body for a request. */
    public interface Route {
        String handle(Req r) throws Exception;
    }

    /** Thrown to stop a route and send {@code body} at once (see {@link Req#account()}). */
    public static final class Halt extends RuntimeException {
        final String body;

        public Halt(String body) {
            super(null, null, false, false);
            this.body = body;
        }
    }

    static final Gson GSON = new Gson();
    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Map<String, JsonElement> STATE = new HashMap<>();
    private static final Pattern IMAGE = Pattern.compile("\\{host}(/img/[^\"]+\\.png)");
    private static final String[] PLACEHOLDERS = {"blue.png", "green.png", "orange.png", "purple.png", "red.png", "yellow.png"};
    private static final List<String> IMAGES = new ArrayList<>();
    private static HttpServer server;
    private static String base;
    private static int ids;

    private Backend() {
    }

    /** Starts the server once, sets system property parrot.host to its base and returns the base. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            base = "http://127.0.0.1:" + server.getAddress().getPort();
            server.createContext("/", Backend::serve);
            AccountRoutes.register();
            HomeRoutes.register();
            StrategyRoutes.register();
            PracticeRoutes.register();
            MineRoutes.register();
            RideRoutes.register();
            reset();
            server.start();
            log("backend at " + base);
        }
        System.setProperty("parrot.host", base);
        return base;
    }

    /** Reloads every collection from the seed files, dropping all changes, codes and tokens. */
    public static synchronized void reset() {
        STATE.clear();
        IMAGES.clear();
        ids = 10000;
        File[] files = new File(System.getProperty("parrot.data", "stubs/data")).listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IllegalStateException("no seed folder " + System.getProperty("parrot.data", "stubs/data"));
        Arrays.sort(files);
        for (File f : files) {
            try {
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                for (Matcher m = IMAGE.matcher(text); m.find(); ) if (!IMAGES.contains(m.group(1))) IMAGES.add(m.group(1));
                text = text.replace("{host}", base);
                JsonElement root = JsonParser.parseString(text);
                if (root.isJsonArray()) root = json(f.getName().replace(".json", ""), root);
                for (Map.Entry<String, JsonElement> e : root.getAsJsonObject().entrySet()) {
                    JsonElement old = STATE.get(e.getKey()), v = e.getValue();
                    if (old != null && old.isJsonArray() && v.isJsonArray()) old.getAsJsonArray().addAll(v.getAsJsonArray());
                    else if (old != null && old.isJsonObject() && v.isJsonObject()) v.getAsJsonObject().entrySet().forEach(x -> old.getAsJsonObject().add(x.getKey(), x.getValue()));
                    else STATE.put(e.getKey(), v);
                }
            } catch (IOException e) {
                throw new IllegalStateException(f + ": " + e, e);
            }
        }
    }

    /** Registers a route for an exact path ("/1.2/index.php") or a method and path ("GET /api/v1/order"). */
    public static synchronized void route(String path, Route r) {
        ROUTES.put(path, r);
    }

    /** The server's base, e.g. http://127.0.0.1:40123 (null before start). */
    public static String base() {
        return base;
    }

    // ---- replies

    /** School success: {"code":"0","msg":msg,"data":data}. data may be a JsonElement, String, Number or null. */
    public static String ok(String msg, Object data) {
        return school("0", msg, data);
    }

    /** School success with msg "成功". */
    public static String ok(Object data) {
        return school("0", "成功", data);
    }

    /** School reply with any code ("1010" success for writes, or a failure code) and no data. */
    public static String fail(String code, String msg) {
        return school(code, msg, null);
    }

    /** School reply {"code":code,"msg":msg,"data":data}. */
    public static String school(String code, String msg, Object data) {
        JsonObject o = json("code", code, "msg", msg);
        if (data != null) o.add("data", el(data));
        return o.toString();
    }

    /** Ride success: {"code":200,"mes":"成功","data":data}. */
    public static String ride(Object data) {
        JsonObject o = json("code", 200, "mes", "成功");
        o.add("data", el(data));
        return o.toString();
    }

    /** Ride failure: {"code":code,"mes":mes}. */
    public static String rideFail(int code, String mes) {
        return json("code", code, "mes", mes).toString();
    }

    /** A plain HTML page titled after the last name of the path ("/html/light.html" → "light"). */
    public static String page(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1).trim();
        if (name.contains(".")) name = name.substring(0, name.lastIndexOf('.'));
        if (name.isEmpty()) name = "index";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>"
                + name + "</h1></body></html>";
    }

    // ---- store

    /** The named collection as a live array (created empty if absent). */
    public static synchronized JsonArray list(String name) {
        JsonElement e = STATE.get(name);
        if (e == null) STATE.put(name, e = new JsonArray());
        return e.getAsJsonArray();
    }

    /** The named collection as a live object (created empty if absent). */
    public static synchronized JsonObject map(String name) {
        JsonElement e = STATE.get(name);
        if (e == null) STATE.put(name, e = new JsonObject());
        return e.getAsJsonObject();
    }

    /** The first object of collection coll whose field key has the text value, or null. */
    public static synchronized JsonObject find(String coll, String key, String value) {
        List<JsonObject> l = where(coll, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** All objects of collection coll whose field key has the text value (value null: all of them). */
    public static synchronized List<JsonObject> where(String coll, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(coll)) {
            if (e.isJsonObject() && (value == null || value.equals(s(e.getAsJsonObject(), key)))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Appends o to collection coll and returns it. */
    public static synchronized JsonObject add(String coll, JsonObject o) {
        list(coll).add(o);
        return o;
    }

    /** A number not used before since the last reset (from 10000 up). */
    public static synchronized int newId() {
        return ++ids;
    }

    /** The first object of collection coll whose field key has the text value and that is the account's, or null. */
    public static synchronized JsonObject owned(String coll, String key, String value, JsonObject account) {
        for (JsonObject o : where(coll, key, value)) {
            if (s(o, "user_id").equals(s(account, "user_id"))) return o;
        }
        return null;
    }

    /** Opens an unpaid payment order of fee yuan for the account (collection pay_orders) and returns it. */
    public static JsonObject payOrder(JsonObject account, double fee, String kind) {
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + newId();
        return add("pay_orders", json("order_no", orderNo, "user_id", s(account, "user_id"),
                "fee", String.format(Locale.ROOT, "%.2f", fee), "kind", kind, "state", "unpaid", "created_at", now()));
    }

    /**
     * The WeChat pay parameters for a prepay id (what the app's WXPay reads). The app id and merchant stay the
     * placeholders; the sign is made without any key, and WeChat never reports a payment here.
     */
    public static JsonObject wxPay(String prepayId) {
        JsonObject pay = json("appid", "YOUR_WECHAT_APP_ID", "partnerid", "YOUR_WECHAT_MCH_ID", "prepayid", prepayId,
                "package", "Sign=WXPay", "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.addProperty("sign", md5(s(pay, "appid") + s(pay, "noncestr") + s(pay, "package") + s(pay, "partnerid")
                + s(pay, "prepayid") + s(pay, "timestamp")).toUpperCase());
        return pay;
    }

    // ---- helpers

    /** An object from key/value pairs; values String, Number, Boolean, JsonElement, null, or anything Gson maps. */
    public static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    /** Field key of o as text ("" when absent or null). */
    public static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The objects as one array. */
    public static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** The text as a number, 0 when it is none. */
    public static double num(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The time now as "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** Great-circle distance in km between two points in degrees. */
    public static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** The same from degrees as text, in km with one decimal ("12.3"), or null when one is no number. */
    public static String kmText(String lat1, String lon1, String lat2, String lon2) {
        try {
            return String.format(Locale.ROOT, "%.1f", km(Double.parseDouble(lat1), Double.parseDouble(lon1),
                    Double.parseDouble(lat2), Double.parseDouble(lon2)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return GSON.toJsonTree(v);
    }

    /** Lower-case hex MD5 of the UTF-8 text, 32 digits. */
    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes a line to the server's log (System.out), where a person reads it. */
    public static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private static void serve(HttpExchange ex) throws IOException {
        String body;
        byte[] image = null;
        int status = 200;
        try {
            Req r = new Req(ex);
            synchronized (Backend.class) {
                Route route = ROUTES.get(r.method + " " + r.path);
                if (route == null) route = ROUTES.get(r.path);
                if (route != null) {
                    try {
                        body = route.handle(r);
                    } catch (Halt h) {
                        body = h.body;
                    }
                } else if (r.path.endsWith(".php") || r.path.startsWith("/api/")) {
                    status = 404;
                    body = r.ride ? rideFail(404, "没有这个接口") : fail("404", "没有这个接口");
                } else if (IMAGES.contains(r.path)) {
                    body = "";
                    image = Files.readAllBytes(new File(System.getProperty("parrot.data", "stubs/data"), "img/"
                            + PLACEHOLDERS[IMAGES.indexOf(r.path) % PLACEHOLDERS.length]).toPath());
                } else {
                    body = page(r.path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = fail("500", "服务器错误：" + e);
        }
        byte[] out = image != null ? image : body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", image != null ? "image/png"
                : (body.startsWith("<") ? "text/html" : "application/json") + ";charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
