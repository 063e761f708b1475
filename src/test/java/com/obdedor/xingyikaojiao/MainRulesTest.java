/*
 * Robolectric tests of the main screen's finer rules rather than its whole jobs. They cover
 * load-more paging that stops after an empty page and is kept per tab, the gate that holds an
 * evaluation back until every video has been watched, the update prompt's version comparison, the
 * cached city, the search filter being dropped on a tab switch, and an account with no data at
 * all. Each test reuses the list helpers and the teacher() login from MainJobsTest, and
 * MainJobsTest.resetMain clears the shared statics before every test.
 */
package com.obdedor.xingyikaojiao;

import static com.obdedor.xingyikaojiao.MainJobsTest.content;
import static com.obdedor.xingyikaojiao.MainJobsTest.entry;
import static com.obdedor.xingyikaojiao.MainJobsTest.scroll;
import static com.obdedor.xingyikaojiao.MainJobsTest.text;
import static com.obdedor.xingyikaojiao.MainJobsTest.teacher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obdedor.xingyikaojiao.adapter.MainActivityAdapter;
import com.obdedor.xingyikaojiao.entity.Location;
import com.obdedor.xingyikaojiao.tool.Tools;

import org.junit.Before;
import org.junit.Test;

import java.io.ObjectOutputStream;
import java.util.List;

public class MainRulesTest extends AppTestSupport {
    @Before
    public void reset() {
        MainJobsTest.resetMain();
    }

    @Test
    public void loadMoreAsksOnePageAtATimeUntilAnEmptyPage() {
        // Trace for reports: reportPage starts at 1, the first fling loads page 2 (the sixth
        // entry), and the second fling asks for page 3, which is empty and sets endReport.
        MainActivity main = teacher(this);
        waitFor("reports and orders", () -> MainActivity.testReport != null && MainActivity.orderLIst != null);
        click(main, R.id.mainreportcons);
        scroll(main, 100000);
        waitFor("page 2", () -> content(main).getChildCount() == 6);
        scroll(main, 100000);
        waitFor("empty page 3", () -> MainActivity.endReport);
        scroll(main, 100000);
        // A third fling after the empty page asks for nothing more, so the report page stays at 3.
        assertEquals(3, MainActivityAdapter.reportPage);
        // Scrolling back to the top first means the orders tab starts from the top, and the next
        // fling runs the whole way down.
        scroll(main, -100000);
        click(main, R.id.myordercons);
        scroll(main, 100000);
        waitFor("orders page 2", () -> content(main).getChildCount() == 6);
        assertEquals(2, MainActivityAdapter.orderPage);
        // Orders keep their own counter: they reach page 2 while reports stay at 3.
        assertEquals(3, MainActivityAdapter.reportPage);
    }

    /** Taps "开始评测" on the paid order and then the screen's start bar. */
    private void startEvaluation(MainActivity main) {
        entry(main, "开始评测").findViewById(R.id.textView20).performClick();
        // The start bar on the video screen decides whether the evaluation may begin.
        click(follow(ExamStartVideoActivity.class), R.id.examStartconstraint);
    }

    @Test
    public void evaluationWaitsForEveryVideoUnlessTheGateIsOff() {
        MainActivity main = teacher(this);
        waitFor("orders", () -> MainActivity.orderLIst != null);
        click(main, R.id.myordercons);
        startEvaluation(main);
        // This teacher has not yet watched the required video, so the start bar only shows a
        // toast.
        assertEquals("请看完所有视频后评测", toast());
        JsonObject look = new JsonObject();
        look.addProperty("teacher_id", "3");
        look.addProperty("video", "5285890800000000002");
        // One watch record for this teacher and the exam's video is enough to open the exam brief
        // list.
        backend.store.add("video_looks", look);
        startEvaluation(main);
        assertEquals("2", started(ExamBriefListActivity.class).getStringExtra("cStudentExamId"));
        backend.store.remove("video_looks", look);
        // The record is removed again, so only the setting imgvideo set to "0" can let the next
        // start through.
        backend.store.root.getAsJsonObject("settings").addProperty("imgvideo", "0");
        entry(main, "开始评测").findViewById(R.id.textView20).performClick();
        ExamStartVideoActivity videos = follow(ExamStartVideoActivity.class);
        // The reopened video screen reads the setting and clears STATUS_NORMAL; the test waits for
        // that before tapping the start bar.
        waitFor("gate off", () -> !MainActivity.STATUS_NORMAL);
        click(videos, R.id.examStartconstraint);
        started(ExamBriefListActivity.class);
    }

