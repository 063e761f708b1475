// Part of the stand-in for the app's backend (its server is not served): the main screen's routes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.s;

/** Main area: students, profile, counts, weather, unread count, reports and orders paged, version, experts. */
final class MainApi {
    static final int PAGE = 5;

    static void register(Backend b) {
        b.onWithToken("/api/teacherc/student", q -> {
            JsonArray r = new JsonArray();
            for (JsonObject l : b.store.all("links", "teacher_id", q.get("id"))) r.add(b.store.find("students", "id", s(l, "student_id")));
            return ok("", r);
        });
        b.onWithToken("/api/loginc/info_t", q -> {
            JsonObject a = b.store.find("accounts", "id", q.get("id"));
            return a == null ? fail("用户不存在") : ok("获取成功", LoginApi.loginData(a));
        });
        b.on("/api/teacherc/num", q -> {
            String t = q.get("teacher_id");
            int exams = 0, all = 0, linked = 0;
            for (JsonObject o : b.store.all("orders", "teachers_id", t)) {
                all++;
                if (!"0".equals(s(o, "status"))) exams++;
                if (UserApi.link(b, t, s(o, "c_student_id")) != null) linked++;
            }
            JsonObject d = new JsonObject();
            d.addProperty("student_num", String.valueOf(b.store.all("links", "teacher_id", t).size()));
            d.addProperty("student_exam_num", String.valueOf(exams));
            d.addProperty("parent_order_num", String.valueOf(all));
            d.addProperty("parent_order_num2", String.valueOf(linked));
            d.addProperty("parent_order_num3", String.valueOf(orders(b.store, t).size()));
            return ok("", d);
        });
        b.on("/api/tianqi/index", q -> ok("", b.store.root.getAsJsonObject("weather").get(String.valueOf(q.get("diming")))));
        b.on("/api/teacherc/message_num_t", q -> {
            int n = 0;
            for (JsonObject m : b.store.all("messages", "teachers_id", q.get("teachers_id"))) if (!"1".equals(s(m, "look"))) n++;
            return ok("", String.valueOf(n));
        });
        b.onWithToken("/api/teacherc/examlist2", q -> {
            JsonArray r = new JsonArray();
            for (JsonElement e : UserApi.newest(orders(b.store, q.get("teacher_id")), "addtime", from(q.get("page")), PAGE)) {
                JsonObject o = e.getAsJsonObject(), t = UserApi.report(b.store, o);
                String st = s(o, "status");
                t.addProperty("status", "3".equals(st) ? "1" : "2".equals(st) ? "2" : "0");
                if ("1".equals(s(o, "statusz"))) t.addProperty("teacher", s(b.store.find("experts", "id", s(o, "c_expert_id")), "name"));
                r.add(t);
            }
            return ok("", r);
        });
        b.onWithToken("/api/teacherc/dingdanlist", q -> {
            JsonArray r = new JsonArray();
            for (JsonElement e : UserApi.newest(orders(b.store, q.get("teacher_id")), "addtime", from(q.get("page")), PAGE)) {
                JsonObject o = e.getAsJsonObject(), d = o.deepCopy(), stu = b.store.find("students", "id", s(o, "c_student_id")),
                        ex = b.store.find("exams", "id", s(o, "c_exam_id"));
                d.addProperty("title", s(ex, "title"));
                d.addProperty("heizi", s(ex, "heizi"));
                d.addProperty("createTime", s(o, "addtime"));
                d.addProperty("studentName", s(stu, "name"));
                d.addProperty("studentNickImg", s(stu, "nick_img"));
                d.addProperty("teacher", s(b.store.find("accounts", "id", s(o, "teachers_id")), "teacher_name"));
                d.addProperty("school", s(b.store.find("schools", "id", s(o, "school_id")), "name"));
                d.addProperty("expertName", s(b.store.find("experts", "id", s(o, "c_expert_id")), "name"));
                r.add(d);
            }
            return ok("", r);
        });
        b.on("/api/teacherc/imgvideo_i", q -> ok("", s(settings(b), "imgvideo")));
        b.on("/api/loginc/android_t_banben", q -> ok("", settings(b).get("version")));
        b.onWithToken("/api/studentc/zhuanlist_s", q -> {
            if (!q.has("id")) return ok("", UserApi.newest(b.store.all("experts", null, null), "id", from(q.get("page")), PAGE));
            JsonObject x = b.store.find("experts", "id", q.get("id"));
            return x == null ? fail("专家不存在") : ok("", x);
        });
    }

    static JsonObject settings(Backend b) {
        return b.store.root.getAsJsonObject("settings");
    }

    /** The account's orders; an admin also sees the orders its school pays (payuser "2"). */
    static List<JsonObject> orders(Store st, String id) {
        JsonObject a = st.find("accounts", "id", id);
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : st.all("orders", null, null))
            if (Objects.equals(id, s(o, "teachers_id")) || s(a, "admin_id") != null && "2".equals(s(o, "payuser")) && Objects.equals(s(a, "school_id"), s(o, "school_id"))) r.add(o);
        return r;
    }

    /** First index of page p (1, 2, ...; "" is the first). */
    static int from(String p) {
        return ((p == null || p.isEmpty() ? 1 : Integer.parseInt(p)) - 1) * PAGE;
    }
}
