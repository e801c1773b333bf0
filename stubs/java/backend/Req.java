package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the backend replacement (see {@link Backend}): one request to the replaced school or ride backend,
 * with its params (query string, form body and multipart text fields), headers, uploads and the account
 * behind its token.
 */
public final class Req {
    /** "GET", "POST", "DELETE", ... */
    public final String method;
    /** The path alone, e.g. "/1.2/index.php". */
    public final String path;
    /** True for the ride backend's paths (/api/...). */
    public final boolean ride;
    /** All params by name (a later value of the same name wins). */
    public final Map<String, String> params = new HashMap<>();
    /** Multipart uploads by field name. */
    public final Map<String, byte[]> files = new HashMap<>();
    private final HttpExchange ex;

    Req(HttpExchange ex) throws IOException {
        this.ex = ex;
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath().trim();
        ride = path.startsWith("/api/");
        form(ex.getRequestURI().getRawQuery());
        byte[] body = read(ex.getRequestBody());
        String type = header("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        else form(new String(body, StandardCharsets.UTF_8));
    }

    /** The param name, or null when the request has none. */
    public String p(String name) {
        return params.get(name);
    }

    /** The param name, or "" when the request has none. */
    public String ps(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    /** A request header, or null. */
    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** The token sent: form field to_ken (school) or header "Authentication: u&lt;token&gt;" (ride); "" if none. */
    public String token() {
        String t = ride ? header("Authentication") : p("to_ken");
        if (ride && t != null && t.startsWith("u")) t = t.substring(1);
        return t == null ? "" : t.trim();
    }

    /** The account (in collection accounts) whose to_ken was sent, or null. */
    public JsonObject accountOrNull() {
        String t = token();
        return t.isEmpty() ? null : Backend.find("accounts", "to_ken", t);
    }

    /**
     * The account whose token was sent; without one the route stops with the reply the app expects:
     * school "1015" msg "to_ken不能为空" (empty token) or "9010" (unknown token), ride code 401.
     */
    public JsonObject account() {
        JsonObject a = accountOrNull();
        if (a != null) return a;
        if (ride) throw new Backend.Halt(Backend.rideFail(401, "请先登录"));
        if (token().isEmpty()) throw new Backend.Halt(Backend.fail("1015", "to_ken不能为空"));
        throw new Backend.Halt(Backend.fail("9010", "登录信息已失效，请重新登录！"));
    }

    private void form(String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) params.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private void multipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            int n = part.indexOf("name=\"");
            if (end < 0 || n < 0 || n > end) continue;
            String name = part.substring(n + 6, part.indexOf('"', n + 6));
            byte[] value = part.substring(end + 4, Math.max(end + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, end).contains("filename=")) files.put(name, value);
            else params.put(name, new String(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
