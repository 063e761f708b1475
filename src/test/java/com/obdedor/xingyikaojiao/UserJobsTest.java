/*
 * Robolectric tests of the user centre and the screens reached from it (U1 to U16): profile
 * editing, the teacher number, phone and password changes, feedback, update checks, account
 * deletion and logout, students, reports and their detail pages, records, messages, experts and
 * the photo viewer. The helpers user, settings and profile walk the same taps a person would use,
 * from the main screen to the user centre, then to settings, then to the profile. crashOn runs an
 * action and reports anything thrown on another thread, so tests can feed the app a broken server
 * answer and assert that nothing crashed. The backend store is read directly to check what each
 * action saved or removed.
 */
package com.obdedor.xingyikaojiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obdedor.xingyikaojiao.adapter.MainActivityAdapter;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.tool.Hash;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import backend.Backend;

public class UserJobsTest extends AppTestSupport {
    @Before
    public void reset() {
        // Only the statics these screens read are cleared, including the message filter state kept
        // in MessageActivity.
        MainActivity.accountLogin = null;
        MainActivity.itemCount = null;
        MainActivity.testReport = null;
        MainActivity.orderLIst = null;
        MainActivity.students = null;
        MainActivity.temPicPath = null;
        MainActivity.needRefresh = false;
        MainActivity.firstLogin = false;
        MainActivityAdapter.pageNumber = 0;
        MessageActivity.status = 0;
        MessageActivity.messageType = "全部通知";
        UserSettingPersonalInfoActivity.needRefresh = false;
    }

    @Test
    public void userCentre() { // U1
        MainActivity main = login("13800000003", "123456");
        waitFor("home data", () -> MainActivity.itemCount != null && MainActivity.testReport != null && MainActivity.orderLIst != null && MainActivity.students != null);
        UserActivity user = user(main);
        assertTrue(texts(user.findViewById(R.id.mainRecyclerView)).contains("张老师"));
        // The user centre repeats the student count, "3", for this teacher.
        assertEquals("3", text(user, R.id.textView27));
        // This section stays hidden for this account.
        assertEquals(View.GONE, user.findViewById(R.id.constraintLayout15).getVisibility());
        click(user, R.id.ordercons);
        started(UserMyOrderActivity.class);
        click(user, R.id.exportcons);
        started(ExportActivity.class);
        // Leaving for the experts screen also closes the user centre.
        assertTrue(user.isFinishing());
    }

