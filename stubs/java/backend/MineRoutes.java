package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import static backend.Backend.array;
import static backend.Backend.fail;
import static backend.Backend.find;
import static backend.Backend.json;
import static backend.Backend.now;
import static backend.Backend.num;
import static backend.Backend.ok;
import static backend.Backend.s;
import static backend.Backend.where;

/**
 * Part of the backend replacement (see {@link Backend}): the school backend's scripts of the Mine tab
 * (/1.2/my_data, update_name, update_phone, update_password, update_photo, s_wallet, s_wallet_detail,
 * s_ali_commit, s_update_ali, my_coupon, coupon_detail, my_course, read_code, course_cancel,
 * s_course_eva, create_contact, wx_pay) and /wx_pay/pay_for_cz.php.
 *
 * Collections (stubs/data/mine.json; values are text): wallet (object: banner = image URL of the
 * wallet's banner), wallet_records (user_id, created_at, is_just "1" money out / "0" in, money,
 * content, state "3" a withdrawal under review, "1" done), ali_accounts (object: user_id → bound
 * Alipay account), inviters (object: user_id → user_id of the friend whose QR code was scanned),
 * photos (user_id, data = Base64 JPEG of the avatar last uploaded), pay_orders (order_no, user_id,
 * fee, kind "cz" (HomeRoutes adds its "bmf" ones), state "unpaid": WeChat pay never reports here,
 * so none is ever marked paid).
 * Also read: accounts (money, name, phone, password, path change here), coupons (AccountRoutes),
 * bookings and coaches (PracticeRoutes), signups (HomeRoutes: a paid one means signed up).
 *
 * Lessons (bookings) by my_course opt: 1 upcoming = "未到" dated today or later; 2 to rate =
 * "已完成" without eva_level; 3 finished = "已完成" rated, or "未到" dated before today (missed).
 * An empty list answers "1010" with msg "暂无课程".
 */
final class MineRoutes {
    private MineRoutes() {
    }

