/*
 * Drives the parent-side user screens end to end under Robolectric against the test backend. Each
 * test logs in by phone and password, walks from the main screen to the message, student and
 * report lists, and checks what they show and what the backend store holds afterwards. Loaded
 * lists are read through static fields such as MainActivity.message, MainActivity.testReport,
 * MessageActivity.pageMessage and UserTestReportActivity.end, so waits poll those rather than
 * drawn views where they can. The helpers at the end open the message list as a controllable
 * activity, join message titles for exact comparison, and run one load-more step.
 */
package com.obdedor.xingyikaojiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.entity.MessageData;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class UserRulesTest extends AppTestSupport {
    /**
     * Runs UserJobsTest's reset on a throwaway instance before every test, so these tests begin
     * from the same reset that class uses.
     */
    @Before
    public void reset() {
        new UserJobsTest().reset();
    }

    @Test
    public void messageFilterAndReadState() {
        MainActivity main = login("13800000003", "123456");
        ActivityController<MessageActivity> c = messages(main);
        MessageActivity list = c.get();
        // Account 13800000003 starts with three messages; the wait is on the static list the
        // activity fills, not on drawn rows.
        waitFor("all", () -> MainActivity.message != null && MainActivity.message.getData().size() == 3);
        click(list, R.id.constraintLayout29);
        // constraintLayout29 opens the filter picker; constraintLayout18 picks the unread filter,
        // which leaves two of the three titles, in list order.
        click(follow(MessageSelectActivity.class), R.id.constraintLayout18);
        waitFor("unread", () -> titles().equals("新的评测订单,评测标准已更新"));
        // findViewById returns the first matching view, so this opens the first unread message; it
        // then drops out of the unread list, leaving only the second title.
        click(list, R.id.constraintMessage);
        started(MessageDetailAcitivity.class);
        assertEquals("评测标准已更新", titles());
        click(list, R.id.constraintLayout29);
        click(follow(MessageSelectActivity.class), R.id.constraintLayout17);
        waitFor("read", () -> titles().equals("学校绑定申请已通过"));
        // Opens message 3's detail directly, then waits until the backend store sets its look
        // field to "1", so the read filter below must include it.
        open(MessageDetailAcitivity.class, new Intent(app, MessageDetailAcitivity.class).putExtra("id", "3"));
        waitFor("read on the server", () -> "1".equals(backend.store.find("messages", "id", "3").get("look").getAsString()));
        click(list, R.id.constraintLayout29);
        click(follow(MessageSelectActivity.class), R.id.constraintLayout17);
        waitFor("read after opening", () -> titles().equals("新的评测订单,学校绑定申请已通过"));
        // Pausing and resuming must keep the chosen filter, shown by the read label in textView48.
        c.pause().resume();
        assertEquals("已读通知", UserJobsTest.text(list, R.id.textView48));
    }

    @Test
    public void messagePagesRestartWhenReopened() {
        MainActivity main = login("13800000003", "123456");
        // 3 existing plus 9 added gives 12 messages: the first page shows 10 and the second adds
        // the remaining 2.
        for (int i = 0; i < 9; i++) backend.store.addMessage("3", "通知" + i, "");
        MessageActivity list = messages(main).get();
        waitFor("page 1", () -> MainActivity.message != null && MainActivity.message.getData().size() == 10);
        loadMore(list);
        waitFor("page 2", () -> MainActivity.message.getData().size() == 12);
        loadMore(list);
        // The extra load-more past the last message has moved the page counter to 3; reopening
        // below must start again at 10 rows with pageEnd cleared.
        assertEquals(3, MessageActivity.pageMessage);
        messages(main);
        waitFor("page 1 again", () -> MainActivity.message.getData().size() == 10 && !MessageActivity.pageEnd);
    }

    @Test
    public void emptyMessageRowAfterDeletingTheLast() {
        // Account 13800000001 has exactly one message, so deleting it empties the list.
        MainActivity main = login("13800000001", "123456");
        ActivityController<MessageActivity> c = messages(main);
        MessageActivity list = c.get();
        RecyclerView rv = list.findViewById(R.id.viewPager4);
        waitFor("one message", () -> texts(rv).contains("充值已到账"));
        rv.getChildAt(0).findViewById(R.id.constraintMessage).performLongClick();
        DialogSureCancel sure = follow(DialogSureCancel.class);
        assertEquals("删除通知", UserJobsTest.text(sure, R.id.textView100));
        click(sure, R.id.constraintLayout34);
        waitForToast("操作成功");
        // Pause and resume reload the list; idling the main looper lets the reload draw the
        // placeholder row containing 暂无.
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(rv).contains("暂无"));
        while (shadowOf(app).getNextStartedActivity() != null) ;
        rv.getChildAt(0).findViewById(R.id.constraintMessage).performClick();
        // The placeholder row must open no detail, and performLongClick returns false because no
        // listener consumes the long click.
        assertFalse(rv.getChildAt(0).findViewById(R.id.constraintMessage).performLongClick());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Eleven new messages exceed the ten a first page held above, so the next page loaded into
        // the emptied list is non-empty and must show 通知0.
        for (int i = 0; i < 11; i++) backend.store.addMessage("1", "通知" + i, "");
        loadMore(list);
        waitFor("a later page in the emptied list", () -> texts(rv).contains("通知0"));
    }

    @Test
    public void studentLinkAndUnlink() {
        MainActivity main = login("13800000003", "123456");
        waitFor("home", () -> MainActivity.itemCount != null && MainActivity.students != null);
        AddAcitivity add = open(AddAcitivity.class, new Intent(app, AddAcitivity.class));
        type(add, R.id.phone, "13900000001");
        type(add, R.id.editTextTextPersonName5, "李小红");
        click(add, R.id.button6);
        // Phone 13900000001 with the wrong name finds no child; the right name below opens the
        // search result.
        waitForToast("未找到该孩子");
        type(add, R.id.editTextTextPersonName5, "李小明");
        click(add, R.id.button6);
        follow(AddStudentActivity.class);
        // Opens the first search result by index "0"; that child is already linked to this
        // account, so adding again is refused.
        AddStudentDetailActivity found = open(AddStudentDetailActivity.class, new Intent(app, AddStudentDetailActivity.class).putExtra("num", "0"));
        assertEquals("秦皇岛实验小学", UserJobsTest.text(found, R.id.textView96));
        click(found, R.id.button);
        waitForToast("该学员已添加");
        // One unlink confirmation for student 3 of teacher 3, confirmed twice: the first removes
        // the link and MainActivity's students reload to two, the second is refused because
        // nothing is linked any more.
        Intent del = new Intent(app, DialogSureCancel.class).putExtra("from", "3").putExtra("itemName", "赵小刚")
                .putExtra("teacherid", "3").putExtra("studentid", "3");
        click(open(DialogSureCancel.class, del), R.id.constraintLayout34);
        waitForToast("解绑成功");
        follow(MainActivity.class);
        waitFor("students reloaded", () -> MainActivity.students.getData().size() == 2);
        click(open(DialogSureCancel.class, del), R.id.constraintLayout34);
        waitForToast("该学员未绑定");
        UserStudentActivity mine = open(UserStudentActivity.class, new Intent(app, UserStudentActivity.class));
        waitFor("my students", () -> texts(mine.findViewById(R.id.myChildRecyclerView)).contains("王小红"));
        assertFalse(texts(mine.findViewById(R.id.myChildRecyclerView)).contains("赵小刚"));
    }

    @Test
    public void reportPagesRestartWhenReopened() {
        login("13800000003", "123456");
        UserTestReportActivity list = open(UserTestReportActivity.class, new Intent(app, UserTestReportActivity.class));
        // Pages of five: six reports give 5 and then 6 rows, and the next load-more sets end.
        waitFor("page 1", () -> MainActivity.testReport.getData().size() == 5);
        loadMore(list);
        waitFor("page 2", () -> MainActivity.testReport.getData().size() == 6);
        loadMore(list);
        waitFor("end", () -> UserTestReportActivity.end);
        // Points GetHttpsByte at another address while the list reopens, so the assertion below
        // shows that reopening itself clears end, not a successful load; the backend address is
        // restored straight after.
        GetHttpsByte.prefix = "http://127.0.0.1:9";
        open(UserTestReportActivity.class, new Intent(app, UserTestReportActivity.class));
        GetHttpsByte.prefix = backend.url();
        assertFalse("load-more open again on a reopened list", UserTestReportActivity.end);
        open(UserTestReportActivity.class, new Intent(app, UserTestReportActivity.class));
        waitFor("page 1 again", () -> MainActivity.testReport.getData().size() == 5 && !UserTestReportActivity.end);
    }

    /**
     * Joins the loaded titles with commas and no trailing comma, e.g. messages A and B give "A,B",
     * so waits compare exact membership and order.
     */
    static String titles() {
        StringBuilder b = new StringBuilder();
        for (MessageData m : MainActivity.message.getData()) b.append(b.length() > 0 ? "," : "").append(m.getTitle());
        return b.toString();
    }

    /**
     * Taps through to the user page and its message entry; Robolectric only records the started
     * intent, so the list is built from it with setup() (create, start, resume), giving a
     * controller tests can pause and resume.
     */
    ActivityController<MessageActivity> messages(MainActivity main) {
        click(main, R.id.usercons);
        click(follow(UserActivity.class), R.id.constraintLayout13);
        return Robolectric.buildActivity(MessageActivity.class, started(MessageActivity.class)).setup();
    }

    /**
     * Asks the refresh layout to load the next page, then advances the main looper by two seconds
     * so posted and delayed work runs before the caller waits.
     */
    static void loadMore(android.app.Activity a) {
        ((RefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
