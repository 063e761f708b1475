// Part of the stand-in for the app's backend (its server is not served): the exam area's routes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.dec;
import static backend.Store.s;

/** Exam area: catalogue, orders, teaching videos, outline, questions, answers and their scores, measurements, finishing, reports. */
final class ExamApi {
    static void register(Backend b) {
        b.onWithToken("/api/teacherc/exam_list_s", q -> {
            JsonArray r = new JsonArray();
            for (JsonObject e : b.store.all("exams", null, null)) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "title", "level", "money", "c_exam_type_id"}) o.addProperty(k, s(e, k));
                o.addProperty("num", String.valueOf(questions(b.store, s(e, "id")).size()));
                o.addProperty("fen", num(total(questions(b.store, s(e, "id")))));
                r.add(o);
            }
            return ok("", r);
        });
        b.onWithToken("/api/teacherc/getVideoList", q -> {
            JsonArray r = new JsonArray();
            for (JsonObject v : b.store.all("videos", "c_exam_id", q.get("examId"))) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"title", "video", "fengmian"}) o.addProperty(k, s(v, k));
                o.addProperty("is_look", looked(b.store, q.get("teacherId"), s(v, "video")) != null ? "1" : "0");
                r.add(o);
            }
            return ok("", r);
        });
        b.on("/api/teacherc/saveTeacherLookVideoLog", q -> {
            String t = q.get("teacherId"), v = q.get("video");
            if (b.store.find("accounts", "id", t) == null || b.store.find("videos", "video", v) == null) return fail("视频不存在");
            if (looked(b.store, t, v) == null) {
                JsonObject l = new JsonObject();
                l.addProperty("teacher_id", t);
                l.addProperty("video", v);
                b.store.add("video_looks", l);
            }
            return ok("操作成功", null);
        });
        b.onWithToken("/api/studentc/getOrder", q -> {
            JsonObject stu = b.store.find("students", "id", q.get("studentId")), e = b.store.find("exams", "id", q.get("examId"));
            JsonObject school = b.store.find("schools", "id", q.get("schoolId"));
            String payuser = q.get("payuser");
            if (stu == null || e == null) return fail("学员或评测不存在");
            if (!"1".equals(payuser) && !"2".equals(payuser)) return fail("请选择支付方式");
            if (school == null || !"2".equals(s(school, "status"))) return fail("学校尚未开通");
            // 没有教师字段：订单归本校绑定了该学员的教师
            JsonObject teacher = null;
            for (JsonObject l : b.store.all("links", "student_id", s(stu, "id"))) {
                JsonObject a = b.store.find("accounts", "id", s(l, "teacher_id"));
                if (a != null && s(school, "id").equals(s(a, "school_id"))) teacher = a;
            }
            if (teacher == null) return fail("该学员未绑定本校教师");
            for (JsonObject o : b.store.all("orders", "c_student_id", s(stu, "id")))
                if (s(e, "id").equals(s(o, "c_exam_id")) && "0".equals(s(o, "status"))) {
                    o.addProperty("payuser", payuser);
                    o.addProperty("school_id", s(school, "id"));
                    o.addProperty("teachers_id", s(teacher, "id"));
                    return Backend.reply("2", "该学员已有待支付的同一评测，已更新支付方式", order(b.store, o));
                }
            JsonObject o = new JsonObject();
            o.addProperty("id", b.store.nextId("orders"));
            o.addProperty("order_num", Backend.now("yyyyMMdd") + String.format("1%05d", Long.parseLong(s(o, "id"))));
            o.addProperty("c_exam_id", s(e, "id"));
            o.addProperty("c_student_id", s(stu, "id"));
            o.addProperty("teachers_id", s(teacher, "id"));
            o.addProperty("school_id", s(school, "id"));
            o.addProperty("status", "0");
            o.addProperty("statusz", "2".equals(s(e, "c_exam_type_id")) ? "1" : "0");
            o.addProperty("payuser", payuser);
            o.addProperty("moneyon", s(e, "money"));
            o.addProperty("addtime", Backend.now());
            o.add("endtime", null);
            o.addProperty("page", "0");
            o.addProperty("fenshu", "");
            o.addProperty("startzhi", "1");
            o.addProperty("integralcom", "0");
            o.add("c_expert_id", null);
            b.store.add("orders", o);
            return ok("2".equals(payuser) ? "下单成功,请机构管理员支付" : "下单成功,请家长支付", order(b.store, o));
        });
        b.onWithToken("/api/teacherc/dagang", q -> {
            List<JsonObject> qs = questions(b.store, q.get("c_exam_id"));
            JsonArray names = new JsonArray(), nums = new JsonArray(), scores = new JsonArray();
            for (JsonObject c : b.store.all("chapters", "c_exam_id", q.get("c_exam_id"))) {
                int n = 0;
                BigDecimal sum = BigDecimal.ZERO;
                for (JsonObject x : qs)
                    if (s(c, "id").equals(s(x, "c_exam_chapter_id"))) {
                        n++;
                        sum = sum.add(dec(s(x, "fenshu")));
                    }
                if (n == 0) continue;
                names.add(s(c, "name"));
                nums.add(String.valueOf(n));
                scores.add(num(sum));
            }
            JsonObject d = new JsonObject();
            d.addProperty("zongshu", String.valueOf(qs.size()));
            d.addProperty("zongfen", num(total(qs)));
            d.add("mingzi", names);
            d.add("nums", nums);
            d.add("fenshuz", scores);
            d.add("ke", new JsonArray());
            return ok("", d);
        });
        b.onWithToken("/api/teacherc/exam_info", q -> {
            JsonObject o = b.store.find("orders", "id", q.get("c_student_exam_id"));
            if (o == null || !s(o, "c_exam_id").equals(q.get("c_exam_id"))) return fail("订单不存在");
            JsonObject d = new JsonObject();
            d.addProperty("page", s(o, "page"));
            JsonArray exam = new JsonArray(), log = new JsonArray();
            questions(b.store, s(o, "c_exam_id")).forEach(exam::add);
            b.store.all("logs", "c_student_exam_id", s(o, "id")).forEach(log::add);
            d.add("exam", exam);
            d.add("log", log);
            return ok("", d);
        });
        b.onWithToken("/api/teacherc/student_exam_add", q -> {
            JsonObject o = b.store.find("orders", "id", q.get("c_student_exam_id")), x = b.store.find("questions", "id", q.get("c_exam_ti_id"));
            if (o == null) return fail("订单不存在");
            if ("0".equals(s(o, "status"))) return fail("订单未支付");
            if ("2".equals(s(o, "status"))) return fail("该评测已完成");
            if (x == null || !s(x, "c_exam_id").equals(s(o, "c_exam_id"))) return fail("试题不存在");
            String options = q.has("options") ? q.get("options") : "", fenshu = q.has("fenshu") ? q.get("fenshu") : "";
            if ("456".contains(s(x, "type"))) {
                JsonObject m = measure(b.store, s(o, "id"), s(x, "id"));
                if (m == null) return fail(new String[]{"请先计算BMI指数", "请先计算臂长指数", "请先计算上下身比例"}["456".indexOf(s(x, "type"))]);
                fenshu = s(m, "score");
                options = fenshu + "|" + s(m, "value");
            } else {
                try {
                    fenshu = score(x, options, fenshu);
                } catch (IllegalArgumentException e) {
                    return fail(e.getMessage());
                }
            }
            JsonObject l = log(b.store, s(o, "id"), s(x, "id"));
            if (l == null) {
                l = new JsonObject();
                l.addProperty("c_student_exam_id", s(o, "id"));
                l.addProperty("c_exam_id", s(o, "c_exam_id"));
                l.addProperty("c_exam_ti_id", s(x, "id"));
                l.addProperty("c_student_id", s(o, "c_student_id"));
                b.store.add("logs", l);
            }
            l.addProperty("title", s(x, "title"));
            l.addProperty("options", options);
            l.addProperty("fenshu", fenshu);
            // 必拍的照片/视频不会被清空：已答的专业素养题复评时只发分数（媒体为空），保留已存的
            for (String k : new String[]{"img1", "img2", "img3", "courseware_url1"})
                if (q.has(k) || s(l, k) == null || !"1".equals(s(x, k.startsWith("img") ? "is_must_img" : "is_must_video"))) l.addProperty(k, q.has(k) ? q.get(k) : "");
            l.addProperty("addtime", Backend.now());
            if (q.has("page")) o.addProperty("page", q.get("page"));
            return ok("", null);
        });
        b.on("/api/teacherc/bmi", q -> {
            JsonObject o = b.store.find("orders", "id", q.get("c_student_exam_id")), x = b.store.find("questions", "id", q.get("c_exam_ti_id"));
            if (o == null || x == null || !s(x, "c_exam_id").equals(s(o, "c_exam_id")) || !"456".contains(s(x, "type"))) return fail("试题不存在");
            String[] keys = new String[]{"shengao,tizhong,age", "shengao,bichang", "shenchang,tuichang"}["456".indexOf(s(x, "type"))].split(",");
            double[] v = new double[keys.length];
            for (int i = 0; i < keys.length; i++) {
                try {
                    v[i] = Double.parseDouble(q.get(keys[i]));
                } catch (RuntimeException e) {
                    v[i] = 0;
                }
                if (!(v[i] > 0)) return fail("请填写正确的测量数据");
            }
            BigDecimal full = dec(s(x, "fenshu")), value;
            String score;
            if (keys.length == 3) {
                value = BigDecimal.valueOf(v[1] / (v[0] / 100) / (v[0] / 100)).setScale(1, RoundingMode.HALF_UP);
                double age = Math.min(Math.max(v[2], 6), 18);
                score = band(full, value.doubleValue(), 13.4 + (age - 6) * 5.1 / 12, 16.4 + (age - 6) * 7.6 / 12);
            } else if ("shengao".equals(keys[0])) {
                value = BigDecimal.valueOf(v[1] / v[0]).setScale(2, RoundingMode.HALF_UP);
                score = band(full, value.doubleValue(), 1.0, 1.1);
            } else {
                value = BigDecimal.valueOf(v[0] / v[1]).setScale(2, RoundingMode.HALF_UP);
                score = band(full, value.doubleValue(), 0.55, 0.75);
            }
            for (int i = 0; i < keys.length; i++) o.addProperty(keys[i], q.get(keys[i]));
            if (keys.length == 3) o.addProperty("bmi", value.toPlainString());
            JsonObject m = measure(b.store, s(o, "id"), s(x, "id"));
            if (m == null) {
                m = new JsonObject();
                m.addProperty("c_student_exam_id", s(o, "id"));
                m.addProperty("c_exam_ti_id", s(x, "id"));
                b.store.add("measures", m);
            }
            m.addProperty("value", value.toPlainString());
            m.addProperty("score", score);
            return ok(value.toPlainString(), score);
        });
        b.on("/api/teacherc/student_exam_ok", q -> {
            JsonObject o = b.store.find("orders", "id", q.get("c_student_exam_id"));
            if (o == null || !s(o, "c_exam_id").equals(q.get("exam_id"))) return fail("订单不存在");
            if ("0".equals(s(o, "status"))) return fail("订单未支付");
            if ("2".equals(s(o, "status"))) return fail("该评测已完成");
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject x : questions(b.store, s(o, "c_exam_id"))) {
                JsonObject l = log(b.store, s(o, "id"), s(x, "id"));
                if (l == null) return fail("请评测完所有试题");
                sum = sum.add(dec(s(l, "fenshu")));
            }
            o.addProperty("status", "2");
            o.addProperty("fenshu", num(sum));
            o.addProperty("endtime", Backend.now());
            b.store.addMessage(s(o, "teachers_id"), s(b.store.find("students", "id", s(o, "c_student_id")), "name") + "的评测报告已生成", "");
            return ok("评测完成", null);
        });
        b.on("/index/logine/summary_phone", q -> report(b.store, q.get("c_student_exam_id"), 0));
        b.on("/index/logine/summary_p_phone", q -> report(b.store, q.get("c_student_exam_id"), 1));
    }

    /**
     * The score of one answer from the options sent ("optionId|score", comma separated): single choice ("0"),
     * judge ("2") and scored text ("3") = the chosen option's score, multi choice ("1") = the sum of the chosen
     * options' scores; the scores are the question's own, not the ones sent. Manual ("7") and per-option media
     * ("8") keep the score sent, within 0 and the question's full score. No options = not scored yet ("").
     */
    static String score(JsonObject question, String options, String sent) {
        String type = s(question, "type");
        if ("0123".contains(type)) {
            if (options.isEmpty()) return "";
            String[] chosen = options.split(",");
            if (!"1".equals(type) && chosen.length != 1) throw new IllegalArgumentException("请选择一个选项");
            BigDecimal sum = BigDecimal.ZERO;
            for (String c : chosen) {
                JsonObject opt = null;
                for (JsonElement e : question.getAsJsonArray("option"))
                    if (s(e.getAsJsonObject(), "id").equals(c.split("\\|")[0])) opt = e.getAsJsonObject();
                if (opt == null) throw new IllegalArgumentException("选项不存在");
                sum = sum.add(dec(s(opt, "c_exam_option_score")));
            }
            return num(sum);
        }
        if (sent.isEmpty()) return "";
        BigDecimal v;
        try {
            v = new BigDecimal(sent);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("请填写正确的分数");
        }
        if (v.signum() < 0 || v.compareTo(dec(s(question, "fenshu"))) > 0) throw new IllegalArgumentException("请填写正确的分数");
        return num(v);
    }

    /** Measurement score: full marks inside [lo, hi], 70% within 10% outside it, else 40%. */
    static String band(BigDecimal full, double v, double lo, double hi) {
        double f = v >= lo && v <= hi ? 1 : v >= lo * 0.9 && v <= hi * 1.1 ? 0.7 : 0.4;
        return num(full.multiply(BigDecimal.valueOf(f)));
    }

    static String num(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** The exam's questions in their order. */
    static List<JsonObject> questions(Store st, String examId) {
        List<JsonObject> r = st.all("questions", "c_exam_id", examId);
        r.sort((x, y) -> Integer.parseInt(s(x, "order")) - Integer.parseInt(s(y, "order")));
        return r;
    }

    static BigDecimal total(List<JsonObject> qs) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject x : qs) sum = sum.add(dec(s(x, "fenshu")));
        return sum;
    }

    static JsonObject looked(Store st, String teacher, String video) {
        for (JsonObject l : st.all("video_looks", "teacher_id", teacher)) if (s(l, "video").equals(video)) return l;
        return null;
    }

    static JsonObject log(Store st, String order, String question) {
        for (JsonObject l : st.all("logs", "c_student_exam_id", order)) if (s(l, "c_exam_ti_id").equals(question)) return l;
        return null;
    }

    static JsonObject measure(Store st, String order, String question) {
        for (JsonObject m : st.all("measures", "c_student_exam_id", order)) if (s(m, "c_exam_ti_id").equals(question)) return m;
        return null;
    }

    /** An order as ExamTestOrderData. */
    static JsonObject order(Store st, JsonObject o) {
        JsonObject d = new JsonObject();
        d.addProperty("title", s(st.find("exams", "id", s(o, "c_exam_id")), "title"));
        for (String k : new String[]{"order_num", "moneyon", "school_id", "teachers_id", "c_exam_id", "c_expert_id", "c_student_id", "status", "payuser"}) d.addProperty(k, s(o, k));
        d.addProperty("pay_money", s(o, "moneyon"));
        d.addProperty("c_student_exam_id", s(o, "id"));
        d.addProperty("shop_time", s(o, "addtime"));
        d.addProperty("type", s(o, "statusz"));
        d.addProperty("jifen", "0");
        return d;
    }

    /** The report page of the student exam whose Hash.getIdMD5(id, kind) is key, built from its answers. */
    static String report(Store st, String key, int kind) {
        JsonObject o = null;
        for (JsonObject x : st.all("orders", null, null)) if (Backend.md5(s(x, "id") + (kind == 0 ? "@z" : "@p") + "YOUR_ID_SALT").equals(key)) o = x;
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>评测报告</title></head><body>");
        if (o == null || !"2".equals(s(o, "status"))) return h.append("<p>报告不存在或尚未生成</p></body></html>").toString();
        JsonObject e = st.find("exams", "id", s(o, "c_exam_id")), stu = st.find("students", "id", s(o, "c_student_id"));
        List<JsonObject> qs = questions(st, s(e, "id"));
        h.append("<h2>").append(esc(s(e, "title"))).append(kind == 0 ? "（专家版）" : "").append("</h2><p>学员：").append(esc(s(stu, "name")))
                .append("　学校：").append(esc(s(stu, "school"))).append("<br>教师：").append(esc(s(st.find("accounts", "id", s(o, "teachers_id")), "teacher_name")))
                .append("　完成时间：").append(s(o, "endtime")).append("</p><h3>总分：").append(s(o, "fenshu")).append(" / ").append(num(total(qs))).append("</h3>");
        for (JsonObject c : st.all("chapters", "c_exam_id", s(e, "id"))) {
            StringBuilder rows = new StringBuilder();
            for (JsonObject x : qs) {
                if (!s(c, "id").equals(s(x, "c_exam_chapter_id"))) continue;
                JsonObject l = log(st, s(o, "id"), s(x, "id"));
                StringBuilder a = new StringBuilder();
                String opts = s(l, "options") == null ? "" : s(l, "options");
                int m = "456".indexOf(s(x, "type"));
                if (m >= 0 && opts.contains("|")) a.append(new String[]{"BMI ", "臂长指数 ", "上下身比例 "}[m]).append(opts.substring(opts.indexOf('|') + 1));
                else for (JsonElement p : x.getAsJsonArray("option"))
                    if (("," + opts + "," + s(l, "img1") + "," + s(l, "courseware_url1")).contains("," + s(p.getAsJsonObject(), "id") + "|"))
                        a.append(esc(s(p.getAsJsonObject(), "c_exam_option_content"))).append(' ');
                for (String k : new String[]{"img1", "img2", "img3", "courseware_url1"})
                    for (String u : String.valueOf(s(l, k)).split(","))
                        if (u.contains("http")) {
                            u = esc(u.substring(u.indexOf("http")));
                            a.append(k.startsWith("img") ? "<br><img width=\"120\" src=\"" + u + "\">" : "<br><a href=\"" + u + "\">视频</a>");
                        }
                rows.append("<tr><td>").append(esc(s(x, "title"))).append("</td><td>").append(a).append("</td><td>")
                        .append(l == null ? "" : s(l, "fenshu")).append(" / ").append(s(x, "fenshu")).append("</td></tr>");
            }
            if (rows.length() > 0) h.append("<h4>").append(esc(s(c, "name"))).append("</h4><table border=\"1\" cellspacing=\"0\"><tr><th>项目</th><th>评测结果</th><th>得分</th></tr>").append(rows).append("</table>");
        }
        return h.append("</body></html>").toString();
    }

    static String esc(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
