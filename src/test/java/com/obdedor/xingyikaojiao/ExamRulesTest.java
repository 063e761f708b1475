package com.obdedor.xingyikaojiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obdedor.xingyikaojiao.entity.ExamDetail;
import com.obdedor.xingyikaojiao.entity.ExamDetailLogData;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.tool.CalculateFraction;
import com.obdedor.xingyikaojiao.tool.Hash;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

/** Rules the exam jobs rest on, through the app's own calls on seed order 3 (exam 1, paid, questions 101 and 102 answered, page 2). */
public class ExamRulesTest extends AppTestSupport {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GetHttpsByte net = new GetHttpsByte();
    private Activity host;

    @Before
    public void loadOrder() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        ExamBriefListActivity.examStartList = ExamBriefListActivity.examPostedList = null;
        ExamStartContentActivity.num = 0;
        ExamStartContentActivity.img2 = ExamStartContentActivity.img3 = "";
        ExamStartContentActivity.fenshu = ExamStartContentActivity.options = null;
        MainActivity.orderLIst = null;
        net.getStartExamList("3", "1", handler, host);
        waitFor("exam_info", () -> ExamBriefListActivity.examPostedList != null);
    }

    /** Saves an answer as change() does (going back, so no finish dialog) and waits for the reload the app makes on success. */
    private void save(String order, String question, String options, String fenshu, String page) {
        ExamDetail before = ExamBriefListActivity.examPostedList;
        net.updateCurrentAnswer(false, false, "", order, "1", question, "3", options, fenshu, "", "", "", page, handler, host);
        waitFor("saved " + question, () -> ExamBriefListActivity.examPostedList != before);
    }

    private static String score(String question) {
        String r = null;
        for (ExamDetailLogData l : ExamBriefListActivity.examPostedList.getData().getLog()) {
            if (question.equals(l.getC_exam_ti_id())) {
                assertNull("one answer per question", r);
                r = l.getFenshu();
            }
        }
        return r;
    }

    private List<ImageView> images(int n) {
        List<ImageView> r = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            r.add(new ImageView(host));
        }
        return r;
    }

    @Test
    public void choiceScoresComeFromTheQuestionsOptions() {
        CalculateFraction calc = new CalculateFraction();
        List<ImageView> img = images(3);
        // single choice (101): the chosen option's score; answered again, the answer is replaced
        ExamStartContentActivity.selectSingleOption(img, Arrays.asList(null, null, null), img.get(1), 1, calc, "1002", null);
        save("3", "101", ExamStartContentActivity.options, ExamStartContentActivity.fenshu, "1");
        ExamStartContentActivity.selectSingleOption(img, Arrays.asList(null, null, null), img.get(2), 2, calc, "1003", null);
        save("3", "101", ExamStartContentActivity.options, ExamStartContentActivity.fenshu, "1");
        assertEquals("2", score("101"));
        // multi choice (102): the sum of the chosen options, in the form onMultipleOptionTouched builds; the app's "0.00" is not taken
        save("3", "102", "1004|4,1006|3,", "0.00", "2");
        assertEquals("7", score("102"));
        // judge (103): the chosen option's score ("1007|10.0,")
        ExamStartContentActivity.num = 2;
        ExamStartContentActivity.selectJudgeOption(img.subList(0, 2), Arrays.asList(0f, 0f), img.get(0), 0, calc, null);
        ExamStartContentActivity.num = 0;
        save("3", "103", ExamStartContentActivity.options, ExamStartContentActivity.fenshu, "3");
        assertEquals("10", score("103"));
        // scored text (104): the chosen option's score; an option of another question is refused
        net.updateCurrentAnswer(false, false, "", "3", "1", "104", "3", "1001|10", "10", "", "", "", "4", handler, host);
        waitForToast("选项不存在");
        save("3", "104", "1010|6", "6", "4");
        assertEquals("6", score("104"));
    }

    @Test
    public void measurementsAreComputedFromTheFiguresSent() {
        TextView button = new TextView(host);
        // BMI = kg / m², full marks inside the range for the age (16: 17.7-22.7)
        ExamBriefListActivity.getHttpsByte = net;
        net.calculateBMI(button, "3", "105", "170", "55", "16", handler, host);
        waitFor("bmi", () -> ExamStartContentActivity.fenshu != null);
        assertEquals("10|19.0", ExamStartContentActivity.options);
        // arm index = arm / height, full marks in 1.00-1.10, 70% within 10% outside
        ExamStartContentActivity.fenshu = null;
        net.calculateArm(button, "3", "106", "170", "160", handler, host);
        waitFor("arm", () -> ExamStartContentActivity.fenshu != null);
        assertEquals("7|0.94", ExamStartContentActivity.options);
        // body ratio = 身长 / 腿长, full marks in 0.55-0.75, 40% further out
        ExamStartContentActivity.fenshu = null;
        net.calculateBody(button, "3", "107", "90", "100", handler, host);
        waitFor("body", () -> ExamStartContentActivity.fenshu != null);
        assertEquals("4|0.90", ExamStartContentActivity.options);
        // figures that are no number are refused: no score for the app
        ExamStartContentActivity.fenshu = null;
        net.calculateBMI(button, "3", "105", "", "55", "16", handler, host);
        waitFor("refused", () -> "null|请填写正确的测量数据".equals(ExamStartContentActivity.options));
        assertNull(ExamStartContentActivity.fenshu);
        // the saved answer takes the server's result, and is refused before any calculation
        save("3", "106", "9|0.94", "9", "6");
        assertEquals("7", score("106"));
        net.updateCurrentAnswer(false, false, "", "2", "1", "105", "2", "10|19.0", "10", "", "", "", "5", handler, host);
        waitForToast("请先计算BMI指数");
    }

    @Test
    public void theOverviewResumesAtTheSavedPage() {
        save("3", "103", "1008|0.0,", "0.00", "3");
        ExamBriefListActivity.examPostedList = null;
        Intent i = new Intent(app, ExamBriefListActivity.class).putExtra("cExamId", "1").putExtra("cStudentExamId", "3").putExtra("cStudentId", "3").putExtra("title", "评测");
        ExamBriefListActivity overview = open(ExamBriefListActivity.class, i);
        waitFor("exam_info", () -> ExamBriefListActivity.examPostedList != null);
        click(overview, R.id.constraintLayout47);
        assertEquals("3", started(ExamStartContentActivity.class).getStringExtra("num"));
    }

    @Test
    public void anExamFinishesOnlyWhenEveryQuestionIsAnswered() throws Exception {
        net.finishExam("3", "1", handler, host);
        waitForToast("请评测完所有试题");
        ExamBriefListActivity.getHttpsByte = net;
        net.calculateBMI(new TextView(host), "3", "105", "140", "35", "12", handler, host);
        net.calculateArm(new TextView(host), "3", "106", "140", "142", handler, host);
        net.calculateBody(new TextView(host), "3", "107", "60", "90", handler, host);
        waitFor("measures", () -> backend.store.all("measures", "c_student_exam_id", "3").size() == 3);
        String[][] answers = {{"103", "1007|10.0,", "10.00"}, {"104", "1009|10", "10"}, {"105", "", "10"}, {"106", "", "10"}, {"107", "", "10"}, {"108", "", "8"}, {"109", "1012|10", "15"}};
        for (String[] a : answers) {
            save("3", a[0], a[1], a[2], "9");
        }
        net.finishExam("3", "1", handler, host);
        started(MainActivity.class);
        assertEquals("评测完成", toast());
        JsonObject order = backend.store.find("orders", "id", "3");
        assertEquals("2", Store.s(order, "status"));
        // 6 + 3 (seed answers) + 10 + 10 + 10 + 10 + 10 + 8 + 15
        assertEquals("82", Store.s(order, "fenshu"));
        assertTrue(backend.store.all("messages", "teachers_id", "3").stream().anyMatch(m -> "赵小刚的评测报告已生成".equals(Store.s(m, "title"))));
        String page = new String(new URL(GetHttpsByte.prefix + "/index/logine/summary_p_phone?c_student_exam_id=" + Hash.getIdMD5("3", 1)).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("总分：82 / 100") && page.contains("BMI 17.9"));
        // a finished exam takes no more answers
        net.updateCurrentAnswer(false, false, "", "3", "1", "108", "3", "", "9", "", "", "", "9", handler, host);
        waitForToast("该评测已完成");
    }
}
