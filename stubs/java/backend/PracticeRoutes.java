package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.find;
import static backend.Backend.json;
import static backend.Backend.now;
import static backend.Backend.ok;
import static backend.Backend.s;
import static backend.Backend.where;

/**
 * Part of the backend replacement (see {@link Backend}): the school backend's practice scripts
 * (/1.2/cd_list.php, cd_detail.php, teacher_detail.php, eva.php, student_bespeak.php,
 * course_bespeak.php) for the practice tab.
 *
 * Store collections (seeded from stubs/data/practice.json; all values are Strings unless noted):
 * <ul>
 * <li><b>venues</b>: cd_id, name, address, img (picture URL), lat, lon (decimal degrees),
 *     content (description text), imgs (JSON array of picture URLs for the banner).</li>
 * <li><b>coaches</b>: jl_id, jl_name, cd_id (the venue they teach at), path (photo URL),
 *     level ("1".."5"), type (project text, e.g. "科目二"), content (profile text),
 *     jl (years of driving, text), rest (JSON array of weekdays off as numbers, 1 = Sunday ..
 *     7 = Saturday), eva_tag (JSON array of five {content, score}; score = how many students
 *     chose that tag, as text; MineRoutes' s_course_eva may add to it).</li>
 * <li><b>slots</b>: daily time templates of a coach: slot_id, jl_id, date_detail ("08:00-10:00"),
 *     course_type (e.g. "倒车入库"). A bookable course is a slot on one of the coach's working
 *     days among the 7 days from tomorrow on; its course_id is slot_id + "@" + date
 *     ("yyyy-MM-dd"), e.g. "s1@2024-03-05".</li>
 * <li><b>reviews</b>: jl_id, user_id, name (writer's name), path (writer's photo URL), content,
 *     created_at ("yyyy-MM-dd HH:mm:ss"). eva.php adds one; teacher_detail lists them newest
 *     first.</li>
 * <li><b>bookings</b> (read and changed by MineRoutes' my_course/read_code/course_cancel/s_course_eva):
 *     id (booking id, a number as text), user_id (the account's), course_id (as above),
 *     date ("yyyy-MM-dd"), date_detail, course_type, jl_id, jl_name, type (coach's project text),
 *     cd_id, name (venue name), state (text: "未到" when booked; MineRoutes may set others, e.g.
 *     "已完成"; "已取消" or removing the document frees the slot), key (check-in code, 6 digits),
 *     created_at ("yyyy-MM-dd HH:mm:ss").
 *     A course is taken when a booking with its course_id exists whose state is not "已取消".</li>
 * <li><b>usual_venues</b> (object): user_id → cd_id of the account's usual venue (cd_list's
 *     cy_cd); course_bespeak sets it to the venue of the course booked.</li>
 * </ul>
 * Venue and coach details can be read by guests (empty token); writing a review and the booking
 * scripts need a logged-in account. An unknown token always answers "9010".
 */
final class PracticeRoutes {
    private static final String CANCELLED = "已取消";

    private PracticeRoutes() {
    }

