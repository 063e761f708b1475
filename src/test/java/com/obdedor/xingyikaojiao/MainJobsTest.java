/*
 * Robolectric tests that drive the teacher's main screen through its user-facing jobs (M1 to M13):
 * the home tab's counts, weather and unread marker, the student cards, search, reports, orders,
 * pull-to-refresh, the bottom bar, the first-login and update prompts, and push setup. Most tests
 * begin with teacher(), which logs in and waits until the main list shows a known student. The
 * helpers content, child, entry and text then read that list's second row, whose entries change
 * with the tab last clicked. Because the main screen and its adapter keep their state in static
 * fields, resetMain runs before every test, here and in MainRulesTest, so no test sees another's
 * pages, flags or push state.
 */
package com.obdedor.xingyikaojiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.obdedor.xingyikaojiao.adapter.MainActivityAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import cn.jpush.android.api.JPushInterface;

public class MainJobsTest extends AppTestSupport {
    @Before
    public void reset() {
        // Static fields outlive each activity within one test process, so without this reset a
        // test would start on the page numbers and loaded data of the test before it.
        resetMain();
    }

    @After
    public void noLocation() {
        // Only weatherForMyCity sets this property; clearing it after every test keeps later tests
        // on the default city.
        System.clearProperty("stub.location.city");
    }

    /** The app statics the main screen reads, as in a fresh process. */
    static void resetMain() {
        MainActivity.accountLogin = null;
        MainActivity.location = null;
        MainActivity.locationClient = null;
        MainActivity.weatherTempure = null;
        MainActivity.weatherType = null;
        MainActivity.newMessageCount = null;
        MainActivity.itemCount = null;
        MainActivity.testReport = null;
        MainActivity.orderLIst = null;
        MainActivity.firstLogin = false;
        MainActivity.bandSchool = false;
        // Not every field goes back to null or false: update and STATUS_NORMAL start true, and the
        // report, order and student-report pages start at 1 while pageNumber starts at 0.
        MainActivity.update = true;
        MainActivity.STATUS_NORMAL = true;
        MainActivity.endReport = false;
        MainActivity.endOrder = false;
        MainActivityAdapter.pageNumber = 0;
        MainActivityAdapter.reportPage = 1;
        MainActivityAdapter.orderPage = 1;
        UserTestReportActivity.page = 1;
        // The push fields are cleared as well, so pushRegistration sees initialized and alias set
        // only by the login inside that test.
        JPushInterface.alias = null;
        JPushInterface.initialized = false;
    }

