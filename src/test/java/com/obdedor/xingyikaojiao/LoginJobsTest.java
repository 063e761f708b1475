/*
 * Drives the login and registration journeys end to end through the real activities. These cover
 * consent on first launch, launch routing, the agreement pages, password and SMS login, new
 * teacher and school leader registration, password reset, WeChat login and binding to a school.
 * Before each test, reset clears the preferences, the saved login file and the static fields that
 * the screens share, so a login from one test cannot decide where the next test lands. SMS codes
 * are read back from backend.store.lastCode, and results are checked both on screen and in the
 * store's tables. The static helpers here are reused by LoginRulesTest and UserJobsTest.
 */
package com.obdedor.xingyikaojiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Store;

public class LoginJobsTest extends AppTestSupport {
    @Before
    public void reset() {
        reset(app, backend);
    }

    static void reset(Application app, Backend backend) {
        // Removing the "agree" preference makes WelcomeActivity show the consent dialog again.
        // commit writes it at once, so the next launch sees the cleared value.
        app.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().clear().commit();
        // Deleted together with the preferences so that no login stored by an earlier test carries
        // into this one.
        app.deleteFile("loginInfo");
        MainActivity.accountLogin = null;
        MainActivity.activity = null;
        MainActivity.firstLogin = false;
        MainActivity.bandSchool = false;
        UserSettingPersonalInfoActivity.id = "";
        UserSettingPersonalInfoActivity.school = null;
        UserSettingBindSchoolActivity.allSchools = null;
        // Points the WeChat entry screen at the same backend that the rest of the test uses.
        WXEntryActivity.wxPrefix = backend.url();
    }

    /** Taps a button of the login chooser and agrees in the dialog it shows. */
    void choose(int button) {
        LoginRegistActivity chooser = open(LoginRegistActivity.class, new Intent(app, LoginRegistActivity.class));
        click(chooser, button);
        // Each chooser button shows an agreement dialog first, and the target screen opens only
        // after it is accepted.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.agree).performClick();
        // The dialog has to close before the caller can follow the activity it started.
        waitFor("dialog answer", () -> !d.isShowing());
    }

    /** Asks for an SMS code on a login screen and returns the code the stand-in sent. */
    static String code(Backend backend, Activity a, int button, String tel) {
        click(a, button);
        // The stored code appears before the success toast, so both are awaited before the code is
        // read back.
        waitFor("SMS code", () -> backend.store.lastCode(tel) != null);
        waitForToast("验证码已发送");
        return backend.store.lastCode(tel);
    }

    /** First SMS login of a new number as a teacher: the profile screen it opens, in register mode. */
    UserSettingPersonalInfoActivity newTeacher(String tel, String name) {
        // On the chooser, this button leads to the SMS login screen.
        choose(R.id.constraintLayout15);
        LoginVerficationLoginInActivity sms = follow(LoginVerficationLoginInActivity.class);
        type(sms, R.id.phone, tel);
        type(sms, R.id.editTextTextPersonName5, code(backend, sms, R.id.textView77, tel));
        // The name row is shown for a number with no account, which is unlike smsCode, where a
        // known number leaves it GONE.
        assertEquals(View.VISIBLE, sms.findViewById(R.id.cons_name).getVisibility());
        click(sms, R.id.linear_agree);
        click(sms, R.id.constraintLayout17);
        // Submitting with the agreement ticked but no name is refused locally.
        assertEquals("请输入姓名", toast());
        type(sms, R.id.editTextTextPersonName3, name);
        click(sms, R.id.constraintLayout17);
        // A successful first login opens the profile screen, which firstSmsLoginCreatesTeacher
        // shows carries flag "register".
        return follow(UserSettingPersonalInfoActivity.class);
    }

