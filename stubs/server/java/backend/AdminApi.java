// Part of the stand-in for the app's backend (its server is not served): the admin area's routes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.dec;
import static backend.Store.money;
import static backend.Store.s;

/** Admin area: the school's teachers (pending, approved), balance, top-ups and certificates, coupons, spending, paying orders. */
final class AdminApi {
    static final String PAY_KEY = "YOUR_PAY_KEY";

    static void register(Backend b) {
        b.onWithToken("/api/teacherc/admin_teacherlist", q -> {
            JsonObject a = admin(b, q.get("teacher_id"));
            if (a == null) return fail("您不是学校管理员");
            JsonArray r = new JsonArray();
            for (JsonObject p : b.store.all("bindings", "school_id", s(a, "school_id"))) {
                JsonObject t = b.store.find("accounts", "id", s(p, "teachers_id")), o = new JsonObject();
                o.addProperty("teachers_id", s(t, "id"));
                for (String k : new String[]{"teacher_name", "tel", "sex", "nick_img"}) o.addProperty(k, s(t, k));
                r.add(o);
            }
            return ok("", r);
        });
        b.onWithToken("/api/teacherc/admin_teacher", q -> {
            JsonObject a = admin(b, q.get("teacher_id"));
            if (a == null) return fail("您不是学校管理员");
            JsonArray r = new JsonArray();
            for (JsonObject t : b.store.all("accounts", "school_id", s(a, "school_id"))) {
                if (s(t, "admin_id") != null || q.has("seach") && !(s(t, "teacher_name") + "|" + s(t, "tel")).contains(q.get("seach"))) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "teacher_name", "nickname", "tel", "sex", "nick_img"}) o.addProperty(k, s(t, k));
                r.add(o);
            }
            return ok("", r);
        });
        b.on("/api/teacherc/admin_teachertongguo", q -> {
            JsonObject p = request(b, q), s = b.store.find("schools", "id", q.get("school_id"));
            if (p == null) return fail("该申请已处理");
            JsonObject t = b.store.find("accounts", "id", s(p, "teachers_id"));
            t.addProperty("school_id", s(s, "id"));
            t.addProperty("nickname", s(s, "name"));
            b.store.remove("bindings", p);
            b.store.addMessage(s(t, "id"), "学校绑定申请已通过", "");
            return ok("操作成功", null);
        });
        b.on("/api/teacherc/admin_teacherbohui", q -> {
            JsonObject p = request(b, q);
            if (p == null) return fail("该申请已处理");
            b.store.remove("bindings", p);
            b.store.addMessage(s(p, "teachers_id"), "学校绑定申请未通过", "");
            return ok("操作成功", null);
        });
        b.on("/api/teacherc/admin_teacher_del", q -> {
            JsonObject a = admin(b, q.get("teacher_id")), t = b.store.find("accounts", "id", q.get("userid"));
            if (a == null || t == null || s(t, "admin_id") != null || !s(a, "school_id").equals(s(t, "school_id"))) return fail("该教师不在本校");
            t.add("school_id", null);
            t.add("nickname", null);
            return ok("移除成功", null);
        });
        b.on("/api/teacherc/admin_yue", q -> {
            JsonObject a = admin(b, q.get("teacher_id"));
            if (a == null) return fail("您不是学校管理员");
            JsonObject d = new JsonObject();
            d.addProperty("coupon", s(school(b, a), "coupon"));
            return ok("", d);
        });
        b.on("/api/teacherc/admin_chongzhi_log", q -> {
            JsonObject a = admin(b, q.get("teacher_id"));
            return a == null ? fail("您不是学校管理员") : ok("", newest(b.store.all("topups", "school_id", s(a, "school_id"))));
        });
        b.on("/api/teacherc/erweima", q -> ok("", s(b.store.root.getAsJsonObject("settings"), "paycode")));
        b.on("/api/teacherc/chongzhi_list", q -> {
            JsonArray r = new JsonArray();
            for (JsonObject c : b.store.all("certificates", "teachers_id", q.get("teachers_id"))) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "teachers_id", "img", "addtime"}) o.addProperty(k, s(c, k));
                r.add(o);
            }
            return ok("", r);
        });
        b.on("/api/teacherc/chongzhi_up", q -> {
            if (admin(b, q.get("teachers_id")) == null) return fail("您不是学校管理员");
            if (!q.has("img")) return fail("请上传凭证");
            JsonObject c = new JsonObject();
            c.addProperty("teachers_id", q.get("teachers_id"));
            c.addProperty("img", q.get("img"));
            c.addProperty("addtime", Backend.epoch());
            c.addProperty("status", "0");
            b.store.add("certificates", c);
            return ok("上传成功", null);
        });
        b.on("/api/teacherc/chongzhi_del", q -> {
            JsonObject c = b.store.find("certificates", "id", q.get("chongzhiId"));
            if (c == null || !s(c, "teachers_id").equals(q.get("teachersId"))) return fail("凭证不存在");
            b.store.remove("certificates", c);
            return ok("删除成功", null);
        });
        b.onWithToken("/api/teacherc/admin_order", q -> {
            JsonObject a = admin(b, q.get("teacher_id"));
            if (a == null) return fail("您不是学校管理员");
            JsonArray r = new JsonArray();
            for (JsonObject c : newest(b.store.all("admin_orders", "school_id", s(a, "school_id")))) {
                JsonObject o = c.deepCopy(), order = b.store.find("orders", "id", s(c, "c_student_exam_id"));
                JsonObject exam = b.store.find("exams", "id", s(order, "c_exam_id")), stu = b.store.find("students", "id", s(order, "c_student_id"));
                o.addProperty("title", s(exam, "title"));
                o.addProperty("heizi", s(exam, "heizi"));
                o.addProperty("heitype", "1".equals(s(order, "statusz")) ? "zhuan" : "pu");
                o.addProperty("name", s(stu, "name"));
                o.addProperty("nick_img", s(stu, "nick_img"));
                o.addProperty("nickname", s(school(b, a), "name"));
                o.addProperty("teacher", s(b.store.find("accounts", "id", s(order, "teachers_id")), "teacher_name"));
                r.add(o);
            }
            return ok("", r);
        });
        b.on("/api/teacherc/admin_coupon_order", q -> ok("", coupons(b, q.get("teacher_id"), "0")));
        b.on("/api/teacherc/admin_coupon_order2", q -> ok("", newest(coupons(b, q.get("teacher_id"), "1"))));
        b.on("/api/teacherc/admin_duihuan_do", q -> {
            JsonObject a = admin(b, q.get("teacher_id")), c = b.store.find("coupons", "id", q.get("id"));
            if (a == null || c == null || !s(a, "id").equals(s(c, "admin_id"))) return fail("奖励金不存在");
            if (!"0".equals(s(c, "status"))) return fail("该奖励金已兑换");
            JsonObject sc = school(b, a);
            sc.addProperty("coupon", money(dec(s(sc, "coupon")).add(dec(s(c, "coupon_num")))));
            c.addProperty("status", "1");
            c.addProperty("shop_time", Backend.now("yyyy-MM-dd HH:mm"));
            return ok("兑换成功", null);
        });
        b.onWithToken("/api/studentc/getPayOrder", q -> {
            JsonObject o = b.store.find("orders", "order_num", q.get("orderNum")), a = admin(b, q.get("principalId"));
            if (o == null) return fail("订单不存在");
            if (!"0".equals(s(o, "status"))) return fail("该订单已支付");
            if (!"2".equals(s(o, "payuser")) || a == null || !s(a, "school_id").equals(s(o, "school_id"))) return fail("您无权支付该订单");
            BigDecimal coupon, cash;
            try {
                coupon = dec(q.get("coupon"));
                cash = dec(q.get("pay_money"));
            } catch (NumberFormatException e) {
                return fail("支付金额有误");
            }
            String type = q.get("payType");
            if (coupon.signum() < 0 || cash.signum() < 0 || coupon.add(cash).compareTo(dec(s(o, "moneyon"))) != 0
                    || "4".equals(type) == (cash.signum() > 0)) return fail("支付金额有误");
            if (coupon.compareTo(dec(s(school(b, a), "coupon"))) > 0) return fail("评测币余额不足");
            if ("4".equals(type)) {
                b.store.payOrder(o, s(a, "id"), "0", money(coupon));
                return ok("支付成功", null);
            }
            if (!"1".equals(type) && !"2".equals(type)) return fail("不支持的支付方式");
            JsonObject p = b.store.find("payments", "order_num", s(o, "order_num"));
            if (p != null) b.store.remove("payments", p);
            p = new JsonObject();
            p.addProperty("order_num", s(o, "order_num"));
            p.addProperty("payType", type);
            p.addProperty("pay_money", money(cash));
            p.addProperty("coupon", money(coupon));
            p.addProperty("principalId", s(a, "id"));
            b.store.add("payments", p);
            String nonce = Backend.md5(s(o, "order_num") + System.nanoTime()), ts = Backend.epoch();
            if ("2".equals(type)) {
                String order = "app_id=YOUR_ALIPAY_APP_ID&biz_content={\"out_trade_no\":\"" + s(o, "order_num") + "\",\"total_amount\":\"" + money(cash)
                        + "\",\"subject\":\"评测订单\"}&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + Backend.now() + "&version=1.0";
                // The order string declares sign_type=RSA2, but the sign appended here is the
                // 16-digit MD5 of the order plus PAY_KEY. Alipay's RSA2 sign is instead an RSA
                // signature over SHA-256, made with the merchant's private key.
                return ok("", order + "&sign=" + Backend.md5(order + PAY_KEY));
            }
            JsonObject d = new JsonObject();
            d.addProperty("appid", "YOUR_WX_APP_ID");
            d.addProperty("noncestr", nonce);
            d.addProperty("package", "Sign=WXPay");
            d.addProperty("partnerid", "YOUR_WX_MCH_ID");
            // The prepay id is built locally from the timestamp and nonce, and no call to WeChat
            // Pay is made. In WeChat Pay, a prepay id is issued by its unified order call.
            d.addProperty("prepayid", "wx" + ts + nonce);
            d.addProperty("timestamp", ts);
            StringBuilder sign = new StringBuilder();
            for (String k : d.keySet()) sign.append(k).append('=').append(s(d, k)).append('&');
            // Backend.md5 keeps only 16 of MD5's 32 hex digits. WeChat Pay's MD5 sign is the full
            // 32-digit upper-case MD5 of the key-sorted key=value string plus the key.
            d.addProperty("sign", Backend.md5(sign + "key=" + PAY_KEY).toUpperCase());
            return ok("", d);
        });
    }

    /** The account when it is a school admin, else null. */
    static JsonObject admin(Backend b, String id) {
        JsonObject a = b.store.find("accounts", "id", id);
        return a == null || s(a, "admin_id") == null || s(a, "school_id") == null ? null : a;
    }

    static JsonObject school(Backend b, JsonObject admin) {
        return b.store.find("schools", "id", s(admin, "school_id"));
    }

    /** The pending request of teacher_id to school_id. */
    static JsonObject request(Backend b, Backend.Req q) {
        for (JsonObject p : b.store.all("bindings", "teachers_id", q.get("teacher_id"))) if (s(p, "school_id").equals(q.get("school_id"))) return p;
        return null;
    }

    static List<JsonObject> coupons(Backend b, String adminId, String status) {
        List<JsonObject> r = b.store.all("coupons", "admin_id", adminId);
        r.removeIf(c -> !status.equals(s(c, "status")));
        return r;
    }

    /** Newest shop_time first. */
    static List<JsonObject> newest(List<JsonObject> l) {
        l.sort((x, y) -> s(y, "shop_time").compareTo(s(x, "shop_time")));
        return l;
    }
}
