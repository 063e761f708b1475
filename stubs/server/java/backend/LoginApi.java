// Part of the stand-in for the app's backend (its server is not served): the login area's routes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.s;

/** Login area: password, SMS and WeChat login, registration, password reset, school binding and opening, profile. */
class LoginApi {
    static void register(Backend b) {
        b.on("/api/loginc/pwdlogin_t", q -> {
            JsonObject a = b.store.find("accounts", "tel", q.get("tel"));
            if (a == null) return fail("该手机号未注册");
            if (!q.has("password") || !q.get("password").equals(s(a, "password"))) return fail("密码错误");
            boolean unbound = s(a, "admin_id") == null && s(a, "school_id") == null;
            return ok(unbound ? "登录成功,您还未绑定学校" : "登录成功", login(a));
        });
        b.on("/api/login/checkschool", q -> {
            JsonObject s = b.store.find("schools", "id", q.get("school_id"));
            if (s == null) return fail("学校不存在");
            String st = s(s, "status");
            return ok("2".equals(st) ? "您的申请已通过" : "1".equals(st) ? "您的申请正在处理中，请耐心等待管理员审核" : "您尚未提交开通学校申请", null);
        });
        b.onWithToken("/api/loginc/phonecode", q -> {
            String tel = q.get("tel");
            if (tel == null || !tel.matches("1\\d{10}")) return fail("请输入正确手机号");
            b.log("SMS to " + tel + ": 验证码 " + b.store.newCode(tel));
            return ok("发送成功", b.store.find("accounts", "tel", tel) == null ? "new" : "old");
        });
        b.on("/api/loginc/login_t", q -> {
            String tel = q.get("tel"), wxid = q.get("wxid");
            if (tel == null) {
                JsonObject a = wxid == null ? null : b.store.find("accounts", "wxid", wxid);
                return a == null ? fail("您的微信未绑定账号，使用验证码登录自动绑定") : ok("教师端登录成功", login(a));
            }
            JsonObject a = b.store.find("accounts", "tel", tel);
            boolean create = a == null && wxid == null && "0".equals(q.get("shenfen")) && q.has("teacher_name");
            if (a == null && !create) return fail("请先注册账号");
            if (!b.store.useCode(tel, q.get("number"))) return fail("验证码错误");
            if (create) return ok("登录成功", login(newAccount(b.store, tel, null, q.get("teacher_name"))));
            if (wxid == null) return ok("教师端登录成功", login(a));
            for (JsonObject o : b.store.all("accounts", "wxid", wxid)) o.remove("wxid");
            a.addProperty("wxid", wxid);
            return ok("教师端登录成功", login(a));
        });
        b.onWithToken("/api/login/registration", q -> {
            String tel = q.get("tel");
            if (tel == null || !tel.matches("1\\d{10}")) return fail("请输入正确手机号");
            if (b.store.find("accounts", "tel", tel) != null) return fail("该手机号已注册");
            if (!q.has("password")) return fail("请输入密码");
            if (!b.store.useCode(tel, q.get("number"))) return fail("验证码错误");
            JsonObject a = newAccount(b.store, tel, q.get("password"), q.get("teacher_name"));
            if (!"1".equals(q.get("shenfen"))) return ok("注册成功", loginData(a));
            JsonObject s = new JsonObject();
            s.addProperty("name", (String) null);
            s.addProperty("status", "0");
            s.addProperty("admin", s(a, "id"));
            s.addProperty("business_license_img", (String) null);
            s.addProperty("coupon", "0.00");
            b.store.add("schools", s);
            a.addProperty("school_id", s(s, "id"));
            a.addProperty("admin_id", s(a, "id"));
            JsonObject d = new JsonObject();
            d.addProperty("school_id", s(s, "id"));
            return ok("注册成功,请进一步完善信息", d);
        });
        b.on("/api/loginc/password_t", q -> {
            JsonObject a = b.store.find("accounts", "tel", q.get("tel"));
            if (a == null) return fail("该手机号未注册");
            if (!q.has("password")) return fail("请输入密码");
            if (!b.store.useCode(q.get("tel"), q.get("number"))) return fail("验证码错误");
            a.addProperty("password", q.get("password"));
            return ok("密码修改成功", null);
        });
        b.onWithToken("/api/loginc/schoollist", q -> {
            JsonArray r = new JsonArray();
            for (JsonObject s : b.store.all("schools", "status", "2")) {
                JsonObject a = b.store.find("accounts", "id", s(s, "admin")), o = new JsonObject();
                o.addProperty("id", s(s, "id"));
                o.addProperty("name", s(s, "name"));
                o.addProperty("nick_img", s(a, "nick_img"));
                o.addProperty("teacher_name", s(a, "teacher_name"));
                o.addProperty("tel", s(a, "tel"));
                r.add(o);
            }
            return ok("", r);
        });
        b.on("/api/login/bindingschool", q -> {
            JsonObject t = b.store.find("accounts", "id", q.get("teacher_id")), s = b.store.find("schools", "id", q.get("school"));
            if (t == null) return fail("请先登录");
            if (s == null || !"2".equals(s(s, "status"))) return fail("学校不存在");
            if (s(s, "id").equals(s(t, "school_id"))) return fail("您已绑定该学校");
            if (b.store.find("bindings", "teachers_id", s(t, "id")) != null) return ok("请耐心等待审核结果", null);
            JsonObject r = new JsonObject();
            r.addProperty("teachers_id", s(t, "id"));
            r.addProperty("school_id", s(s, "id"));
            r.addProperty("addtime", Backend.now());
            b.store.add("bindings", r);
            return ok("申请提交成功,请耐心等待审核", null);
        });
        b.on("/api/login/openschool", q -> {
            JsonObject s = b.store.find("schools", "id", q.get("school_id"));
            if (s == null) return fail("学校不存在");
            if ("2".equals(s(s, "status"))) return fail("学校已开通");
            if (!q.has("nickname")) return fail("请输入学校名称");
            if (!q.has("business_license_img")) return fail("请上传营业执照");
            s.addProperty("name", q.get("nickname"));
            s.addProperty("business_license_img", q.get("business_license_img"));
            s.addProperty("status", "1");
            return ok("提交成功", null);
        });
        // Stands in for WeChat's sign-in service (WXEntryActivity.wxPrefix): trades a code of Store.wxCode once for its openid.
        b.on("/sns/oauth2/access_token", q -> {
            // Only the code is looked up here; the appid, secret and grant_type that WeChat's
            // endpoint also requires are neither read nor checked, and a code never expires in
            // this stub, whereas WeChat's codes stop working after a few minutes.
            JsonObject c = b.store.find("wx_codes", "code", q.get("code")), r = new JsonObject();
            if (c == null) {
                r.addProperty("errcode", 40029);
                r.addProperty("errmsg", "invalid code");
                return r;
            }
            b.store.remove("wx_codes", c);
            // The reply holds only the openid, unlike WeChat, whose successful reply also carries
            // access_token, expires_in, refresh_token and scope.
            r.addProperty("openid", s(c, "openid"));
            return r;
        });
        b.on("/api/teacherc/teacher_info", q -> {
            JsonObject a = b.store.find("accounts", "id", q.get("id"));
            if (a == null) return fail("用户不存在");
            if (q.has("name")) a.addProperty("teacher_name", q.get("name"));
            if (q.has("sex")) a.addProperty("sex", q.get("sex"));
            if (q.get("nick_img") != null) a.addProperty("nick_img", q.has("nick_img") ? q.get("nick_img") : null);
            return ok("保存成功", null);
        });
    }

    /** LoginData of an account: the account without its server-side keys (password, wxid). */
    static JsonObject loginData(JsonObject a) {
        JsonObject d = a.deepCopy();
        d.remove("password");
        d.remove("wxid");
        return d;
    }

    /** A login: LoginData with the previous lastlogin_time (null on the first login), then the time is updated. */
    static JsonObject login(JsonObject a) {
        JsonObject d = loginData(a);
        a.addProperty("lastlogin_time", Backend.now());
        return d;
    }

    static JsonObject newAccount(Store st, String tel, String password, String name) {
        JsonObject a = new JsonObject();
        a.addProperty("tel", tel);
        a.addProperty("password", password);
        a.addProperty("teacher_name", name);
        for (String k : new String[]{"sex", "school_id", "nickname", "nick_img", "admin_id", "lastlogin_time", "email"}) a.addProperty(k, (String) null);
        a.addProperty("create_time", Backend.now());
        return st.add("accounts", a);
    }
}