    @Test
    public void firstLaunchConsent() { // L1
        Activity welcome = open(WelcomeActivity.class, new Intent(app, WelcomeActivity.class));
        Dialog consent = ShadowDialog.getLatestDialog();
        // Back does not dismiss the consent dialog.
        consent.onBackPressed();
        assertTrue(consent.isShowing());
        // Declining finishes the welcome screen and starts nothing.
        consent.findViewById(R.id.constraintLayout73).performClick();
        waitFor("declined", welcome::isFinishing);
        assertNull(shadowOf(app).getNextStartedActivity());

        open(WelcomeActivity.class, new Intent(app, WelcomeActivity.class));
        consent = ShadowDialog.getLatestDialog();
        assertTrue(texts(consent.getWindow().getDecorView()).contains("同意"));
        // Accepting stores "agree" and opens the chooser.
        consent.findViewById(R.id.constraintLayout72).performClick();
        follow(LoginRegistActivity.class);
        assertEquals("agree", app.getSharedPreferences("mypref", Context.MODE_PRIVATE).getString("agree", null));

        // Once "agree" is stored, a third launch finishes at once and goes to the chooser without
        // building a new dialog, so the latest dialog is still the same object.
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(open(WelcomeActivity.class, new Intent(app, WelcomeActivity.class)).isFinishing());
        started(LoginRegistActivity.class);
        assertTrue(before == ShadowDialog.getLatestDialog());
    }

    @Test
    public void launchRouting() { // L2
        // Consent is preset, so the welcome screen routes straight to the chooser.
        app.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putString("agree", "agree").commit();
        open(WelcomeActivity.class, new Intent(app, WelcomeActivity.class));
        started(LoginRegistActivity.class);

        login("13800000005", "123456");
        // A second login replaces the first, so after each one a restart must reach MainActivity
        // and show that account's teacher name.
        assertTrue(restartOpensMain());
        open(MainActivity.class, new Intent(app, MainActivity.class));
        assertEquals("陈老师", MainActivity.accountLogin.getData().getTeacher_name());

        login("13800000003", "123456");
        assertTrue(restartOpensMain());
        open(MainActivity.class, new Intent(app, MainActivity.class));
        assertEquals("张老师", MainActivity.accountLogin.getData().getTeacher_name());
    }

    @Test
    public void agreementPages() { // L3
        open(WelcomeActivity.class, new Intent(app, WelcomeActivity.class));
        // The agreement link inside the consent dialog opens a WebView page.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtXie).performClick();
        WebView page = follow(UserAgreementActivity.class).findViewById(R.id.webview2);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/agreement.html"));

        LoginPhoneLogInActivity login = open(LoginPhoneLogInActivity.class, new Intent(app, LoginPhoneLogInActivity.class));
        click(login, R.id.txt_yinsi);
        page = follow(UserPrivacyActivity.class).findViewById(R.id.webview2);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/agreement2.html"));
    }

    @Test
    public void passwordLogin() { // L4
        choose(R.id.constraintLayout16);
        LoginPhoneLogInActivity login = follow(LoginPhoneLogInActivity.class);
        EditText password = login.findViewById(R.id.editTextTextPersonName5);
        // The eye button toggles the password field between visible text and masked text.
        click(login, R.id.phoneLoghidecons);
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        click(login, R.id.phoneLoghidecons);
        // 129 is InputType.TYPE_CLASS_TEXT (1) combined with TYPE_TEXT_VARIATION_PASSWORD (128).
        assertEquals(129, password.getInputType());

        // A 10-digit number fails the phone check. The checks run in order: phone, password,
        // agreement, and only then the server.
        type(login, R.id.phone, "1380000000");
        click(login, R.id.constraintLayout17);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.phone, "13800000003");
        click(login, R.id.constraintLayout17);
        assertEquals("请输入密码", toast());
        type(login, R.id.editTextTextPersonName5, "654321");
        click(login, R.id.constraintLayout17);
        assertEquals("请阅读用户协议与隐私政策", toast());
        click(login, R.id.linear_agree);
        click(login, R.id.constraintLayout17);
        // Only after every local check passes does the server answer, here with a wrong-password
        // toast.
        waitForToast("密码错误");
        type(login, R.id.editTextTextPersonName5, "123456");
        click(login, R.id.constraintLayout17);
        follow(MainActivity.class);
        assertEquals("3", MainActivity.accountId);
        // The login screen finishes once MainActivity is started.
        assertTrue(login.isFinishing());