    @Test
    public void updatePromptOnlyForANewerVersion() throws Exception {
        // Parts are compared as numbers, so 10 is greater than 9; a trailing zero part counts as
        // equal, and the result is -1, 0 or 1.
        assertEquals(1, Tools.versionCompare("1.10", "1.9"));
        assertEquals(0, Tools.versionCompare("1.1.5", "1.1.5.0"));
        assertEquals(-1, Tools.versionCompare("1.1.4", "1.1.5"));
        teacher(this);
        String installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        // With the server version equal to the installed one, the compare gives 0, so no prompt
        // should appear.
        backend.store.root.getAsJsonObject("settings").getAsJsonObject("version").addProperty("xianxia", installed);
        MainActivity.accountLogin = null;
        MainActivity restored = open(MainActivity.class, new Intent(app, MainActivity.class));
        waitFor("session restored", () -> texts(MainJobsTest.list(restored)).contains("赵小刚"));
        // The real-time pause lets background responses arrive, and the idle then runs whatever
        // they posted, so a late update dialog would still be started before the check.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every activity started so far; an intent with no component is compared by its
        // action instead of its class name.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(DialogSureCancel.class.getName(), i.getComponent() == null ? i.getAction() : i.getComponent().getClassName());
        }
    }

    @Test
    public void cachedCityIsShownAndGivesTheWeather() throws Exception {
        Location city = new Location();
        city.setCity("北京市");
        // Mode 0 is MODE_PRIVATE; the serialized Location in the app's "position" file is read at
        // startup as the cached city.
        try (ObjectOutputStream o = new ObjectOutputStream(app.openFileOutput("position", 0))) {
            o.writeObject(city);
        }
        MainActivity main = teacher(this);
        // The cached city's weather (8) shows without any location permission or pull.
        waitFor("weather of the cached city", () -> "8".equals(MainActivity.weatherTempure));
        click(main, R.id.mychildcons);
        assertEquals("北京市", text(main, R.id.textView4));
    }

    @Test
    public void tabSwitchDropsTheSearchFilter() {
        MainActivity main = teacher(this);
        click(main, R.id.imageView63);
        type(main, R.id.editText34, "赵");
        waitFor("filtered", () -> !texts(content(main)).contains("李小明"));
        // The filter leaves only the third student, whose position is 2; clicking the tab restores
        // all three positions.
        assertEquals(List.of(2), MainActivity.stuPositionList);
        click(main, R.id.mychildcons);
        assertEquals(List.of(0, 1, 2), MainActivity.stuPositionList);
    }

    @Test
    public void noStudentsNoReportsNoOrdersNoUnreadMessages() {
        MainActivity main = login("13800000004", "123456");
        // This account has no students, reports or orders; waiting for the unread count "0" and
        // both lists shows that the empty answers have been handled.
        waitFor("loaded", () -> "0".equals(MainActivity.newMessageCount) && MainActivity.students != null && MainActivity.testReport != null);
        click(main, R.id.mychildcons);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.imageView47).getVisibility());
        content(main).findViewById(R.id.imageView9).performClick();
        started(AddAcitivity.class);
        click(main, R.id.mainreportcons);
        // The report tab with no reports shows only the empty-data text followed by a newline, and
        // no entries.
        assertEquals("暂无数据\n", texts(content(main)));
        waitFor("orders", () -> MainActivity.orderLIst != null && MainActivity.itemCount != null);
        click(main, R.id.usercons);
        UserActivity user = follow(UserActivity.class);
        assertTrue(texts(user.findViewById(R.id.mainRecyclerView)).contains("刘老师"));
        // The student count in the user centre is "0" for this account.
        assertEquals("0", ((TextView) user.findViewById(R.id.textView27)).getText().toString());
    }

    @Test
    public void anAdminPaysTheSchoolsOrderFromTheBalance() {
        MainActivity main = login("13800000001", "123456");
        waitFor("orders", () -> MainActivity.orderLIst != null);
        click(main, R.id.myordercons);
        entry(main, "去支付").findViewById(R.id.textView19).performClick();
        Intent pay = started(CouponPayActivity.class);
        // For the admin account, the pay button opens the coupon pay screen with the order's
        // amount and the coupon balance as formatted strings.
        assertEquals("49.00", pay.getStringExtra("payMoney"));
        assertEquals("150.00", pay.getStringExtra("coupon"));
    }

}
