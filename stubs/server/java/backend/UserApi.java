// Part of the stand-in for the app's backend (its server is not served): the user area's routes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.s;

/** User area: teacher number, phone change, account deletion, students, completed records, messages. */
final class UserApi {
    static final int PAGE = 10;

    static void register(Backend b) {
        b.onWithToken("/api/teacherc/getTeacherInfonews", q -> {
            JsonObject a = b.store.find("accounts", "id", q.get("teacherId"));
            if (a == null) return fail("用户不存在");
            JsonObject d = new JsonObject();
            d.addProperty("code", String.format("T%06d", Long.parseLong(s(a, "id"))));
            return ok("获取成功", d);
        });
        b.on("/api/loginc/tel_t", q -> {
            JsonObject a = b.store.find("accounts", "id", q.get("userid"));
            String tel = q.get("tel");
            if (a == null) return fail("用户不存在");
            if (tel == null || !tel.matches("1\\d{10}")) return fail("请输入正确手机号");
            if (b.store.find("accounts", "tel", tel) != null) return fail("该手机号已注册");
            if (!b.store.useCode(tel, q.get("number"))) return fail("验证码错误");
            a.addProperty("tel", tel);
            return ok("账号修改成功", null);
        });
        b.onWithToken("/api/teacherc/teacherDel", q -> {
            JsonObject a = b.store.find("accounts", "id", q.get("teacherId"));
            if (a == null || !s(a, "tel").equals(q.get("tel"))) return fail("用户不存在");
            b.store.remove("accounts", a);
            for (String[] c : new String[][]{{"links", "teacher_id"}, {"bindings", "teachers_id"}, {"messages", "teachers_id"}})
                for (JsonObject o : b.store.all(c[0], c[1], s(a, "id"))) b.store.remove(c[0], o);
            return ok("注销成功", null);
        });
        b.on("/api/teacherc/seach", q -> {
            JsonArray r = new JsonArray();
            for (JsonObject o : b.store.all("students", "tel", q.get("tel"))) if (s(o, "name").equals(q.get("name"))) r.add(o);
            return ok("", r);
        });
        b.on("/api/teacherc/student_add", q -> {
            String t = q.get("teacher_id"), id = q.get("student_id");
            if (b.store.find("accounts", "id", t) == null || b.store.find("students", "id", id) == null) return fail("学员不存在");
            if (link(b, t, id) != null) return fail("该学员已添加");
            JsonObject l = new JsonObject();
            l.addProperty("teacher_id", t);
            l.addProperty("student_id", id);
            b.store.add("links", l);
            return ok("添加成功", null);
        });
        b.on("/api/teacherc/unbundlingTeacher", q -> {
            JsonObject l = link(b, q.get("teacherId"), q.get("studentId"));
            if (l == null) return fail("该学员未绑定");
            b.store.remove("links", l);
            return ok("解绑成功", null);
        });
        b.onWithToken("/api/studentc/studentinfo", q -> {
            JsonObject o = b.store.find("students", "id", q.get("studentid"));
            return o == null ? fail("学员不存在") : ok("", o);
        });
        b.onWithToken("/api/teacherc/examlist", q -> {
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject o : MainApi.orders(b.store, q.get("teacher_id")))
                if ("2".equals(s(o, "status"))) r.add(report(b.store, o));
            return ok("", newest(r, "time", 0, r.size()));
        });
        b.onWithToken("/api/teacherc/message_t", q -> {
            String t = q.get("teachers_id");
            if (q.has("id")) {
                JsonObject m = b.store.find("messages", "id", q.get("id"));
                if (m == null || !s(m, "teachers_id").equals(t)) return fail("消息不存在");
                m.addProperty("look", "1");
                return ok("", m);
            }
            String read = q.get("is_read");
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject m : b.store.all("messages", "teachers_id", t))
                if (read == null || read.equals("1") == "1".equals(s(m, "look"))) r.add(m);
            return ok("", newest(r, "send_time", (Integer.parseInt(q.get("page")) - 1) * PAGE, PAGE));
        });
        b.onWithToken("/api/teacherc/message_t_do", q -> {
            List<JsonObject> ms = b.store.all("messages", "teachers_id", q.get("teachers_id"));
            if ("du".equals(q.get("type"))) {
                boolean any = false;
                for (JsonObject m : ms) any |= !"1".equals(s(m, "look"));
                if (!any) return fail("没有未读消息了哟");
                for (JsonObject m : ms) m.addProperty("look", "1");
            } else if ("del".equals(q.get("type"))) {
                for (JsonObject m : ms) if ("1".equals(s(m, "look"))) b.store.remove("messages", m);
            } else return fail("参数错误");
            return ok("操作成功", null);
        });
        b.on("/api/teacherc/message_del_t", q -> {
            JsonObject m = b.store.find("messages", "id", q.get("id"));
            if (m == null || !s(m, "teachers_id").equals(q.get("teachers_id"))) return fail("消息不存在");
            b.store.remove("messages", m);
            return ok("操作成功", null);
        });
    }

    static JsonObject link(Backend b, String teacher, String student) {
        for (JsonObject l : b.store.all("links", "teacher_id", teacher)) if (s(l, "student_id").equals(student)) return l;
        return null;
    }

    /** Up to n items from index from, newest first by the time key, then by id. */
    static JsonArray newest(List<JsonObject> l, String key, int from, int n) {
        l.sort(Comparator.comparing((JsonObject o) -> String.valueOf(s(o, key))).thenComparingLong(o -> Long.parseLong(s(o, "id"))).reversed());
        JsonArray r = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(l.size(), from + n); i++) r.add(l.get(i));
        return r;
    }

    /** One student exam as a report row (TestReportData). */
    static JsonObject report(Store st, JsonObject o) {
        JsonObject e = st.find("exams", "id", s(o, "c_exam_id")), stu = st.find("students", "id", s(o, "c_student_id")),
                t = st.find("accounts", "id", s(o, "teachers_id")), r = new JsonObject();
        r.addProperty("id", s(o, "id"));
        r.addProperty("title", s(e, "title"));
        r.addProperty("name", s(stu, "name"));
        r.addProperty("nick_img", s(stu, "nick_img"));
        r.addProperty("school", s(stu, "school"));
        r.addProperty("teacher", s(t, "teacher_name"));
        r.addProperty("time", s(o, s(o, "endtime") != null ? "endtime" : "addtime"));
        r.addProperty("money", s(o, "moneyon"));
        r.addProperty("status", s(o, "status"));
        r.addProperty("statusz", s(o, "statusz"));
        r.addProperty("heizi", s(e, "heizi"));
        r.addProperty("heitype", "1".equals(s(o, "statusz")) ? "zhuan" : "pu");
        return r;
    }
}
