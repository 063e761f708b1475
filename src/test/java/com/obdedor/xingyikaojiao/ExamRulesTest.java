/*
 * Checks two exam rules for seed order 3 by calling the app's own GetHttpsByte methods and opening
 * its exam screens: the overview reopens at the last saved page, and an exam can be finished only
 * once every question has an answer. When it finishes, the order's status, total score, the
 * teacher's message and the summary page all reflect the answers. loadOrder resets the static
 * fields that the exam screens share, then loads the order into
 * ExamBriefListActivity.examPostedList. save depends on that field being filled first, because it
 * waits for the field to be replaced by a new object.
 */
package com.obdedor.xingyikaojiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obdedor.xingyikaojiao.entity.ExamDetail;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.tool.Hash;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Store;

/** Rules the exam jobs rest on, through the app's own calls on seed order 3 (exam 1, paid, questions 101 and 102 answered, page 2). */
public class ExamRulesTest extends AppTestSupport {
    /**
     * Passed, together with host, to every GetHttpsByte call in this class.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GetHttpsByte net = new GetHttpsByte();
    private Activity host;

    @Before
    public void loadOrder() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // These fields are static, so values left by an earlier test would meet the waits below at
        // once or change the page and options that the screens start from.
        ExamBriefListActivity.examStartList = ExamBriefListActivity.examPostedList = null;
        ExamStartContentActivity.num = 0;
        ExamStartContentActivity.img2 = ExamStartContentActivity.img3 = "";
        ExamStartContentActivity.fenshu = ExamStartContentActivity.options = null;
        MainActivity.orderLIst = null;
        net.getStartExamList("3", "1", handler, host);
        // The field is cleared above, so it turning non-null marks the end of this test's own load
        // and not a leftover one.
        waitFor("exam_info", () -> ExamBriefListActivity.examPostedList != null);
    }

    /** Saves an answer as change() does (going back, so no finish dialog) and waits for the reload the app makes on success. */
    private void save(String order, String question, String options, String fenshu, String page) {
        // The wait compares object identity and not content, so it ends only when a reload has put
        // a different object into the static field.
        ExamDetail before = ExamBriefListActivity.examPostedList;
        net.updateCurrentAnswer(false, false, "", order, "1", question, "3", options, fenshu, "", "", "", page, handler, host);
        waitFor("saved " + question, () -> ExamBriefListActivity.examPostedList != before);
    }

    @Test
    public void theOverviewResumesAtTheSavedPage() {
        // Saving question 103 with page "3" moves the stored page of the order from 2 to 3, which
        // the overview must then pass on as "num".
        save("3", "103", "1008|0.0,", "0.00", "3");
        // Cleared so that the wait below can only end on the load the overview makes itself.
        ExamBriefListActivity.examPostedList = null;
        Intent i = new Intent(app, ExamBriefListActivity.class).putExtra("cExamId", "1").putExtra("cStudentExamId", "3").putExtra("cStudentId", "3").putExtra("title", "评测");
        ExamBriefListActivity overview = open(ExamBriefListActivity.class, i);
        waitFor("exam_info", () -> ExamBriefListActivity.examPostedList != null);
        click(overview, R.id.constraintLayout47);
        // The extra must hold the page from the save above, "3", and not the seed page "2".
        assertEquals("3", started(ExamStartContentActivity.class).getStringExtra("num"));
    }

    @Test
    public void anExamFinishesOnlyWhenEveryQuestionIsAnswered() throws Exception {
        // Only questions 101 and 102 have answers at this point, so finishing is refused with a
        // toast.
        net.finishExam("3", "1", handler, host);
        waitForToast("请评测完所有试题");
        // Set to net before the measurement calls below are made.
        ExamBriefListActivity.getHttpsByte = net;
        net.calculateBMI(new TextView(host), "3", "105", "140", "35", "12", handler, host);
        net.calculateArm(new TextView(host), "3", "106", "140", "142", handler, host);
        net.calculateBody(new TextView(host), "3", "107", "60", "90", handler, host);
        // Each of the three calculate calls adds one row for student exam 3, so a count of 3 means
        // all of them are stored.
        waitFor("measures", () -> backend.store.all("measures", "c_student_exam_id", "3").size() == 3);
        // Each row is {question, options, score}. The measured questions 105 to 107 carry no
        // option string.
        String[][] answers = {{"103", "1007|10.0,", "10.00"}, {"104", "1009|10", "10"}, {"105", "", "10"}, {"106", "", "10"}, {"107", "", "10"}, {"108", "", "8"}, {"109", "1012|10", "15"}};
        for (String[] a : answers) {
            save("3", a[0], a[1], a[2], "9");
        }
        net.finishExam("3", "1", handler, host);
        started(MainActivity.class);
        assertEquals("评测完成", toast());
        JsonObject order = backend.store.find("orders", "id", "3");
        // Status "2" is the order state after a finish that was accepted.
        assertEquals("2", Store.s(order, "status"));
        // 6 + 3 (seed answers) + 10 + 10 + 10 + 10 + 10 + 8 + 15
        assertEquals("82", Store.s(order, "fenshu"));
        assertTrue(backend.store.all("messages", "teachers_id", "3").stream().anyMatch(m -> "赵小刚的评测报告已生成".equals(Store.s(m, "title"))));
        // The summary page is fetched directly over HTTP, keyed by the id that Hash.getIdMD5
        // builds from "3" and 1.
        String page = new String(new URL(GetHttpsByte.prefix + "/index/logine/summary_p_phone?c_student_exam_id=" + Hash.getIdMD5("3", 1)).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // The page text is the assertion message, so a failure shows what was served.
        assertTrue(page, page.contains("总分：82 / 100") && page.contains("BMI 17.9"));
        // a finished exam takes no more answers
        net.updateCurrentAnswer(false, false, "", "3", "1", "108", "3", "", "9", "", "", "", "9", handler, host);
        waitForToast("该评测已完成");
    }
}
