package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Replaces the school backend's study scripts of the Strategy tab: /1.2/jkgl.php (a subject's
 * teaching videos), /1.2/jkgl_detail.php (one video) and /1.2/tb_detail.php (a collection of signs,
 * lamps, buttons or gestures). The rule, skill, test and control pages are plain pages the core
 * serves by itself.
 *
 * Store collections (seeded from stubs/data/strategy.json; all values are Strings):
 * <ul>
 * <li><b>strategy_videos</b>: id, type ("2" subject two, "3" subject three), title, img (cover
 *     URL), video (file URL), content (HTML text shown under the player).</li>
 * <li><b>strategy_marks</b>: type ("1" traffic signs, "2" dashboard lamps, "3" in-car buttons,
 *     "4" police gestures), name, img (picture URL).</li>
 * </ul>
 */
final class StrategyRoutes {
    private StrategyRoutes() {
    }

    static void register() {
        // jkgl: param type; the videos of that type, without their detail
        Backend.route("/1.2/jkgl.php", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject v : Backend.where("strategy_videos", "type", r.ps("type"))) {
                out.add(Backend.json("id", Backend.s(v, "id"), "title", Backend.s(v, "title"),
                        "img", Backend.s(v, "img")));
            }
            return Backend.ok(out);
        });
        // jkgl_detail: param id; the whole video, or code "1" when there is no such video
        Backend.route("/1.2/jkgl_detail.php", r -> {
            JsonObject v = Backend.find("strategy_videos", "id", r.ps("id"));
            return v == null ? Backend.fail("1", "该视频不存在") : Backend.ok(v);
        });
        // tb_detail: param type; the items of that collection, in seed order
        Backend.route("/1.2/tb_detail.php", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : Backend.where("strategy_marks", "type", r.ps("type"))) {
                out.add(Backend.json("name", Backend.s(m, "name"), "img", Backend.s(m, "img")));
            }
            return Backend.ok(out);
        });
    }
}