    static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.mainRecyclerView);
    }

    /** The entries of the main list's content row (student pager, reports or orders). */
    static ViewGroup content(MainActivity main) {
        // Row 1 of the main list holds the tab's content, so the list must already be laid out; if
        // that row has no view holder, this line throws a NullPointerException rather than an
        // assertion error.
        return list(main).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.linearlayout);
    }

    /** The first child of the group showing the text (a row of a list). */
    static View child(ViewGroup g, String text) {
        // Returns the first child whose text contains the string anywhere, so a string shared by
        // several rows matches the earliest one.
        for (int i = 0; i < g.getChildCount(); i++) {
            if (texts(g.getChildAt(i)).contains(text)) {
                return g.getChildAt(i);
            }
        }
        throw new AssertionError("no entry " + text);
    }

    static View entry(MainActivity main, String text) {
        return child(content(main), text);
    }

    /** The text of a shown view (the field must be visible). */
    static String text(MainActivity main, int id) {
        // Trimmed, because the collected text may carry trailing whitespace; the view must exist,
        // or the lookup fails.
        return texts(main.findViewById(id)).trim();
    }

    /** Flings the main list to its end (dy > 0) or top and lets it settle, as a finger would. */
    static void scroll(MainActivity main, int dy) {
        // A dy of 100000 is far past any list shown here, so the fling reaches the end and can
        // trigger load-more; a negative value returns to the top.
        list(main).smoothScrollBy(0, dy);
        // Five seconds of simulated main-looper time let the smooth scroll finish and run whatever
        // the adapter posts when it reaches the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Pulls the main screen down until it refreshes. */
    static void pull(MainActivity main) {
        ((RefreshLayout) main.findViewById(R.id.refresh)).autoRefresh();
        // Three simulated seconds give the refresh time to fire its requests and rebind the list
        // before the caller's waitFor checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    static MainActivity teacher(AppTestSupport t) {
        MainActivity main = t.login("13800000003", "123456");
        // Seeing a student's name in the list shows that the login and the first student request
        // have both reached the screen.
        waitFor("students", () -> texts(list(main)).contains("赵小刚"));
        return main;
    }

    @Test
    public void homeLoads() { // M1
        MainActivity main = teacher(this);
        // Each of these statics is set by a separate load, so the test waits on all three before
        // reading views that depend on them.
        waitFor("counts, weather, unread", () -> MainActivity.itemCount != null && MainActivity.weatherType != null && MainActivity.newMessageCount != null);
        click(main, R.id.mychildcons);
        assertEquals("12", text(main, R.id.textView2));
        String shown = texts(list(main));
        assertTrue(shown, shown.contains("Hi 张老师") && shown.contains("李小明") && shown.contains("王小红"));
        // The marker shows for this account's two unread messages;
        // noStudentsNoReportsNoOrdersNoUnreadMessages checks that it is hidden when the count is
        // zero.
        assertEquals(View.VISIBLE, main.findViewById(R.id.imageView47).getVisibility());
        assertEquals("3", MainActivity.itemCount.getData().getStudent_num());
        assertEquals("秦皇岛实验小学", MainActivity.accountLogin.getData().getNickname());
    }

    @Test
    public void studentsBrowseOpenRemove() { // M2
        MainActivity main = teacher(this);
        ViewPager2 cards = content(main).findViewById(R.id.viewpager);
        // Three cards, one per student linked to this teacher, matching the student count of "3"
        // read in homeLoads.
        assertEquals(3, cards.getAdapter().getItemCount());
        View first = ((ViewGroup) cards.getChildAt(0)).getChildAt(0);
        first.findViewById(R.id.constraint).performClick();
        // The card's id extra is the first student's id, "1", and that card is the one removed
        // below.
        Intent detail = started(UserMychildDetailActivity.class);
        assertEquals("1", detail.getStringExtra("id"));
        first.findViewById(R.id.imageButton6).performClick();
        DialogSureCancel dialog = follow(DialogSureCancel.class);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("确认移除李小明？"));
        click(dialog, R.id.constraintLayout34);
        waitForToast("解绑成功");
        // After unbinding, the app opens the main screen again, so the check below reads the new
        // instance rather than the first one.
        MainActivity again = follow(MainActivity.class);
        waitFor("two students", () -> texts(list(again)).contains("王小红") && !texts(list(again)).contains("李小明"));
    }

    @Test
    public void searchStudents() { // M3
        MainActivity main = teacher(this);
        click(main, R.id.imageView63);
        type(main, R.id.editText34, "王");
        waitFor("filtered", () -> !texts(content(main)).contains("李小明"));
        assertTrue(texts(content(main)).contains("王小红"));
        assertEquals("王", text(main, R.id.editText34));
        // With a search that matches nobody, the content row shows the invite picture and none of
        // the student rows.
        type(main, R.id.editText34, "张三"); // no student has this name
        waitFor("invite picture", () -> content(main).findViewById(R.id.imageView9) != null);
        assertFalse(texts(content(main)).contains("王小红"));
    }

    @Test
    public void weatherForMyCity() { // M4
        MainActivity main = teacher(this);
        waitFor("default city weather", () -> "12".equals(MainActivity.weatherTempure));
        System.setProperty("stub.location.city", "北京市");
        // The permissions are granted first, and the test then waits for locationClient, so the
        // simulated permission result below finds a client to start.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        waitFor("location client", () -> MainActivity.locationClient != null);
        // Request code 10 with grant result 0 (PERMISSION_GRANTED) stands for the system's answer
        // to the app's location request.
        main.onRequestPermissionsResult(10, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{0});
        waitFor("located", () -> MainActivity.location != null);
        // The location alone does not change the weather; the pull fetches it again for the new
        // city, and the temperature goes from 12 to 8.
        pull(main);
        waitFor("Beijing weather", () -> "8".equals(MainActivity.weatherTempure));
        click(main, R.id.mychildcons);
        assertEquals("北京市", text(main, R.id.textView4));
        assertEquals("8", text(main, R.id.textView2));
        // The date line is today's date, formatted as year, month and day joined by dots, so it is
        // rebuilt at run time rather than fixed.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()), text(main, R.id.textView3));
    }

    @Test
    public void unreadMessages() { // M5
        MainActivity main = teacher(this);
        waitFor("unread count", () -> "2".equals(MainActivity.newMessageCount));
        click(main, R.id.mychildcons);
        assertEquals(View.VISIBLE, main.findViewById(R.id.imageView47).getVisibility());
        click(main, R.id.imageView2);
        started(MessageActivity.class);
    }

    @Test
    public void reports() { // M6
        MainActivity main = teacher(this);
        waitFor("reports", () -> MainActivity.testReport != null);
        click(main, R.id.mainreportcons);
        // The first report page fills the content row with five entries, and the end-of-list fling
        // loads one more.
        assertEquals(5, content(main).getChildCount());
        scroll(main, 100000);
        waitFor("second page", () -> content(main).getChildCount() == 6);
        entry(main, "已完成").findViewById(R.id.constraintLayout27).performClick();
        Intent report = started(UserTestReportDetailActivity.class);
        assertEquals("5", report.getStringExtra("id"));
        // The finished entry opens its detail screen with the report id "5" and the type "zhuan",
        // the same values that the order list's report button sends.
        assertEquals("zhuan", report.getStringExtra("type"));
        entry(main, "评测中").findViewById(R.id.constraintLayout27).performClick();
        // An entry still in progress opens nothing and shows a toast instead.
        waitForToast("此评测报告尚未完成");
    }

    @Test
    public void orders() { // M7
        MainActivity main = teacher(this);
        waitFor("orders", () -> MainActivity.orderLIst != null);
        click(main, R.id.myordercons);
        assertEquals(5, content(main).getChildCount());
        // None of this teacher's orders waits for payment;
        // anAdminPaysTheSchoolsOrderFromTheBalance shows an account where that button appears.
        assertFalse(texts(content(main)).contains("去支付"));
        scroll(main, 100000);
        waitFor("second page", () -> content(main).getChildCount() == 6);
        entry(main, "查看报告").findViewById(R.id.textView20).performClick();
        assertEquals("5", started(UserTestReportDetailActivity.class).getStringExtra("id"));
        entry(main, "开始评测").findViewById(R.id.textView20).performClick();
        Intent exam = started(ExamStartVideoActivity.class);
        // The start button hands on the order's exam id, "2", and not the report id used by the
        // other button.
        assertEquals("2", exam.getStringExtra("cStudentExamId"));
    }

    @Test
    public void pullToRefresh() { // M8
        MainActivity main = teacher(this);
        JsonObject link = new JsonObject();
        link.addProperty("teacher_id", "3");
        link.addProperty("student_id", "4");
        // The link is written straight into the backend store, so only a fresh request made by the
        // pull can show the new student.
        backend.store.add("links", link);
        pull(main);
        waitFor("new student", () -> texts(list(main)).contains("孙小美"));
    }

    @Test
    public void bottomBar() { // M9
        MainActivity main = teacher(this);
        // The experts list and the counts must both have loaded before the tabs are clicked.
        waitFor("experts", () -> MainActivity.zhuanLists != null && MainActivity.itemCount != null);
        click(main, R.id.exportcons);
        ExportActivity experts = follow(ExportActivity.class);
        waitFor("experts shown", () -> texts(experts.findViewById(R.id.exportRecyclerView)).contains("姓名：赵老师"));
        click(main, R.id.usercons);
        started(UserActivity.class);
    }

    @Test
    public void firstLoginPrompt() { // M10
        // Setting lastlogin_time to JSON null makes this the account's first login, which the app
        // meets by showing the study prompt before the home screen.
        backend.store.find("accounts", "id", "3").add("lastlogin_time", null);
        login("13800000003", "123456");
        MainPlayVideoConfirmActivity prompt = follow(MainPlayVideoConfirmActivity.class);
        assertTrue(texts(prompt.getWindow().getDecorView()).contains("请先完成评测标准的学习"));
        click(prompt, R.id.constraintLayout34);
        started(MainChoosePlayVideoActivity.class);
        // The video chooser opened from this prompt has its static flag set to 0.
        assertEquals(0, MainChoosePlayVideoActivity.flag);
    }

    @Test
    public void studyVideos() { // M11
        MainActivity main = teacher(this);
        click(main, R.id.usercons);
        click(follow(UserActivity.class), R.id.constraintLayout14);
        RecyclerView exams = follow(MainChoosePlayVideoActivity.class).findViewById(R.id.beginTestRecyclerVIew);
        waitFor("exams", () -> texts(exams).contains("小学艺术素养评测"));
        child(exams, "小学艺术素养评测").findViewById(R.id.beginTestConstraintLayout).performClick();
        RecyclerView videos = follow(ExamStartVideoActivity.class).findViewById(R.id.examVideoRecyclerView);
        waitFor("videos", () -> texts(videos).contains("柔韧性测评要点"));
        child(videos, "柔韧性测评要点").findViewById(R.id.constraintLayout53).performClick();
        FullScreenVideoActivity player = follow(FullScreenVideoActivity.class);
        // Two simulated seconds let the full-screen player finish its video and show its toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("已完成观看", toast());
        // The player closes itself, and the row of the watched video in the list behind it gains
        // its mark.
        waitFor("watched mark", () -> player.isFinishing() && child(videos, "柔韧性测评要点").findViewById(R.id.imageView64).getVisibility() == View.VISIBLE);
    }

    @Test
    public void updatePrompt() { // M12
        teacher(this);
        // A server version of 9.9.9 is higher than the installed one, so the reopened main screen
        // must offer the update.
        backend.store.root.getAsJsonObject("settings").getAsJsonObject("version").addProperty("xianxia", "9.9.9");
        // Clearing the in-memory login makes the reopened main screen take its startup path again,
        // and that path includes the version check.
        MainActivity.accountLogin = null;
        open(MainActivity.class, new Intent(app, MainActivity.class));
        DialogSureCancel dialog = follow(DialogSureCancel.class);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("检测到新版本（9.9.9），是否更新？"));
    }

    @Test
    public void pushRegistration() { // M13
        teacher(this);
        waitFor("push set up", () -> JPushInterface.initialized);
        // The alias is the fixed prefix followed by this teacher's account id, 3.
        assertEquals("xingyikao_jiaoshi_3", JPushInterface.alias);
        assertEquals(R.drawable.jpush_notification_icon, JPushInterface.builders.get(1).statusBarDrawable);
    }
}