    static void register() {
        Backend.route("/1.2/cd_list.php", r -> {
            JsonObject acc = r.token().isEmpty() ? null : r.account();
            JsonArray cy = new JsonArray();
            JsonObject usual = acc == null ? null : find("venues", "cd_id", s(Backend.map("usual_venues"), s(acc, "user_id")));
            if (usual != null) cy.add(venueRow(usual, r.ps("lat"), r.ps("lon")));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : where("venues", null, null)) rows.add(venueRow(v, r.ps("lat"), r.ps("lon")));
            rows.sort(Comparator.comparingDouble(o -> s(o, "distance").isEmpty() ? Double.MAX_VALUE : Double.parseDouble(s(o, "distance"))));
            return ok(json("cy_cd", cy, "cds", Backend.array(rows)));
        });
        Backend.route("/1.2/cd_detail.php", r -> {
            if (!r.token().isEmpty()) r.account();
            JsonObject v = find("venues", "cd_id", r.ps("cd_id"));
            if (v == null) return fail("1", "没有这个场地");
            JsonArray teachers = new JsonArray();
            for (JsonObject c : where("coaches", "cd_id", s(v, "cd_id"))) {
                teachers.add(json("jl_id", s(c, "jl_id"), "jl_name", s(c, "jl_name"), "path", s(c, "path"),
                        "level", s(c, "level"), "type", s(c, "type")));
            }
            return ok(json("imgs", v.get("imgs"), "name", s(v, "name"), "address", s(v, "address"),
                    "content", s(v, "content"), "teachers", teachers));
        });
        Backend.route("/1.2/teacher_detail.php", r -> {
            if (!r.token().isEmpty()) r.account();
            JsonObject c = find("coaches", "jl_id", r.ps("t_id"));
            if (c == null) return fail("1", "没有这个教练");
            List<JsonObject> reviews = where("reviews", "jl_id", s(c, "jl_id"));
            reviews.sort(Comparator.comparing((JsonObject o) -> s(o, "created_at")).reversed());
            JsonArray eva = new JsonArray();
            for (JsonObject o : reviews) {
                eva.add(json("path", s(o, "path"), "content", s(o, "content"), "name", s(o, "name"), "created_at", s(o, "created_at")));
            }
            return ok(json("path", s(c, "path"), "level", s(c, "level"), "name", s(c, "jl_name"), "type", s(c, "type"),
                    "content", s(c, "content"), "jl", s(c, "jl"), "eva_tag", c.get("eva_tag"), "eva", eva));
        });
        Backend.route("/1.2/eva.php", r -> {
            JsonObject acc = r.account();
            JsonObject c = find("coaches", "jl_id", r.ps("t_id"));
            if (c == null) return fail("1", "没有这个教练");
            String content = r.ps("content");
            if (content.length() < 6) return fail("1", "请至少输入6个字符！");
            Backend.add("reviews", json("jl_id", s(c, "jl_id"), "user_id", s(acc, "user_id"), "name", s(acc, "name"),
                    "path", s(acc, "path"), "content", content, "created_at", now()));
            return fail("1010", "评价成功");
        });
        Backend.route("/1.2/student_bespeak.php", r -> {
            r.account();
            JsonObject c = find("coaches", "jl_id", r.ps("t_id"));
            if (c == null) return fail("1", "没有这个教练");
            LocalDate date;
            try {
                date = LocalDate.parse(r.ps("date"));
            } catch (DateTimeParseException e) {
                return fail("1", "日期格式不正确");
            }
            List<LocalDate> workdays = workdays(c);
            JsonArray day = new JsonArray();
            for (LocalDate d : workdays) day.add(json("date", d.toString()));
            JsonArray course = new JsonArray();
            if (workdays.contains(date)) {
                for (JsonObject slot : where("slots", "jl_id", s(c, "jl_id"))) {
                    String id = s(slot, "slot_id") + "@" + date;
                    course.add(json("course_id", id, "date", date.toString(), "date_detail", s(slot, "date_detail"),
                            "course_type", s(slot, "course_type"), "state", taken(id) ? 2 : 1));
                }
            }
            return ok(json("path", s(c, "path"), "name", s(c, "jl_name"), "jl", s(c, "jl"), "type", s(c, "type"),
                    "level", s(c, "level"), "day", day, "course", course));
        });
        Backend.route("/1.2/course_bespeak.php", r -> {
            JsonObject acc = r.account();
            String id = r.ps("course_id");
            int at = id.indexOf('@');
            JsonObject slot = at < 0 ? null : find("slots", "slot_id", id.substring(0, at));
            JsonObject c = slot == null ? null : find("coaches", "jl_id", s(slot, "jl_id"));
            LocalDate date = null;
            try {
                if (c != null) date = LocalDate.parse(id.substring(at + 1));
            } catch (DateTimeParseException e) {
                date = null;
            }
            if (date == null || !workdays(c).contains(date)) return fail("1", "没有这个课程");
            if (taken(id)) return ok("该时段已被预约", json("state", 1));
            JsonObject v = find("venues", "cd_id", s(c, "cd_id"));
            int n = Backend.newId();
            Backend.add("bookings", json("id", String.valueOf(n), "user_id", s(acc, "user_id"), "course_id", id,
                    "date", date.toString(), "date_detail", s(slot, "date_detail"), "course_type", s(slot, "course_type"),
                    "jl_id", s(c, "jl_id"), "jl_name", s(c, "jl_name"), "type", s(c, "type"), "cd_id", s(c, "cd_id"),
                    "name", s(v, "name"), "state", "未到", "key", String.format("%06d", n * 7919L % 1000000), "created_at", now()));
            Backend.map("usual_venues").addProperty(s(acc, "user_id"), s(c, "cd_id"));
            return ok("预约成功", json("state", 2));
        });
    }

    /** A cd_list row of venue v, with its distance in km from lat/lon ("" when they are no numbers). */
    private static JsonObject venueRow(JsonObject v, String lat, String lon) {
        String distance = Backend.kmText(lat, lon, s(v, "lat"), s(v, "lon"));
        if (distance == null) distance = "";
        return json("cd_id", s(v, "cd_id"), "name", s(v, "name"), "address", s(v, "address"), "img", s(v, "img"), "distance", distance);
    }

    /** The coach's working days among the 7 days from tomorrow on. */
    private static List<LocalDate> workdays(JsonObject coach) {
        List<Integer> rest = new ArrayList<>();
        if (coach.get("rest") != null && coach.get("rest").isJsonArray()) {
            for (JsonElement e : coach.getAsJsonArray("rest")) rest.add(e.getAsInt());
        }
        List<LocalDate> out = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            LocalDate d = LocalDate.now().plusDays(i);
            if (!rest.contains(d.getDayOfWeek().getValue() % 7 + 1)) out.add(d);
        }
        return out;
    }

    /** Whether a booking that is not cancelled holds the course. */
    private static boolean taken(String courseId) {
        for (JsonObject b : where("bookings", "course_id", courseId)) {
            if (!CANCELLED.equals(s(b, "state"))) return true;
        }
        return false;
    }
}