    static void register() {
        Backend.route("/1.2/my_data.php", r -> {
            JsonObject a = r.account();
            return ok(json("name", s(a, "name"), "path", s(a, "path"), "user_id", s(a, "user_id"), "phone", s(a, "phone")));
        });
        Backend.route("/1.2/update_name.php", r -> {
            JsonObject a = r.account();
            if (r.ps("name").isEmpty()) return fail("1001", "请输入姓名");
            a.addProperty("name", r.ps("name"));
            return ok("姓名修改成功", null);
        });
        Backend.route("/1.2/update_phone.php", r -> {
            JsonObject a = r.account();
            String phone = r.ps("phone");
            if (!phone.matches("1\\d{10}")) return fail("1001", "请输入正确的手机号");
            JsonObject other = find("accounts", "phone", phone);
            if (other != null && other != a) return fail("1003", "该手机号已被注册");
            // The password is kept as md5(phone + password), so a new phone needs the password again.
            if (!Backend.md5(s(a, "phone") + r.ps("password")).equalsIgnoreCase(s(a, "password"))) return fail("1005", "登录密码错误");
            a.addProperty("phone", phone);
            a.addProperty("password", Backend.md5(phone + r.ps("password")));
            return ok("手机号修改成功", null);
        });
        Backend.route("/1.2/update_password.php", r -> {
            JsonObject a = r.account();
            if (!Backend.md5(s(a, "phone") + r.ps("old_password")).equalsIgnoreCase(s(a, "password"))) return fail("1005", "原密码错误");
            if (r.ps("password").length() < 6) return fail("1001", "新密码至少6位");
            a.addProperty("password", Backend.md5(s(a, "phone") + r.ps("password")));
            return ok("密码修改成功", null);
        });
        Backend.route("/1.2/update_photo.php", r -> {
            JsonObject a = r.account();
            byte[] photo;
            try {
                photo = Base64.getDecoder().decode(r.ps("photo"));
            } catch (IllegalArgumentException e) {
                photo = new byte[0];
            }
            if (photo.length == 0) return fail("1001", "请选择图片");
            Backend.list("photos").remove(find("photos", "user_id", s(a, "user_id")));
            Backend.add("photos", json("user_id", s(a, "user_id"), "data", r.ps("photo")));
            a.addProperty("path", Backend.base() + "/img/avatar_" + s(a, "user_id") + "_" + Backend.newId() + ".jpg");
            return ok("头像修改成功", json("path", s(a, "path")));
        });

        Backend.route("/1.2/s_wallet.php", r -> {
            JsonObject a = r.account();
            return ok(json("money", s(a, "money"), "account", s(Backend.map("ali_accounts"), s(a, "user_id")),
                    "url", s(Backend.map("wallet"), "banner")));
        });
        Backend.route("/1.2/s_wallet_detail.php", r -> {
            JsonObject a = r.account();
            List<JsonObject> rows = where("wallet_records", "user_id", s(a, "user_id"));
            rows.sort((x, y) -> s(y, "created_at").compareTo(s(x, "created_at")));
            return ok(array(rows));
        });
        Backend.route("/1.2/s_ali_commit.php", r -> {
            JsonObject a = r.account();
            String id = s(a, "user_id"), account = r.ps("account"), bound = s(Backend.map("ali_accounts"), id);
            if (account.isEmpty()) return fail("1001", "请输入支付宝账号");
            if (!bound.isEmpty() && !bound.equals(account)) return fail("1016", "请先修改绑定的支付宝账号");
            double money = num(r.ps("money")), balance = num(s(a, "money"));
            if (money < 0.01) return fail("1001", "请输入提现金额");
            if (money > balance + 1e-9) return fail("1017", "余额不足");
            Backend.map("ali_accounts").addProperty(id, account);
            a.addProperty("money", String.format("%.2f", balance - money));
            Backend.add("wallet_records", json("user_id", id, "created_at", now(), "is_just", "1",
                    "money", String.format("%.2f", money), "content", "提现到支付宝 " + account, "state", "3"));
            return ok("提现申请已提交，请等待审核", null);
        });
        Backend.route("/1.2/s_update_ali.php", r -> {
            JsonObject a = r.account();
            if (r.ps("account").isEmpty()) return fail("1001", "请输入支付宝账号");
            Backend.map("ali_accounts").addProperty(s(a, "user_id"), r.ps("account"));
            return ok("支付宝账号修改成功", null);
        });

        Backend.route("/1.2/my_coupon.php", r -> ok(array(where("coupons", "user_id", s(r.account(), "user_id")))));
        Backend.route("/1.2/coupon_detail.php", r -> {
            JsonObject c = Backend.owned("coupons", "p_id", r.ps("id"), r.account());
            return c == null ? fail("1020", "没有这张优惠券") : ok(c);
        });

        Backend.route("/1.2/my_course.php", r -> {
            JsonObject a = r.account();
            String opt = r.ps("opt");
            JsonArray out = new JsonArray();
            for (JsonObject b : where("bookings", "user_id", s(a, "user_id"))) {
                if (opt.equals(stage(b))) out.add(b);
            }
            return out.size() == 0 ? fail("1010", "暂无课程") : ok(out);
        });
        Backend.route("/1.2/read_code.php", r -> {
            JsonObject b = booking(r);
            if (b == null || !"1".equals(stage(b))) return fail("1010", "没有待上的课程");
            return ok(json("key", s(b, "key")));
        });
        Backend.route("/1.2/course_cancel.php", r -> {
            JsonObject b = booking(r);
            if (b == null || !"1".equals(stage(b))) return fail("1011", "该课程无法取消");
            // "已取消" frees the slot for others (see PracticeRoutes).
            b.addProperty("state", "已取消");
            return fail("1010", "取消成功");
        });
        Backend.route("/1.2/s_course_eva.php", r -> {
            JsonObject b = Backend.owned("bookings", "id", r.ps("detail_id"), r.account());
            if (b == null) return fail("1012", "没有这节课");
            if (!"2".equals(stage(b))) return fail("1013", "该课程已评价");
            double level = num(r.ps("level"));
            if (level < 1 || level > 5) return fail("1014", "请给课程打分");
            String eva = r.ps("eva").replaceAll("^\\[|\\]$", "");
            b.addProperty("eva_level", String.valueOf((int) Math.round(level)));
            b.addProperty("eva", eva);
            // Each chosen tag that the coach's tag board names counts one more.
            JsonObject coach = find("coaches", "jl_id", s(b, "jl_id"));
            if (coach != null && coach.get("eva_tag") != null) {
                for (String tag : eva.split(",\\s*")) {
                    for (JsonElement t : coach.getAsJsonArray("eva_tag")) {
                        JsonObject o = t.getAsJsonObject();
                        if (s(o, "content").equals(tag)) o.addProperty("score", String.valueOf((int) num(s(o, "score")) + 1));
                    }
                }
            }
            return fail("1010", "评价成功");
        });

        Backend.route("/1.2/create_contact.php", r -> {
            JsonObject a = r.account();
            String[] part = r.ps("content").split(",");
            JsonObject friend = part.length == 3 && "1".equals(part[2]) ? find("accounts", "user_id", part[0]) : null;
            if (friend == null || !s(friend, "phone").equals(part[1])) return fail("1030", "无法识别的二维码");
            if (friend == a) return fail("1031", "不能添加自己为好友");
            if (!s(Backend.map("inviters"), s(a, "user_id")).isEmpty()) return fail("1035", "您已有邀请人");
            JsonObject signup = find("signups", "user_id", s(a, "user_id"));
            if (signup != null && !"unpaid".equals(s(signup, "state"))) return fail("1025", "您已报名驾校");
            Backend.map("inviters").addProperty(s(a, "user_id"), s(friend, "user_id"));
            return ok("添加成功", json("name", s(friend, "name")));
        });

        Backend.route("/wx_pay/pay_for_cz.php", MineRoutes::payOrder);
        Backend.route("/1.2/wx_pay.php", MineRoutes::payOrder);
    }

    /** Opens a top-up order of fee yuan and answers the WeChat pay parameters (Wxbean). */
    private static String payOrder(Req r) {
        JsonObject a = r.account();
        double fee = num(r.ps("fee"));
        if (fee < 0.01) return fail("1001", "请输入充值金额");
        return ok("下单成功", Backend.wxPay("wx" + s(Backend.payOrder(a, fee, "cz"), "order_no")));
    }

    /** The booking named by course_id when it is the caller's, else null. */
    private static JsonObject booking(Req r) {
        return Backend.owned("bookings", "id", r.ps("course_id"), r.account());
    }

    /** "1" upcoming, "2" to rate, "3" finished, "" cancelled (see the class comment). */
    private static String stage(JsonObject b) {
        String state = s(b, "state");
        boolean past = s(b, "date").compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0;
        if (state.equals("未到")) return past ? "3" : "1";
        if (state.equals("已完成")) return s(b, "eva_level").isEmpty() ? "2" : "3";
        return "";
    }
}
