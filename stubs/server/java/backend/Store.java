// Part of the stand-in for the app's backend (its server is not served): the in-memory store and its operator actions.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory state of the backend stand-in: the JSON tree of backend/seed.json, one array of objects
 * per collection (accounts, schools, ...; all values strings or null), plus SMS codes. Seed paths
 * "/img/..." (alone or after "|" or "," in answer lists) become absolute URLs on the server. Area files use list/find/all/add/remove
 * and may add collections freely; the operator methods below do what only the backend's staff can.
 */
public class Store {
    public final JsonObject root;
    final Map<String, String[]> codes = new HashMap<>();
    final SecureRandom random = new SecureRandom();

    Store(String base) {
        root = JsonParser.parseReader(new InputStreamReader(Store.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        absolute(root, base);
    }

    static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(absolute(m.getValue(), base));
        else if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, absolute(e.getAsJsonArray().get(i), base));
        else if (e.isJsonPrimitive() && e.getAsString().contains("/img/")) return new JsonPrimitive(e.getAsString().replaceAll("(^|[|,])/img/", "$1" + base + "/img/"));
        return e;
    }

    /** The string value of o.k, or null when absent or JSON null. */
    public static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static BigDecimal dec(String s) {
        return s == null || s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    public static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public synchronized JsonArray list(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    /** Every object of the collection whose key equals value (all of them when key is null). */
    public synchronized List<JsonObject> all(String name, String key, String value) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : list(name)) if (key == null || (value != null && value.equals(s(e.getAsJsonObject(), key)))) r.add(e.getAsJsonObject());
        return r;
    }

    public synchronized JsonObject find(String name, String key, String value) {
        List<JsonObject> r = all(name, key, value);
        return r.isEmpty() ? null : r.get(0);
    }

    public synchronized String nextId(String name) {
        long max = 0;
        for (JsonObject o : all(name, null, null)) max = Math.max(max, Long.parseLong(s(o, "id")));
        return String.valueOf(max + 1);
    }

    /** Appends o, giving it the next "id" when it has none. */
    public synchronized JsonObject add(String name, JsonObject o) {
        if (s(o, "id") == null) o.addProperty("id", nextId(name));
        list(name).add(o);
        return o;
    }

    public synchronized boolean remove(String name, JsonObject o) {
        for (int i = 0; i < list(name).size(); i++) if (list(name).get(i) == o) return list(name).remove(i) != null;
        return false;
    }

    /** A fresh 6-digit SMS code for tel, valid 10 minutes. */
    public synchronized String newCode(String tel) {
        String c = String.format("%06d", random.nextInt(1000000));
        codes.put(tel, new String[]{c, String.valueOf(System.currentTimeMillis() + 600000)});
        return c;
    }

    /** The code last sent to tel and still unused (what the SMS would have said), or null. */
    public synchronized String lastCode(String tel) {
        String[] c = codes.get(tel);
        return c == null ? null : c[0];
    }

    /** True (and the code is spent) when code is the unexpired one sent to tel. */
    public synchronized boolean useCode(String tel, String code) {
        String[] c = codes.get(tel);
        if (c == null || !c[0].equals(code) || Long.parseLong(c[1]) < System.currentTimeMillis()) return false;
        codes.remove(tel);
        return true;
    }

    /** What WeChat does when its user agrees to sign in to the app: a one-time code for the openid (see LoginApi's /sns route). */
    public synchronized String wxCode(String openid) {
        JsonObject c = new JsonObject();
        c.addProperty("code", Long.toHexString(random.nextLong()));
        c.addProperty("openid", openid);
        return s(add("wx_codes", c), "code");
    }

    // ---- what only the backend's operators do ----

    /** Approves a school application: the school opens and its leader's nickname becomes its name. */
    public synchronized JsonObject approveSchool(String schoolId) {
        JsonObject s = find("schools", "id", schoolId);
        s.addProperty("status", "2");
        find("accounts", "id", s(s, "admin")).addProperty("nickname", s(s, "name"));
        return s;
    }

    /** Credits a top-up certificate: a top-up record for the admin's school and its balance raised. */
    public synchronized JsonObject creditTopUp(String certificateId, String amount) {
        JsonObject c = find("certificates", "id", certificateId);
        c.addProperty("status", "1");
        JsonObject school = find("schools", "id", s(find("accounts", "id", s(c, "teachers_id")), "school_id"));
        school.addProperty("coupon", money(dec(s(school, "coupon")).add(dec(amount))));
        JsonObject t = new JsonObject();
        t.addProperty("school_id", s(school, "id"));
        t.addProperty("title", "充值");
        t.addProperty("money", money(dec(amount)));
        t.addProperty("shop_time", Backend.epoch());
        return add("topups", t);
    }

    /** Issues an unredeemed coupon to an admin account. */
    public synchronized JsonObject issueCoupon(String adminId, String title, String couponNum) {
        JsonObject c = new JsonObject();
        c.addProperty("admin_id", adminId);
        c.addProperty("title", title);
        c.addProperty("coupon_num", couponNum);
        c.addProperty("shop_time", Backend.now("yyyy-MM-dd HH:mm"));
        c.addProperty("order_num", "");
        c.addProperty("money", "0.00");
        c.addProperty("c_coupon_id", "");
        c.addProperty("status", "0");
        return add("coupons", c);
    }

    /** An order paid by the school: status "1", the coupon part taken from the school balance, a consumption record. */
    public synchronized JsonObject payOrder(JsonObject order, String payerId, String cash, String coupon) {
        order.addProperty("status", "1");
        JsonObject school = find("schools", "id", s(order, "school_id"));
        school.addProperty("coupon", money(dec(s(school, "coupon")).subtract(dec(coupon))));
        JsonObject r = new JsonObject();
        r.addProperty("teachers_id", payerId);
        r.addProperty("school_id", s(order, "school_id"));
        r.addProperty("order_num", s(order, "order_num"));
        r.addProperty("c_student_exam_id", s(order, "id"));
        r.addProperty("money_x", money(dec(cash)));
        r.addProperty("coupon", money(dec(coupon)));
        r.addProperty("shop_time", Backend.now("yyyy-MM-dd HH:mm"));
        return add("admin_orders", r);
    }

    /** A student as the parent side would create it (not linked to any teacher). */
    public synchronized JsonObject addStudent(String name, String sex, String age, String level, String tel, String school) {
        JsonObject s = new JsonObject();
        s.addProperty("name", name);
        s.addProperty("sex", sex);
        s.addProperty("age", age);
        s.addProperty("level", level);
        s.addProperty("tel", tel);
        s.addProperty("nick_img", "");
        s.addProperty("card_id", "");
        s.addProperty("school", school);
        return add("students", s);
    }

    /** A message to an account (img "" = none). */
    public synchronized JsonObject addMessage(String accountId, String title, String img) {
        JsonObject m = new JsonObject();
        m.addProperty("teachers_id", accountId);
        m.addProperty("title", title);
        m.addProperty("send_time", Backend.now());
        m.addProperty("look", "0");
        m.addProperty("img", img);
        m.addProperty("content", "");
        return add("messages", m);
    }
}