        login = open(LoginPhoneLogInActivity.class, new Intent(app, LoginPhoneLogInActivity.class));
        type(login, R.id.phone, "13800000003");
        // This button hands the typed phone number on to the SMS login screen.
        click(login, R.id.constraintLayout30);
        LoginVerficationLoginInActivity sms = follow(LoginVerficationLoginInActivity.class);
        assertEquals("13800000003", ((EditText) sms.findViewById(R.id.phone)).getText().toString());
    }

    @Test
    public void smsCode() { // L5
        choose(R.id.constraintLayout15);
        LoginVerficationLoginInActivity sms = follow(LoginVerficationLoginInActivity.class);
        TextView button = sms.findViewById(R.id.textView77);
        type(sms, R.id.phone, "1380000000");
        // An invalid number sends no code, so the button keeps its label instead of starting the
        // countdown.
        click(sms, R.id.textView77);
        assertEquals("获取验证码", button.getText().toString());
        type(sms, R.id.phone, "13800000003");
        String code = code(backend, sms, R.id.textView77, "13800000003");
        assertTrue(code.matches("\\d{6}"));
        // After a code is sent, the button shows a 60-second countdown.
        assertEquals("60s后重发", button.getText().toString());
        assertEquals(View.GONE, sms.findViewById(R.id.cons_name).getVisibility());
    }

    @Test
    public void smsLogin() { // L6
        LoginPhoneLogInActivity login = open(LoginPhoneLogInActivity.class, new Intent(app, LoginPhoneLogInActivity.class));
        type(login, R.id.phone, "13800000003");
        click(login, R.id.linear_agree);
        click(login, R.id.constraintLayout30);
        LoginVerficationLoginInActivity sms = follow(LoginVerficationLoginInActivity.class);
        type(sms, R.id.editTextTextPersonName5, code(backend, sms, R.id.textView77, "13800000003"));
        click(sms, R.id.constraintLayout17);
        follow(MainActivity.class);
        assertEquals("3", MainActivity.accountId);
        // The value stored under "my_id" is the literal text "id".
        assertEquals("id", app.getSharedPreferences("mypref", Context.MODE_PRIVATE).getString("my_id", null));
    }

    @Test
    public void firstSmsLoginCreatesTeacher() { // L7
        UserSettingPersonalInfoActivity profile = newTeacher("13900000001", "周老师");
        assertEquals("register", profile.getIntent().getStringExtra("flag"));
        assertTrue(texts(profile.getWindow().getDecorView()).contains("周老师"));
        // The first SMS login of an unknown number creates its account in the store.
        assertNotNull(backend.store.find("accounts", "tel", "13900000001"));

        choose(R.id.constraintLayout15);
        // Built through a controller and not open(), so that the test can pause and resume it
        // after the role dialog.
        ActivityController<LoginVerficationLoginInActivity> c = Robolectric.buildActivity(LoginVerficationLoginInActivity.class, started(LoginVerficationLoginInActivity.class)).setup();
        LoginVerficationLoginInActivity sms = c.get();
        type(sms, R.id.phone, "13900000002");
        String code = code(backend, sms, R.id.textView77, "13900000002");
        type(sms, R.id.editTextTextPersonName3, "吴校长");
        type(sms, R.id.editTextTextPersonName5, code);
        click(sms, R.id.cons_choose);
        Activity who = follow(BeginTestChooseDialog.class);
        // Picking this role in the dialog leads, once the SMS screen resumes, to a confirmation
        // that sends school leaders to registration.
        click(who, R.id.constraintLayout23);
        c.pause().resume();
        Activity sure = follow(DialogSureCancel.class);
        assertTrue(texts(sure.getWindow().getDecorView()).contains("学校负责人请先注册开通学校账户"));
        click(sure, R.id.constraintLayout34);
        RegistAccountActivity regist = follow(RegistAccountActivity.class);
        // The registration screen arrives with the phone number already filled in and the
        // school-account title.
        assertEquals("13900000002", ((EditText) regist.findViewById(R.id.editTextTextPersonName2)).getText().toString());
        assertEquals("申请开通学校账户", ((TextView) regist.findViewById(R.id.textView69)).getText().toString());
    }

    @Test
    public void registerTeacher() { // L8
        LoginPhoneLogInActivity login = open(LoginPhoneLogInActivity.class, new Intent(app, LoginPhoneLogInActivity.class));
        click(login, R.id.constraintLayout17);
        RegistAccountActivity regist = follow(RegistAccountActivity.class);
        type(regist, R.id.editTextTextPersonName2, "13900000003");
        type(regist, R.id.editTextTextPersonName5, code(backend, regist, R.id.textView76, "13900000003"));
        type(regist, R.id.editTextTextPersonName8, "abcdef");
        type(regist, R.id.editTextTextPersonName9, "abcdeg");
        type(regist, R.id.editTextTextPersonName3, "郑老师");
        click(regist, R.id.constraintLayout17);
        // The password match is checked before the agreement tick.
        assertEquals("确认密码与输入密码不一致,请确认后提交", toast());
        type(regist, R.id.editTextTextPersonName9, "abcdef");
        click(regist, R.id.constraintLayout17);
        assertEquals("请阅读用户协议与隐私政策", toast());
        click(regist, R.id.linear_agree);
        click(regist, R.id.constraintLayout17);
        // With the default role, a completed registration opens the profile screen for the new
        // number.
        UserSettingPersonalInfoActivity profile = follow(UserSettingPersonalInfoActivity.class);
        assertEquals("13900000003", profile.getIntent().getStringExtra("tel"));

        // Cleared so that the assertion below reads the account from this login and not a leftover
        // one.
        MainActivity.accountLogin = null;
        login("13900000003", "abcdef");
        assertEquals("郑老师", MainActivity.accountLogin.getData().getTeacher_name());
    }

    /** On the school form: taps the licence upload, then a source of the photo dialog, and grants its permission. */
    static AdminRegistSchoolPhotoChooseDialog licence(AppTestSupport t, AdminRegistSchoolActivity school, int source) {
        // Opens the photo source dialog from the licence field.
        click(school, R.id.textView77);
        AdminRegistSchoolPhotoChooseDialog photo = t.follow(AdminRegistSchoolPhotoChooseDialog.class);
        click(photo, source);
        // Grants CAMERA under request code 200 whichever source was tapped. The dialog is returned
        // so the caller can deliver the picker's result to it.
        photo.onRequestPermissionsResult(200, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        return photo;
    }

    @Test
    public void schoolLeaderOpensSchool() { // L9
        LoginPhoneLogInActivity login = open(LoginPhoneLogInActivity.class, new Intent(app, LoginPhoneLogInActivity.class));
        click(login, R.id.constraintLayout17);
        RegistAccountActivity regist = follow(RegistAccountActivity.class);
        // With cons_choose tapped, completing registration leads to the school form and not the
        // profile screen as in registerTeacher.
        click(regist, R.id.cons_choose);
        type(regist, R.id.editTextTextPersonName2, "13900000004");
        type(regist, R.id.editTextTextPersonName5, code(backend, regist, R.id.textView76, "13900000004"));
        type(regist, R.id.editTextTextPersonName8, "123456");
        type(regist, R.id.editTextTextPersonName9, "123456");
        type(regist, R.id.editTextTextPersonName3, "钱校长");
        click(regist, R.id.linear_agree);
        click(regist, R.id.constraintLayout17);

        AdminRegistSchoolActivity school = follow(AdminRegistSchoolActivity.class);
        AdminRegistSchoolPhotoChooseDialog photo = licence(this, school, R.id.constraintLayout24);
        Intent capture = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A 40x30 bitmap under "data" is delivered as the camera result.
        Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(photo).receiveResult(capture, Activity.RESULT_OK, shot);
        // The upload has finished once the licence field reads "已上传".
        waitFor("licence uploaded", () -> "已上传".equals(((EditText) school.findViewById(R.id.editTextTextPersonName5)).getText().toString()));
        type(school, R.id.phone, "南戴河美术学校");
        click(school, R.id.constraintLayout17);
        assertEquals("请阅读用户协议与隐私政策", toast());
        click(school, R.id.linear_agree);
        click(school, R.id.constraintLayout17);
        Activity submitted = follow(AdminRegistSchoolResultActivity.class);
        assertTrue(texts(submitted.getWindow().getDecorView()).contains("申请已提交"));

        click(submitted, R.id.completcons);
        login = follow(LoginPhoneLogInActivity.class);
        type(login, R.id.phone, "13900000004");
        type(login, R.id.editTextTextPersonName5, "123456");
        click(login, R.id.linear_agree);
        click(login, R.id.constraintLayout17);
        // Before approval, logging in as this leader goes back to the result screen and not to
        // MainActivity.
        started(AdminRegistSchoolResultActivity.class);

        String schoolId = MainActivity.accountLogin.getData().getSchool_id();
        assertEquals("南戴河美术学校", Store.s(backend.store.find("schools", "id", schoolId), "name"));
        // No login is kept yet, so a restart does not reach MainActivity.
        assertFalse(restartOpensMain());
        backend.store.approveSchool(schoolId);
        // After approval, the same login button on the same screen leads to MainActivity, and the
        // account's nickname becomes the school name.
        click(login, R.id.constraintLayout17);
        follow(MainActivity.class);
        assertEquals("南戴河美术学校", MainActivity.accountLogin.getData().getNickname());
    }

    @Test
    public void resetPassword() { // L10
        LoginPhoneLogInActivity login = open(LoginPhoneLogInActivity.class, new Intent(app, LoginPhoneLogInActivity.class));
        type(login, R.id.phone, "13800000004");
        click(login, R.id.linear_agree);
        // The forgot-password button opens the reset screen for the phone typed here. The code is
        // requested there without retyping the number.
        click(login, R.id.constraintLayout31);
        LoginForgetPasswordActivity reset = follow(LoginForgetPasswordActivity.class);
        type(reset, R.id.editTextTextPersonName5, code(backend, reset, R.id.textView76, "13800000004"));
        type(reset, R.id.editTextTextPersonName8, "654321");
        type(reset, R.id.editTextTextPersonName9, "654312");
        click(reset, R.id.constraintLayout17);
        assertEquals("确认密码与输入密码不一致,请确认后提交", toast());
        type(reset, R.id.editTextTextPersonName9, "654321");
        click(reset, R.id.constraintLayout17);
        waitForToast("密码修改成功");
        // A successful reset finishes its screen and returns to the login screen, which still
        // holds the phone number.
        assertTrue(reset.isFinishing());

        type(login, R.id.editTextTextPersonName5, "654321");
        click(login, R.id.constraintLayout17);
        follow(MainActivity.class);
        assertEquals("4", MainActivity.accountId);
    }

    /** The intent the WeChat app sends back for a SendAuth.Req, as its SDK builds it. */
    static Intent wxAnswer(Context app, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // The response carries a fixed state "xing_yi_kao" next to the code.
        resp.state = "xing_yi_kao";
        Bundle b = new Bundle();
        resp.toBundle(b);
        String pkg = "com.tencent.mm";
        int sdk = 638058496;
        // The extras copy those of a message from the WeChat app: package, SDK version, token key,
        // and a checksum from the SDK's a.a.a call over that version and package.
        return new Intent(app, WXEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, sdk, pkg));
    }

    @Test
    public void weChatLogin() { // L11
        // The test device has no WeChat app, so the WeChat button ends in a toast.
        choose(R.id.imageView39);
        waitForToast("您的设备未安装微信客户端");

        // A code issued for wx_zhang logs in account 3 directly and closes the entry screen.
        Activity entry = open(WXEntryActivity.class, wxAnswer(app, backend.store.wxCode("wx_zhang")));
        follow(MainActivity.class);
        assertEquals("3", MainActivity.accountId);
        assertTrue(entry.isFinishing());

        open(WXEntryActivity.class, wxAnswer(app, backend.store.wxCode("wx_liu")));
        // A code for wx_liu matches no account, so a phone and code are asked for, and that
        // account then stores the wxid.
        WxFirstLoginVerficationActivity bind = follow(WxFirstLoginVerficationActivity.class);
        type(bind, R.id.phone, "13800000004");
        type(bind, R.id.editTextTextPersonName5, code(backend, bind, R.id.textView77, "13800000004"));
        click(bind, R.id.linear_agree);
        click(bind, R.id.constraintLayout17);
        follow(MainActivity.class);
        assertEquals("4", MainActivity.accountId);
        assertEquals("wx_liu", Store.s(backend.store.find("accounts", "id", "4"), "wxid"));

        // Cleared so that the next check proves that the now-bound wxid alone logs in account 4.
        MainActivity.accountId = null;
        open(WXEntryActivity.class, wxAnswer(app, backend.store.wxCode("wx_liu")));
        follow(MainActivity.class);
        assertEquals("4", MainActivity.accountId);
    }

    @Test
    public void bindSchool() { // L12
        UserSettingPersonalInfoActivity profile = newTeacher("13900000005", "冯老师");
        // This row opens the school search.
        click(profile, R.id.constraintLayout14);
        UserSettingBindSchoolActivity search = follow(UserSettingBindSchoolActivity.class);
        RecyclerView list = search.findViewById(R.id.bindRecyclerView);
        // The search filters the loaded school list, so the list has to be loaded before querying.
        waitFor("schools", () -> UserSettingBindSchoolActivity.allSchools != null);
        ((SearchView) search.findViewById(R.id.searchVIew)).setQuery("秦皇岛实验", false);
        // A partial name that is not submitted leaves the result list hidden.
        assertEquals(View.GONE, list.getVisibility());
        ((SearchView) search.findViewById(R.id.searchVIew)).setQuery("秦皇岛实验小学", true);
        // Submitting the full name shows exactly one matching row.
        waitFor("match", () -> list.getChildCount() == 1);
        assertTrue(texts(list).contains("学校负责人: 王校长"));
        list.getChildAt(0).findViewById(R.id.bindSchoolDetail).performClick();
        Activity sure = follow(DialogSureCancel.class);
        assertTrue(texts(sure.getWindow().getDecorView()).contains("确认绑定秦皇岛实验小学学校吗?"));
        click(sure, R.id.constraintLayout34);
        Activity result = follow(BindSchoolResultActivity.class);
        assertTrue(texts(result.getWindow().getDecorView()).contains("等待学校审核"));
        click(result, R.id.completcons);
        // Back on the profile, the school shows as waiting for review, and a binding row exists
        // for the new teacher.
        assertEquals("秦皇岛实验小学(待审核)", ((TextView) profile.findViewById(R.id.textView97)).getText().toString());
        assertNotNull(backend.store.find("bindings", "teachers_id", Store.s(backend.store.find("accounts", "tel", "13900000005"), "id")));

        // The shared UserJobsTest helper sets sex and avatar before saving. After the save the
        // account has sex "2" and an uploaded image URL.
        UserJobsTest.femaleWithNewAvatar(this, profile);
        click(profile, R.id.button2);
        waitForToast("保存成功");
        assertEquals("冯老师", Store.s(backend.store.find("accounts", "tel", "13900000005"), "teacher_name"));
        assertEquals("2", Store.s(backend.store.find("accounts", "tel", "13900000005"), "sex"));
        assertTrue(Store.s(backend.store.find("accounts", "tel", "13900000005"), "nick_img").startsWith(backend.url() + "/uploads/"));
    }
}