    @Test
    public void editProfile() { // U2
        Intent register = new Intent(app, UserSettingPersonalInfoActivity.class).putExtra("flag", "register").putExtra("id", "5").putExtra("tel", "13800000005");
        // A profile opened in the "register" flow cannot be saved before a school has been bound.
        click(open(UserSettingPersonalInfoActivity.class, register), R.id.button2);
        assertEquals("请先绑定学校", toast());
        MainActivity main = login("13800000003", "123456");
        ActivityController<UserSettingPersonalInfoActivity> c = profile(main);
        UserSettingPersonalInfoActivity info = c.get();
        click(info, R.id.constraintLayout19);
        UserSettingPersonalInfoEditName name = follow(UserSettingPersonalInfoEditName.class);
        type(name, R.id.editTextTextPersonName10, "");
        click(name, R.id.button6);
        assertEquals("请输入姓名", toast());
        type(name, R.id.editTextTextPersonName10, "张明");
        click(name, R.id.button6);
        click(info, R.id.constraintLayout18);
        UserSettingPhotoChooseDialog album = follow(UserSettingPhotoChooseDialog.class);
        click(album, R.id.constraintLayout23);
        album.onRequestPermissionsResult(200, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(album).getNextStartedActivityForResult().intent;
        // The picked file does not exist, so the avatar is not replaced and the dialog stays open.
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(app.getCacheDir(), "gone.png"))));
        assertFalse(album.isFinishing());
        UserSettingPhotoChooseDialog photo = femaleWithNewAvatar(this, info);
        assertTrue(photo.isFinishing());
        // Pausing and resuming makes the profile screen show the values chosen on the screens it
        // opened.
        c.pause().resume();
        assertEquals("张明", text(info, R.id.textView42));
        assertEquals("女", text(info, R.id.textView88));
        click(info, R.id.button2);
        waitForToast("保存成功");
        started(MainActivity.class);
        JsonObject a = backend.store.find("accounts", "id", "3");
        assertEquals("张明", a.get("teacher_name").getAsString());
        // The backend stores female as "2", and the new avatar's address points into the backend's
        // uploads folder.
        assertEquals("2", a.get("sex").getAsString());
        assertTrue(a.get("nick_img").getAsString().startsWith(backend.url() + "/uploads/"));
    }

    /** On the profile screen: sets the sex to female and takes a new avatar with the camera; returns the photo dialog. */
    static UserSettingPhotoChooseDialog femaleWithNewAvatar(AppTestSupport t, UserSettingPersonalInfoActivity info) {
        click(info, R.id.constraintLayout20);
        // The sex chooser reuses this row id for the female choice.
        click(t.follow(UserSettingPersonalChooseSexActivity.class), R.id.constraintLayout23);
        click(info, R.id.constraintLayout18);
        UserSettingPhotoChooseDialog photo = t.follow(UserSettingPhotoChooseDialog.class);
        click(photo, R.id.constraintLayout24);
        // Request code 200 with PERMISSION_GRANTED stands for the system granting camera access;
        // the dialog then starts the camera for a result.
        photo.onRequestPermissionsResult(200, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
        // The camera's answer carries a small 60 by 40 bitmap in the "data" extra, which the
        // dialog takes as the new avatar before closing.
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)));
        return photo;
    }

    @Test
    public void teacherNumber() { // U3
        MainActivity main = login("13800000003", "123456");
        UserSettingPersonalInfoActivity info = profile(main).get();
        // The number shown is this teacher's code as the server returns it.
        waitFor("teacher number", () -> "T000003".equals(text(info, R.id.textView220)));
        assertEquals(View.VISIBLE, info.findViewById(R.id.constraint_tea_number).getVisibility());
        // From here on the endpoint answers with an HTML error page instead of JSON, and reopening
        // the profile must not crash on it.
        backend.on("/api/teacherc/getTeacherInfonews", q -> "<html>502 Bad Gateway</html>");
        assertNull(crashOn(() -> profile(main)));
    }

    @Test
    public void changePhone() { // U4
        UserSettingActivity set = settings(login("13800000003", "123456"));
        click(set, R.id.constrainlayout6);
        UserSettingAccountBindActivity bind = follow(UserSettingAccountBindActivity.class);
        type(bind, R.id.editTextTextPersonName11, "13800000099");
        // The second value overwrites the first and starts with 12, which the screen rejects as a
        // phone number.
        type(bind, R.id.editTextTextPersonName11, "12800000099");
        click(bind, R.id.button7);
        assertEquals("请输入正确手机号", toast());
        type(bind, R.id.editTextTextPersonName11, "13800000099");
        // Requests a verification code for the new number and returns it, so the later submit can
        // pass.
        String code = LoginJobsTest.code(backend, bind, R.id.textView84, "13800000099");
        type(bind, R.id.editTextTextPersonName12, "123");
        click(bind, R.id.button7);
        // A code shorter than six digits is rejected before any request is sent.
        assertEquals("请输入6位验证码", toast());
        type(bind, R.id.editTextTextPersonName12, code);
        click(bind, R.id.button7);
        waitForToast("账号修改成功");
        assertTrue(bind.isFinishing());
        assertEquals("13800000099", MainActivity.accountLogin.getData().getTel());
        // The account keeps its id 3 and is now found by the new number.
        assertEquals("3", backend.store.find("accounts", "tel", "13800000099").get("id").getAsString());
    }

    @Test
    public void changePassword() { // U5
        UserSettingActivity set = settings(login("13800000003", "123456"));
        click(set, R.id.constrainlayout7);
        UserSettingChangePasswordActivity pw = follow(UserSettingChangePasswordActivity.class);
        type(pw, R.id.editTextTextPersonName4, "13800000003");
        type(pw, R.id.editTextTextPersonName6, LoginJobsTest.code(backend, pw, R.id.textView86, "13800000003"));
        type(pw, R.id.editTextTextPersonName7, "654321");
        type(pw, R.id.editTextTextPersonName13, "654320");
        click(pw, R.id.button8);
        // A confirmation that differs from the new password is refused, even with a valid code.
        assertEquals("确认密码与输入密码不一致,请确认后提交", toast());
        type(pw, R.id.editTextTextPersonName13, "654321");
        click(pw, R.id.button8);
        waitForToast("密码修改成功");
        assertTrue(pw.isFinishing());
        // The backend keeps passwords as MD5 hashes, so the stored value must equal the hash of
        // the new one.
        assertEquals(Backend.md5("654321"), backend.store.find("accounts", "id", "3").get("password").getAsString());
    }

    @Test
    public void feedback() { // U6
        MainActivity main = login("13800000003", "123456");
        click(user(main), R.id.imageView21);
        started(UserSettingFeedBackOpinionActivity.class);
        click(settings(main), R.id.constraintLayout8);
        UserSettingFeedBackOpinionActivity fb = follow(UserSettingFeedBackOpinionActivity.class);
        assertTrue(texts(fb.getWindow().getDecorView()).contains("意见反馈"));
        click(fb, R.id.ib_title_back);
        assertTrue(fb.isFinishing());
    }

    @Test
    public void checkUpdate() { // U7
        UserSettingActivity set = settings(login("13800000003", "123456"));
        backend.store.root.getAsJsonObject("settings").getAsJsonObject("version").addProperty("xianxia", "1.2.0");
        click(set, R.id.constrainlayout9);
        UserSettingUpdateActivity up = follow(UserSettingUpdateActivity.class);
        // The screen names the server's version, 1.2.0, prefixed with a V.
        waitFor("version text", () -> "可更新至版本V1.2.0".equals(text(up, R.id.textView183)));
        click(up, R.id.confirmConstraint);
        assertTrue(up.isFinishing());
        Runnable check = () -> {
            click(set, R.id.constrainlayout9);
            follow(UserSettingUpdateActivity.class);
        };
        // A missing version field and then an HTML error body are both fed to the same check, and
        // neither may crash.
        backend.store.root.getAsJsonObject("settings").getAsJsonObject("version").remove("xianxia");
        assertNull(crashOn(check));
        backend.on("/api/loginc/android_t_banben", q -> "<html>502 Bad Gateway</html>");
        assertNull(crashOn(check));
    }

    @Test
    public void deleteAccountAndLogOut() { // U8
        UserSettingActivity set = settings(login("13800000004", "123456"));
        click(set, R.id.button10);
        DialogSureCancel sure = follow(DialogSureCancel.class);
        assertEquals("将删除全部数据,确认注销吗？", text(sure, R.id.textView100));
        click(sure, R.id.constraintLayout34);
        waitForToast("注销成功");
        started(LoginVerficationLoginInActivity.class);
        // After deletion the account's number no longer matches any backend record, and a restart
        // no longer lands on the main screen.
        assertNull(backend.store.find("accounts", "tel", "13800000004"));
        assertFalse(restartOpensMain());
        // The settings screen from before the deletion is still used here to log out.
        click(set, R.id.button2);
        click(follow(DialogSureCancel.class), R.id.constraintLayout34);
        assertNull(MainActivity.accountLogin);
        started(MainActivity.class);
    }

    @Test
    public void students() { // U9
        UserActivity user = user(login("13800000003", "123456"));
        click(user, R.id.childcons);
        UserStudentActivity list = follow(UserStudentActivity.class);
        waitFor("students", () -> texts(list.findViewById(R.id.myChildRecyclerView)).contains("赵小刚"));
        click(list, R.id.constrainlayout15);
        Intent i = started(UserMychildDetailActivity.class);
        UserMychildDetailActivity detail = open(UserMychildDetailActivity.class, i);
        RecyclerView page = detail.findViewById(R.id.addRecyclerView);
        waitFor("details", () -> texts(page).contains("李小明"));
        String t = texts(page);
        assertTrue(t, t.contains("男") && t.contains("小学") && t.contains("130302201501010011") && t.contains("秦皇岛实验小学"));
        // Rebinding every row must give the same text, so the detail rows keep no state that
        // changes on a second bind.
        page.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(t, texts(page));
        click(detail, R.id.button);
        assertEquals("1", started(BeginTestListActivity.class).getStringExtra("studentId"));
        // With the student's sex field removed, the detail screen still loads and shows the female
        // value.
        backend.store.find("students", "id", "1").remove("sex");
        UserMychildDetailActivity noSex = open(UserMychildDetailActivity.class, i);
        waitFor("details without sex", () -> texts(noSex.findViewById(R.id.addRecyclerView)).contains("女"));
        // Refreshing with no login in memory must not throw; the test passes if the two idle
        // seconds end without an exception.
        MainActivity.accountLogin = null;
        ((RefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void addAndRemoveStudent() { // U10
        MainActivity main = login("13800000004", "123456");
        // This account has no students, so the invite picture is shown in the main list.
        waitFor("invite", () -> main.findViewById(R.id.imageView9) != null && MainActivity.itemCount != null);
        click(main, R.id.imageView9);
        AddAcitivity add = follow(AddAcitivity.class);
        type(add, R.id.phone, "13900000004");
        click(add, R.id.button6);
        // A phone number without a student name is refused.
        assertEquals("请输入学生姓名", toast());
        type(add, R.id.editTextTextPersonName5, "孙小美");
        click(add, R.id.button6);
        AddStudentActivity found = follow(AddStudentActivity.class);
        assertTrue(texts(found.findViewById(R.id.addStudentRecyclerView)).contains("孙小美"));
        click(found, R.id.constraint);
        AddStudentDetailActivity detail = follow(AddStudentDetailActivity.class);
        click(detail, R.id.button);
        waitForToast("添加成功");
        // The add writes a link between teacher 4 and student 4 to the backend, and the unbind
        // below removes it.
        assertTrue(linked("4", "4"));
        MainActivity home = follow(MainActivity.class);
        waitFor("card", () -> texts(home.findViewById(R.id.mainRecyclerView)).contains("孙小美"));
        click(home, R.id.imageButton6);
        DialogSureCancel sure = follow(DialogSureCancel.class);
        assertEquals("确认移除孙小美？", text(sure, R.id.textView100));
        click(sure, R.id.constraintLayout34);
        waitForToast("解绑成功");
        assertFalse(linked("4", "4"));
    }

    @Test
    public void reports() throws Exception { // U11
        UserActivity user = user(login("13800000003", "123456"));
        click(user, R.id.reportcons);
        UserTestReportActivity list = follow(UserTestReportActivity.class);
        RecyclerView rv = list.findViewById(R.id.testReportRecyclerView);
        // The first report page holds five rows.
        waitFor("page 1", () -> rv.getAdapter().getItemCount() == 5);
        row(rv, "赵小刚").findViewById(R.id.constraintLayout27).performClick();
        assertEquals("此评测报告尚未完成", toast());
        // Two words are needed because this student has more than one report and only the one for
        // this exam is finished.
        row(rv, "王小红", "中考专业评测").findViewById(R.id.constraintLayout27).performClick();
        Intent i = started(UserTestReportDetailActivity.class);
        assertEquals("zhuan", i.getStringExtra("type"));
        UserTestReportDetailActivity report = Robolectric.buildActivity(UserTestReportDetailActivity.class, i).setup().get();
        String url = shadowOf((android.webkit.WebView) report.findViewById(R.id.webview2)).getLastLoadedUrl();
        // The WebView loads the summary page for report 5, with the id hashed by Hash.getIdMD5 at
        // key 0.
        assertEquals(GetHttpsByte.prefix + "/index/logine/summary_phone?c_student_exam_id=" + md5id("5", 0), url);
        // Fetching the same address outside the app checks that the backend serves the report's
        // student and score for that hashed id.
        String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page, page.contains("学员：王小红") && page.contains("总分：85"));
    }

    @Test
    public void saveAndShareReport() { // U12
        login("13800000003", "123456");
        Intent i = new Intent(app, UserTestReportDetailActivity.class).putExtra("id", "4").putExtra("type", "pu").putExtra("name", "小学艺术素养评测");
        UserTestReportDetailActivity report = open(UserTestReportDetailActivity.class, i);
        click(report, R.id.img_download);
        UserSettingPersonalChooseSexActivity choose = follow(UserSettingPersonalChooseSexActivity.class);
        assertEquals("下载原图", text(choose, R.id.textView80));
        assertEquals("储存PDF到文件", text(choose, R.id.textView81));
        click(choose, R.id.constraintLayout24);
        // The download option asks for a permission with request code 1, and the PDF button, on a
        // freshly opened screen, asks with code 101.
        assertEquals(1, shadowOf(report).getLastRequestedPermission().requestCode);
        report = open(UserTestReportDetailActivity.class, i);
        click(report, R.id.img_pdf);
        assertEquals(101, shadowOf(report).getLastRequestedPermission().requestCode);
        // Robolectric's WebView renders no picture for saveImage; the share screen it opens finds no WeChat.
        ShareActivity share = open(ShareActivity.class, new Intent(app, ShareActivity.class).putExtra("id", "4"));
        assertEquals("您还没有安装微信", toast());
        assertTrue(share.isFinishing());
    }

    @Test
    public void records() { // U13
        UserActivity user = user(login("13800000003", "123456"));
        click(user, R.id.constraintLayout11);
        UserTestRecordActivity rec = follow(UserTestRecordActivity.class);
        RecyclerView rv = rec.findViewById(R.id.testRecordRecyclerView1);
        waitFor("records", () -> rv.getChildCount() == 2);
        String t = texts(rv);
        // The later record comes first: one student's row precedes the other's, and both exam
        // names appear.
        assertTrue(t, t.indexOf("王小红") < t.indexOf("李小明") && t.contains("中考专业评测") && t.contains("小学艺术素养评测"));
    }

    @Test
    public void messages() { // U14
        UserActivity user = user(login("13800000003", "123456"));
        click(user, R.id.constraintLayout13);
        MessageActivity list = follow(MessageActivity.class);
        RecyclerView rv = list.findViewById(R.id.viewPager4);
        waitFor("messages", () -> rv.getChildCount() == 3);
        // Messages are listed newest first.
        assertTrue(texts(rv).startsWith("新的评测订单"));
        click(list, R.id.constraintMessage);
        MessageDetailAcitivity detail = follow(MessageDetailAcitivity.class);
        waitFor("detail", () -> "新的评测订单".equals(text(detail, R.id.textView170)));
        // Opening a message marks it as read in the backend.
        assertEquals("1", backend.store.find("messages", "id", "3").get("look").getAsString());
        rv.getChildAt(2).findViewById(R.id.constraintMessage).performLongClick();
        click(follow(DialogSureCancel.class), R.id.constraintLayout34);
        waitForToast("操作成功");
        // A long press on the third row deletes message 2, once the dialog has been confirmed.
        assertNull(backend.store.find("messages", "id", "2"));
        click(list, R.id.moreLayout);
        MessageSetStatusActivity more = follow(MessageSetStatusActivity.class);
        click(more, R.id.constraintLayout37);
        waitFor("all read", more::isFinishing);
        // Marking all as read sets the read flag on every message, including one that was never
        // opened.
        assertEquals("1", backend.store.find("messages", "id", "1").get("look").getAsString());
        click(list, R.id.moreLayout);
        more = follow(MessageSetStatusActivity.class);
        click(more, R.id.constraintLayout38);
        waitFor("read deleted", more::isFinishing);
        // Deleting the read messages then removes every message of this teacher, and the app's
        // cached list empties too.
        assertTrue(backend.store.all("messages", "teachers_id", "3").isEmpty());
        assertTrue(MainActivity.message.getData().isEmpty());
    }

    @Test
    public void experts() { // U15
        MainActivity main = login("13800000003", "123456");
        click(main, R.id.exportcons);
        ExportActivity list = follow(ExportActivity.class);
        waitFor("experts", () -> texts(list.findViewById(R.id.exportRecyclerView)).contains("钱老师"));
        row(list.findViewById(R.id.exportRecyclerView), "赵老师").findViewById(R.id.cons_main).performClick();
        ExportDetailActivity detail = follow(ExportDetailActivity.class);
        assertEquals("赵老师", text(detail, R.id.txt_title_top));
        // The introduction is shown as stored in the backend.
        assertEquals("从事舞蹈教学二十年　　擅长形体与柔韧性评估。", text(detail, R.id.txt_introduce));
        // Without content2, an expert's detail shows the no-introduction placeholder.
        backend.store.find("experts", "id", "2").remove("content2");
        row(list.findViewById(R.id.exportRecyclerView), "钱老师").findViewById(R.id.cons_main).performClick();
        assertEquals("暂无简介", text(follow(ExportDetailActivity.class), R.id.txt_introduce));
    }

    @Test
    public void viewPhoto() { // U16
        login("13800000003", "123456");
        // The image is served by the test backend, so the viewer has a real picture to load.
        Intent i = new Intent(app, ExamStartContentChooseImgActivity.class).putExtra("url", backend.url() + "/img/l4c.png");
        click(open(ExamStartContentChooseImgActivity.class, i), R.id.constraintLayout24);
        ViewPhotoActivity photo = follow(ViewPhotoActivity.class);
        ImageView iv = photo.findViewById(R.id.imageView81);
        waitFor("photo", () -> iv.getDrawable() != null);
        click(photo, R.id.imageView81);
        // Tapping the picture closes the viewer.
        assertTrue(photo.isFinishing());
    }

    static String text(Activity a, int id) {
        // Unlike MainJobsTest.text this does not trim, so callers compare the exact text.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs r, then gives what crashed a thread other than the main one (OkHttp's) within a second, or null. */
    static Throwable crashOn(Runnable r) {
        // The previous handler is saved and restored in finally, so later tests and any failure
        // here keep the usual handler.
        Thread.UncaughtExceptionHandler was = Thread.getDefaultUncaughtExceptionHandler();
        // A one-element array lets the lambda record the throwable, since a lambda cannot assign a
        // local variable.
        Throwable[] crash = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            r.run();
            // One simulated second runs the posted work, and then up to one real second is spent
            // idling while background threads may still fail.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            long end = System.currentTimeMillis() + 1000;
            while (crash[0] == null && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(was);
        }
        return crash[0];
    }

    static String md5id(String id, int k) {
        try {
            // The checked exception is rethrown unchecked so that tests can build expected
            // addresses inline.
            return Hash.getIdMD5(id, k);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The list row whose texts contain all the given words, scrolled into view. */
    static View row(RecyclerView list, String... words) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            // Scrolling to each position makes RecyclerView bind that row, so rows off screen can
            // be found too; a position with no holder reads as empty text and does not match.
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(p);
            String t = h == null ? "" : texts(h.itemView);
            if (Arrays.stream(words).allMatch(t::contains)) return h.itemView;
        }
        // The error names the words looked for, so a failed search shows which row was missing.
        throw new AssertionError("no row with " + String.join(", ", words));
    }

    boolean linked(String teacher, String student) {
        // True when any backend link of the teacher names the student id.
        return backend.store.all("links", "teacher_id", teacher).stream().anyMatch(l -> student.equals(l.get("student_id").getAsString()));
    }

    UserActivity user(MainActivity main) {
        click(main, R.id.usercons);
        return follow(UserActivity.class);
    }

    UserSettingActivity settings(MainActivity main) {
        click(user(main), R.id.imageView22);
        return follow(UserSettingActivity.class);
    }

    ActivityController<UserSettingPersonalInfoActivity> profile(MainActivity main) {
        click(settings(main), R.id.constraintLayout6);
        // The started intent is built into a full activity, and the controller is returned so that
        // callers can pause and resume it.
        return Robolectric.buildActivity(UserSettingPersonalInfoActivity.class, started(UserSettingPersonalInfoActivity.class)).setup();
    }
}
