/*
 * Drives order 2's exam through its screens under Robolectric: a teacher logs in, orders a test
 * for a student, watches the teaching videos, opens the overview, answers questions one screen at
 * a time with photos, videos and measurements uploaded to the test backend, then finishes and
 * opens the report. The tests reach their start through chained helpers (orders, videos, overview,
 * question) that log in, mark the videos watched in the store and resume at a chosen page, and
 * each saved answer is read back from the backend's logs table. The camera and video apps are
 * played by snap and record, which write a file and hand a result back, while the Frames shadow
 * supplies video frames. Static fields on the app's screens carry state across tests, so fresh
 * clears them before each one.
 */
package com.obdedor.xingyikaojiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obdedor.xingyikaojiao.Camera2Basic.CameraActivity;
import com.obdedor.xingyikaojiao.Camera2Basic.ViewPicActivity;
import com.obdedor.xingyikaojiao.adapter.MainActivityAdapter;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import backend.Store;

/** Jobs E1-E13: ordering a test, its videos, the test screen question by question, finishing (order 2: 王小红, 小学艺术素养评测). */
@Config(shadows = ExamJobsTest.Frames.class)
public class ExamJobsTest extends AppTestSupport {
    /**
     * The main screen from the latest login; helpers tap orders on it and finishAndReport replaces
     * it with the screen started after the report.
     */
    MainActivity main;
    /**
     * The overview screen opened by overview(); question() clicks its start button to reach the
     * answering screen.
     */
    ExamBriefListActivity brief;

    /** The device's decoder gives a frame of any clip (Robolectric's retriever has no getFrameAtIndex). */
    @Implements(MediaMetadataRetriever.class)
    public static class Frames extends ShadowMediaMetadataRetriever {
        /**
         * Any index gets a blank 8×8 bitmap, so the app's frame grab from a recorded clip yields a
         * picture whatever the clip holds.
         */
        @Implementation
        protected Bitmap getFrameAtIndex(int frameIndex) {
            return Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        }
    }

    @Before
    public void fresh() throws Exception {
        // These statics of the main screen and its adapter outlive a test in the same process, so
        // an earlier test's login, order list and paging are cleared here.
        MainActivity.accountLogin = null;
        MainActivity.orderLIst = null;
        MainActivity.STATUS_NORMAL = true;
        MainActivity.endOrder = false;
        MainActivityAdapter.pageNumber = 0;
        MainActivityAdapter.orderPage = 1;
        // FileProvider keeps the paths of the first test's files directory
        Field paths = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static map, so reflection is needed; a cached entry would resolve
        // files against an earlier test's directory.
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        // Tests treat examPostedList != null as the sign that questions arrived, so a list left
        // over from an earlier test would end such a wait at once.
        ExamBriefListActivity.examStartList = ExamBriefListActivity.examPostedList = null;
        // Registers an activity that answers ACTION_IMAGE_CAPTURE, so the app finds a camera app
        // to start; the package and class names only need to be consistent.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    @Test
    public void orderForStudent() { // E1
        // The teacher account used throughout these tests.
        main = login("13800000003", "123456");
        waitFor("students", () -> find(main, "王小红") != null);
        tap(main, "王小红");
        UserMychildDetailActivity detail = follow(UserMychildDetailActivity.class);
        waitFor("details", () -> find(detail, "开始测试") != null);
        tap(detail, "开始测试");
        BeginTestListActivity list = follow(BeginTestListActivity.class);
        waitFor("catalogue", () -> find(list, "中考专业评测") != null);
        // The catalogue row of the test ordered below shows its question count and total score.
        assertTrue(texts(list.getWindow().getDecorView()).contains("小学艺术素养评测\n题数: 9\n总分: 100"));
        tap(list, "小学艺术素养评测");
        BeginTestChooseDialog pay = follow(BeginTestChooseDialog.class);
        // Payment by the institution makes the order without paying, so the success toast asks its
        // administrator to pay.
        tap(pay, "机构支付");
        waitForToast("下单成功,请机构管理员支付");
        // After ordering, the app goes back to the main screen; started() consumes that intent so
        // it can't confuse later waits.
        started(MainActivity.class);
        JsonObject order = backend.store.find("orders", "id", "7");
        // The new order gets id 7; its student, exam, status and payer are joined with "|" so one
        // assertion reports all four.
        assertEquals("2|1|0|2", s(order, "c_student_id") + "|" + s(order, "c_exam_id") + "|" + s(order, "status") + "|" + s(order, "payuser"));
    }

    @Test
    public void watchVideosFirst() { // E2
        ExamStartVideoActivity videos = videos();
        waitFor("videos", () -> find(videos, "柔韧性测评要点") != null);
        // Starting before every video is watched is refused with a toast.
        click(videos, R.id.examStartconstraint);
        assertEquals("请看完所有视频后评测", toast());
        tap(videos, "柔韧性测评要点");
        FullScreenVideoActivity player = follow(FullScreenVideoActivity.class);
        // Advances the main looper's clock by 1.1 s so work the player has posted runs; the wait
        // then needs the player finished and the second video in the list marked as looked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        waitFor("watched", () -> player.isFinishing() && ExamStartVideoActivity.videoList.getData().get(1).getIs_look().equals("1"));
        click(videos, R.id.examStartconstraint);
        // Once all videos are watched, the same button opens the overview for student exam 2, the
        // order under test.
        assertEquals("2", started(ExamBriefListActivity.class).getStringExtra("cStudentExamId"));
    }

    @Test
    public void overviewStartResume() { // E3
        // The controller is kept so the test can destroy the overview at the end.
        ActivityController<ExamBriefListActivity> overview = overview();
        waitFor("outline", () -> find(brief, "题目总数: 9") != null);
        // Each category row shows its name, question count and score: 7 questions worth 70 and 2
        // worth 30, adding up to the 9 and 100 shown above.
        assertTrue(texts(brief.findViewById(R.id.examListLinearLayout)).contains("体态\n7\n70\n才艺\n2\n30"));
        assertEquals("题目总分: 100", ((TextView) brief.findViewById(R.id.textView136)).getText().toString());
        click(brief, R.id.constraintLayout47);
        ExamStartContentActivity esca = follow(ExamStartContentActivity.class);
        assertEquals("1/9", text(esca, R.id.tv_exam_num));
        // Answering question 1 and moving on saves the order at question 2.
        tap(esca, "端正");
        esca = next(esca);
        assertEquals("2/9", text(esca, R.id.tv_exam_num));
        // Leaving and starting again from the overview resumes at 2/9, not 1/9.
        click(esca, R.id.ib_title_back);
        click(brief, R.id.constraintLayout47);
        assertEquals("2/9", text(follow(ExamStartContentActivity.class), R.id.tv_exam_num));
        overview.destroy();
        // Destroying the overview clears its static question list.
        assertNull(ExamBriefListActivity.examPostedList);
    }

    @Test
    public void anotherOrdersOverviewWaitsForItsQuestions() { // E3
        // The first overview loads order 2's questions and closes.
        overview().destroy();
        // a slow server: order 2's overview, opened again and left at once, gets its questions after it closed
        synchronized (backend.store) {
            Robolectric.buildActivity(ExamBriefListActivity.class, brief.getIntent()).setup().destroy();
        }
        // The late reply still fills the static list although its screen is gone.
        waitFor("late questions", () -> ExamBriefListActivity.examPostedList != null);
        int position = 0;
        // The overview intent carries the order's position in the main list as a string, so order
        // 3's index is looked up there.
        while (!"3".equals(MainActivity.orderLIst.getData().get(position).getId())) {
            position++;
        }
        // A copy of order 2's intent with the student exam, student and position switched to order
        // 3.
        Intent order3 = new Intent(brief.getIntent()).putExtra("cStudentExamId", "3").putExtra("cStudentId", "3").putExtra("position", String.valueOf(position));
        ExamBriefListActivity other;
        // Start is clicked while order 3's reply is held back, so order 2's late questions must
        // not be taken for order 3's; the loading toast is expected instead.
        synchronized (backend.store) {
            other = open(ExamBriefListActivity.class, order3);
            click(other, R.id.constraintLayout47);
        }
        assertEquals("数据加载中,请稍后尝试", toast());
        // Only after order 3's own reply has arrived does the second click start the questions.
        waitFor("questions", () -> ExamBriefListActivity.examPostedList != null);
        click(other, R.id.constraintLayout47);
        assertEquals("2", started(ExamStartContentActivity.class).getStringExtra("num"));
    }

    @Test
    public void retakenPhotoNotUploaded() throws Exception { // E7
        // Index 2 is the question with two photo slots.
        ExamStartContentActivity esca = question(2);
        View slot = ((ViewGroup) esca.findViewById(R.id.ll_photo)).getChildAt(0);
        shoot(esca, slot);
        // img1 holds the first slot's uploaded answer once the upload succeeds.
        waitFor("uploaded", () -> !ExamStartContentActivity.img1.isEmpty());
        String first = ExamStartContentActivity.img1;
        // Three failing retakes must leave the uploaded answer as it was.
        retakes(slot, ExamStartContentChooseImgActivity.class);
        assertEquals(first, ExamStartContentActivity.img1);
        // A retake against the real backend replaces the answer.
        retake(slot, ExamStartContentChooseImgActivity.class, backend.url());
        waitFor("retaken", () -> !first.equals(ExamStartContentActivity.img1));
    }

    @Test
    public void retakenOptionPhotoNotUploaded() throws Exception { // E10
        // Saved answers for the eight earlier questions, as if given before, so this option
        // question opens among answered ones.
        for (String q : new String[]{"101", "102", "103", "104", "105", "106", "107", "108"}) {
            log(q, "5");
        }
        ExamStartContentActivity esca = question(8);
        tap(esca, "照片");
        // playIConsViews holds the option's tiles: index 0 is the photo tile, index 1 the video
        // tile.
        View photo = ExamStartContentActivity.playIConsViews.get(0);
        shoot(esca, photo);
        // The option's photo answer is stored as a prefix, "|" and the uploaded URL, so it counts
        // as done once that prefix is followed by a URL.
        waitFor("photo", () -> ExamStartContentActivity.img1.startsWith("1012|http"));
        String first = ExamStartContentActivity.img1;
        retakes(photo, ExamStartContentChooseMultiImgActivity.class);
        assertEquals(first, ExamStartContentActivity.img1);
        retake(photo, ExamStartContentChooseMultiImgActivity.class, backend.url());
        waitFor("retaken", () -> !first.equals(ExamStartContentActivity.img1));
    }

    /** Retakes that fail on the network, are refused by the server, or get a page of HTML: each one said on the tile, the screen free again. */
    private void retakes(View tile, Class<? extends Activity> menu) throws Exception {
        // Three failing servers in turn: an address with nothing listening, the backend's refusing
        // path, and a page that returns HTML instead of the expected reply.
        for (String server : new String[]{"http://127.0.0.1:9", backend.url() + "/refused", backend.url() + "/index/logine/summary_p_phone?page="}) {
            retake(tile, menu, server);
            TextView label = tile.findViewById(R.id.textView180);
            // Each failure must show the retake text on the tile's label and keep it visible.
            waitFor("failed at " + server, () -> "上传失败,请重新拍摄".contentEquals(label.getText()) && label.getVisibility() == View.VISIBLE);
            assertEquals("图片上传失败", toast());
            // The overlay that blocks taps during upload is hidden and the loading flag cleared,
            // so the screen answers taps again.
            assertEquals(View.GONE, ExamStartContentActivity.viewClick.getVisibility());
            assertEquals(false, ExamStartContentActivity.loading);
        }
    }

    /** Retakes the tile's photo from its menu, whose screen is recreated while the camera app runs, with the server at the given address. */
    private void retake(View tile, Class<? extends Activity> menu, String server) throws Exception {
        tile.performClick();
        // The menu is built from the intent the tile started, as the system would open it.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(menu, started(menu)).setup();
        // The menu's take button asks for permission first, which allow() grants.
        click(c.get(), R.id.constraintLayout23);
        allow(c.get());
        // The capture request is read before recreate(), which replaces the activity instance.
        ShadowActivity.IntentForResult capture = shadowOf(c.get()).getNextStartedActivityForResult();
        // Recreating the menu while the camera app runs checks that the result still reaches the
        // new instance and finds its file.
        c.recreate();
        // The photo goes to the cache path named by the static time field, which survives the
        // recreation unlike the old instance's fields.
        try (FileOutputStream out = new FileOutputStream(new File(app.getExternalCacheDir(), ExamStartContentActivity.time + ".jpg"))) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The server is switched just before the result so only this upload meets it.
        GetHttpsByte.prefix = server;
        shadowOf(c.get()).receiveResult(capture.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void choicesSaved() { // E4 (multi choice: E9, judge: E7)
        ExamStartContentActivity esca = question(0);
        // Next without a chosen option is refused with a toast.
        click(esca, R.id.tv_next);
        assertEquals("请选择一个选项", toast());
        tap(esca, "轻微含胸");
        esca = next(esca);
        // The saved options and score are joined as options "1002|6" then fenshu "6".
        assertEquals("1002|6|6", answer("101", "options") + "|" + answer("101", "fenshu"));
        // The answer card jumps to index 3, the flexibility question.
        esca = card(esca, 3);
        assertEquals("柔韧性", text(esca, R.id.tv_exam_title));
        tap(esca, "6");
        next(esca);
        assertEquals("1010|6|6", answer("104", "options") + "|" + answer("104", "fenshu"));
    }

    @Test
    public void measurements() { // E5
        ExamStartContentActivity esca = question(4);
        // Next before calculating is refused on a measurement question.
        click(esca, R.id.tv_next);
        assertEquals("请先计算BMI指数", toast());
        // The server computes 35 / 1.40² = 17.86, saved as 17.9 in options with a score of 10.
        esca = measure(esca, "140", "35", "10");
        assertEquals("10|10|17.9", answer("105", "fenshu") + "|" + answer("105", "options"));
        // Two figures, 140 and 160, give the ratio 160 / 140 ≈ 1.14 saved in options.
        esca = measure(esca, "140", "160");
        assertEquals("7|1.14", answer("106", "options"));
        // 80 and 140 give 80 / 140 ≈ 0.57.
        measure(esca, "80", "140");
        assertEquals("10|0.57", answer("107", "options"));
    }

    @Test
    public void manualScore() throws Exception { // E6
        ExamStartContentActivity esca = faceShot(question(7));
        type(esca, R.id.et_input1, "8");
        // A typed score counts only after calculate is pressed, so next before it is refused.
        click(esca, R.id.tv_next);
        assertEquals("请填写分数", toast());
        click(esca, R.id.tv_calculate);
        next(esca);
        assertEquals("8", answer("108", "fenshu"));
        // The face photo taken in faceShot is saved as an uploaded URL with the answer.
        assertTrue(answer("108", "img1").startsWith(backend.url() + "/uploads/"));
    }

    @Test
    public void photoSlots() throws Exception { // E7
        ExamStartContentActivity esca = question(2);
        // The judgement is answered but no photos are taken, so next is refused with the check-all
        // toast.
        tap(esca, "是");
        click(esca, R.id.tv_next);
        assertEquals("请检查下所有题是否答完再提交", toast());
        ViewGroup slots = esca.findViewById(R.id.ll_photo);
        // Both empty slots show their prompts.
        assertEquals("点击拍摄正面\n点击拍摄侧面\n", texts(slots));
        shoot(esca, slots.getChildAt(0));
        waitForToast("图片上传成功");
        shoot(esca, slots.getChildAt(1));
        waitFor("second photo", () -> !ExamStartContentActivity.img2.isEmpty());
        // retaken from its menu, the photo is the slot's answer and 查看 shows it
        String first = ExamStartContentActivity.img2;
        // Tapping a filled slot opens its menu, where a retake replaces the second photo.
        slots.getChildAt(1).performClick();
        ExamStartContentChooseImgActivity menu = follow(ExamStartContentChooseImgActivity.class);
        click(menu, R.id.constraintLayout23);
        allow(menu);
        snap(menu, menu.file);
        waitFor("retaken", () -> !first.equals(ExamStartContentActivity.img2));
        // After its upload the slot shows no prompt text.
        assertEquals("", texts(slots.getChildAt(1)));
        // A finger press on the filled slot opens the menu; its view button passes the current
        // photo's URL to the viewer.
        press(slots.getChildAt(1));
        click(follow(ExamStartContentChooseImgActivity.class), R.id.constraintLayout24);
        assertEquals(ExamStartContentActivity.img2, started(ViewPhotoActivity.class).getStringExtra("url"));
        // The delete icon with its confirmation empties img2 and puts the empty-slot prompt back.
        slots.getChildAt(1).findViewById(R.id.imageView99).performClick();
        ExamStartContentDelConfirmActivity del = follow(ExamStartContentDelConfirmActivity.class);
        click(del, R.id.constraintLayout34);
        assertEquals("", ExamStartContentActivity.img2);
        assertEquals("点击拍摄照片", ((TextView) slots.getChildAt(1).findViewById(R.id.textView180)).getText().toString());
        shoot(esca, slots.getChildAt(1));
        waitFor("taken again", () -> !ExamStartContentActivity.img2.isEmpty());
        String img1 = ExamStartContentActivity.img1, img2 = ExamStartContentActivity.img2;
        esca = next(esca);
        // Options, score and both photo URLs are saved together, joined here with "|".
        assertEquals("1007|10.0,|10|" + img1 + "|" + img2, answer("103", "options") + "|" + answer("103", "fenshu") + "|" + answer("103", "img1") + "|" + answer("103", "img2"));
        // back on the saved question, the 侧面 slot views and deletes its own photo
        View side = ((ViewGroup) card(esca, 2).findViewById(R.id.ll_photo)).getChildAt(1);
        waitFor("shown", () -> side.findViewById(R.id.imageView77).getVisibility() == View.GONE);
        side.performClick();
        click(follow(ExamStartContentChooseImgActivity.class), R.id.constraintLayout24);
        assertEquals(img2, started(ViewPhotoActivity.class).getStringExtra("url"));
        side.findViewById(R.id.imageView99).performClick();
        click(follow(ExamStartContentDelConfirmActivity.class), R.id.constraintLayout34);
        // Deleting the second photo leaves img1 and empties img2.
        assertEquals(img1 + "|", ExamStartContentActivity.img1 + "|" + ExamStartContentActivity.img2);
    }

    @Test
    public void faceWithInAppCamera() throws Exception { // E8
        ExamStartContentActivity esca = faceShot(question(7));
        View tile = ((ViewGroup) esca.findViewById(R.id.ll_photo)).getChildAt(0);
        // After the in-app camera's upload the tile shows its delete icon, hides the placeholder,
        // and the path is an uploaded URL.
        assertEquals(View.VISIBLE, tile.findViewById(R.id.imageView99).getVisibility());
        assertEquals(View.GONE, tile.findViewById(R.id.imageView77).getVisibility());
        assertTrue(ExamStartContentActivity.tempImageFIlePath.startsWith(backend.url() + "/uploads/"));
    }

    @Test
    public void videoAnswer() throws Exception { // E9
        ExamStartContentActivity esca = question(1);
        // multi choice: two options chosen (the second by a finger), one dropped and chosen again
        tap(esca, "能跟上节拍");
        // A finger press selects the second option, then the tap drops it again, so the first is
        // ticked and the second not.
        press((View) find(esca, "动作协调").getParent());
        tap(esca, "动作协调");
        assertEquals(R.drawable.pay1 + "," + R.drawable.unselect, tick(esca, "能跟上节拍") + "," + tick(esca, "动作协调"));
        tap(esca, "动作协调");
        // Re-choosing the second option gives 4 + 3 = 7.00, the option scores saved below as
        // "1004|4,1005|3,".
        assertEquals("7.00", ExamStartContentActivity.fenshu);
        // Options alone aren't enough; next is refused until a video is recorded.
        click(esca, R.id.tv_next);
        assertEquals("请拍摄视频", toast());
        View tile = esca.findViewById(R.id.cl_take);
        tile.performClick();
        allow(esca);
        record(esca, 2000);
        // A 2000 ms clip is under the 3 s minimum, so it is rejected and the overlay hidden.
        assertEquals("视频长度小于3秒,请重新录制", toast());
        assertEquals(View.GONE, ExamStartContentActivity.viewClick.getVisibility());
        // the network fails: the tile offers the retry
        tile.performClick();
        allow(esca);
        // Nothing answers at this address, so the upload fails on the network.
        GetHttpsByte.prefix = "http://127.0.0.1:9";
        record(esca, 5000);
        TextView hint = tile.findViewById(R.id.tv_hint_take);
        waitFor("failed", () -> "上传失败,请点击重试".contentEquals(hint.getText()));
        // a retry fails on the network, the next is refused by the server, the third goes through
        View cover = tile.findViewById(R.id.iv_cover);
        cover.performClick();
        waitFor("retry failed", () -> "上传失败,请点击重试".contentEquals(hint.getText()));
        // Uncaught exceptions on other threads are caught during the refused retry and asserted
        // absent afterwards; the previous handler is restored.
        Thread.UncaughtExceptionHandler was = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] crash = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
        GetHttpsByte.prefix = backend.url() + "/refused";
        cover.performClick();
        waitFor("retry refused", () -> "上传失败,请点击重试".contentEquals(hint.getText()));
        GetHttpsByte.prefix = backend.url();
        cover.performClick();
        // The hint hides once the upload succeeds.
        waitFor("uploaded", () -> hint.getVisibility() == View.GONE);
        Thread.setDefaultUncaughtExceptionHandler(was);
        assertNull("no crash on OkHttp's thread", crash[0]);
        String url = ExamStartContentActivity.tempVideoFilePath;
        assertTrue(url.startsWith(backend.url() + "/uploads/"));
        // a finger on the tile now opens the play/retake menu
        press(tile);
        assertEquals(url, started(ExamStartContentChooseVideoActivity.class).getStringExtra("url"));
        // Deleting with confirmation clears the video path to null.
        tile.findViewById(R.id.iv_del).performClick();
        click(follow(ExamStartContentDelConfirmActivity.class), R.id.constraintLayout34);
        assertNull(ExamStartContentActivity.tempVideoFilePath);
        tile.performClick();
        allow(esca);
        record(esca, 4000);
        waitFor("uploaded again", () -> ExamStartContentActivity.tempVideoFilePath != null);
        url = ExamStartContentActivity.tempVideoFilePath;
        esca = next(esca);
        // The saved options list both choices, the score is 4 + 3 = 7, and the video URL is saved
        // as courseware_url1.
        assertEquals("1004|4,1005|3,|7|" + url, answer("102", "options") + "|" + answer("102", "fenshu") + "|" + answer("102", "courseware_url1"));
        // back on the answered question: play it back, or delete it and record anew
        esca = card(esca, 1);
        // On the answered question the tile opens the menu whose play button passes the URL to the
        // player.
        esca.findViewById(R.id.cl_take).performClick();
        click(follow(ExamStartContentChooseVideoActivity.class), R.id.constraintLayout24);
        assertEquals(url, started(PlayVideoActivity.class).getStringExtra("url"));
        // After deleting, a tap on the tile starts video capture again instead of opening the
        // menu.
        esca.findViewById(R.id.iv_del).performClick();
        click(follow(ExamStartContentDelConfirmActivity.class), R.id.constraintLayout34);
        esca.findViewById(R.id.cl_take).performClick();
        allow(esca);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(esca).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void photoUploadFails() throws Exception { // E7: no network, then a gateway's error page
        ExamStartContentActivity esca = question(2);
        View tile = ((ViewGroup) esca.findViewById(R.id.ll_photo)).getChildAt(0);
        TextView hint = tile.findViewById(R.id.textView180);
        for (String prefix : new String[]{"http://127.0.0.1:9", backend.url() + "/gateway"}) {
            GetHttpsByte.prefix = prefix;
            // Each failure shows the retake text, hides the overlay and clears the loading flag.
            shoot(esca, tile);
            waitFor("failed", () -> "上传失败,请重新拍摄".contentEquals(hint.getText()));
            assertEquals(View.GONE, ExamStartContentActivity.viewClick.getVisibility());
            assertEquals(false, ExamStartContentActivity.loading);
        }
    }

    @Test
    public void videoUploadFails() throws Exception { // E9: no network, a gateway's error page, a clip that can't be copied
        ExamStartContentActivity esca = question(1);
        View tile = esca.findViewById(R.id.cl_take), cover = tile.findViewById(R.id.iv_cover);
        TextView hint = tile.findViewById(R.id.tv_hint_take);
        tile.performClick();
        allow(esca);
        GetHttpsByte.prefix = "http://127.0.0.1:9";
        record(esca, 5000);
        waitFor("failed", () -> "上传失败,请点击重试".contentEquals(hint.getText()));
        assertEquals(false, ExamStartContentActivity.loading);
        // the retry, and then a new recording, meet the error page: each offers the retry
        GetHttpsByte.prefix = backend.url() + "/gateway";
        cover.performClick();
        waitFor("retry failed", () -> "上传失败,请点击重试".contentEquals(hint.getText()));
        tile.performClick();
        allow(esca);
        record(esca, 5000);
        waitFor("upload failed", () -> "上传失败,请点击重试".contentEquals(hint.getText()));
        tile.performClick();
        allow(esca);
        // A URI to a file that doesn't exist, so copying the clip fails with the save-failed toast
        // while the hint keeps its retry text.
        Uri gone = Uri.fromFile(new File(esca.getCacheDir(), "gone.mp4"));
        shadowOf(esca).receiveResult(shadowOf(esca).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(gone));
        assertEquals("视频保存失败,请重新录制", toast());
        assertEquals("上传失败,请点击重试", hint.getText().toString());
        assertEquals(View.GONE, ExamStartContentActivity.viewClick.getVisibility());
    }

    @Test
    public void optionUploadFails() throws Exception { // E10: no network, then a gateway's error page
        ExamStartContentActivity esca = question(8);
        // The option's photo and video tiles, from the static list of option tiles.
        View photo = ExamStartContentActivity.playIConsViews.get(0), video = ExamStartContentActivity.playIConsViews.get(1);
        View cover = video.findViewById(R.id.iv_cover);
        TextView hint = video.findViewById(R.id.tv_hint_take);
        // The option video's failure text differs from the question video's.
        String failed = "上传失败,点击重新上传";
        GetHttpsByte.prefix = "http://127.0.0.1:9";
        shoot(esca, photo);
        waitFor("photo failed", () -> "上传失败,请重新拍摄".contentEquals(((TextView) photo.findViewById(R.id.textView180)).getText()));
        // Two failed recordings in turn, first the error page and then no network.
        for (String prefix : new String[]{backend.url() + "/gateway", "http://127.0.0.1:9"}) {
            GetHttpsByte.prefix = prefix;
            video.performClick();
            allow(esca);
            record(esca, 5000);
            waitFor("failed", () -> failed.contentEquals(hint.getText()));
            assertEquals(View.GONE, ExamStartContentActivity.viewClick.getVisibility());
        }
        assertEquals(false, ExamStartContentActivity.loading);
        // a failed retry offers the next, as its hint says
        cover.performClick();
        waitFor("retry failed", () -> failed.contentEquals(hint.getText()));
        GetHttpsByte.prefix = backend.url();
        cover.performClick();
        // The option's video answer counts as saved once it holds its prefix, "|" and a URL.
        waitFor("retried", () -> ExamStartContentActivity.courseware_url1.startsWith("1013|http"));
        // the option's video retaken: its retries meet no network, then the error page
        GetHttpsByte.prefix = "http://127.0.0.1:9";
        video.performClick();
        ExamStartContentChooseMultiVideoActivity retake = follow(ExamStartContentChooseMultiVideoActivity.class);
        click(retake, R.id.constraintLayout23);
        allow(retake);
        record(retake, 5000);
        waitFor("retake failed", () -> failed.contentEquals(hint.getText()));
        cover.performClick();
        waitFor("retake retry failed", () -> failed.contentEquals(hint.getText()));
        GetHttpsByte.prefix = backend.url() + "/gateway";
        cover.performClick();
        // Right after the click the hint shows the uploading text, before the refusal arrives.
        assertEquals("正在上传,请稍后", hint.getText().toString());
        waitFor("retake retry refused", () -> failed.contentEquals(hint.getText()));
    }

    @Test
    public void optionPhotosAndVideos() throws Exception { // E10
        for (String q : new String[]{"101", "102", "103", "104", "105", "106", "107", "108"}) {
            log(q, "5");
        }
        ExamStartContentActivity esca = question(8);
        // On the last question the next button reads as finish.
        assertEquals("完成", text(esca, R.id.tv_next));
        tap(esca, "照片");
        View photo = ExamStartContentActivity.playIConsViews.get(0), video = ExamStartContentActivity.playIConsViews.get(1);
        shoot(esca, photo);
        waitFor("photo", () -> ExamStartContentActivity.img1.startsWith("1012|http"));
        video.performClick();
        allow(esca);
        record(esca, 5000);
        waitFor("video", () -> ExamStartContentActivity.courseware_url1.startsWith("1013|http"));
        // retake the option's video: the first try fails on the network, the retry succeeds
        String first = ExamStartContentActivity.courseware_url1;
        video.performClick();
        ExamStartContentChooseMultiVideoActivity retake = follow(ExamStartContentChooseMultiVideoActivity.class);
        click(retake, R.id.constraintLayout23);
        allow(retake);
        GetHttpsByte.prefix = "http://127.0.0.1:9";
        record(retake, 5000);
        TextView hint = video.findViewById(R.id.tv_hint_take);
        // Any failure text on the video tile shows the retake failed.
        waitFor("failed", () -> hint.getText().toString().startsWith("上传失败"));
        assertEquals(false, ExamStartContentActivity.loading);
        GetHttpsByte.prefix = backend.url();
        video.findViewById(R.id.iv_cover).performClick();
        waitFor("retried", () -> !first.equals(ExamStartContentActivity.courseware_url1));
        // retake the option's photo
        String firstPhoto = ExamStartContentActivity.img1;
        photo.performClick();
        ExamStartContentChooseMultiImgActivity again = follow(ExamStartContentChooseMultiImgActivity.class);
        click(again, R.id.constraintLayout23);
        allow(again);
        snap(again, again.file);
        // The retaken option photo replaces img1.
        waitFor("photo retaken", () -> !firstPhoto.equals(ExamStartContentActivity.img1));
        String img1 = ExamStartContentActivity.img1, url1 = ExamStartContentActivity.courseware_url1;
        click(esca, R.id.tv_next);
        // Finishing opens the confirmation dialog with from set to "2".
        Intent finish = started(DialogSureCancel.class);
        assertEquals("2", finish.getStringExtra("from"));
        // All four parts of question 109's answer are saved: options, score, photo and video.
        assertEquals("1012|10|10|" + img1 + "|" + url1, answer("109", "options") + "|" + answer("109", "fenshu") + "|" + answer("109", "img1") + "|" + answer("109", "courseware_url1"));
    }

    @Test
    public void moveAndAnswerCard() { // E11
        ExamStartContentActivity esca = question(0);
        // Previous on the first question stays at 1/9.
        click(esca, R.id.tv_last);
        assertEquals("1/9", text(esca, R.id.tv_exam_num));
        tap(esca, "端正");
        esca = next(esca);
        // Previous from an unanswered question is refused like next.
        click(esca, R.id.tv_last);
        assertEquals("请选择一个选项", toast());
        // dragging the answer card moves it and opens nothing
        View card = esca.findViewById(R.id.tv_answer_card);
        // Dragging from (5, 5) to (-95, 105) moves the answer card; its top must match the static
        // t the screen keeps, and no screen is started.
        touch(card, MotionEvent.ACTION_DOWN, 5, 5);
        touch(card, MotionEvent.ACTION_MOVE, -95, 105);
        touch(card, MotionEvent.ACTION_UP, -95, 105);
        assertEquals(ExamStartContentActivity.t, card.getTop());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Down and up at one point count as a tap and open the answer card.
        touch(card, MotionEvent.ACTION_DOWN, 5, 5);
        touch(card, MotionEvent.ACTION_UP, 5, 5);
        ExamAnswerCardActivity cards = follow(ExamAnswerCardActivity.class);
        // Only the first question is marked answered.
        assertEquals("[1, 0, 0, 0, 0, 0, 0, 0, 0]", ExamAnswerCardActivity.colors.toString());
        RecyclerView grid = cards.findViewById(R.id.recyclerView);
        // Item 6 of the grid jumps to question 7/9.
        grid.getChildAt(6).findViewById(R.id.imageButton8).performClick();
        assertEquals("7/9", text(follow(ExamStartContentActivity.class), R.id.tv_exam_num));
    }

    @Test
    public void finishAndReport() { // E12
        // Eight questions saved at 5 each and question 109 at 10, with photo and video, leave
        // nothing unanswered.
        for (String q : new String[]{"101", "102", "103", "104", "105", "106", "107", "108"}) {
            log(q, "5");
        }
        log("109", "10").addProperty("img1", "1012|" + backend.url() + "/img/talent.png");
        answer("109").addProperty("courseware_url1", "1013|" + backend.url() + "/img/talent.mp4");
        ExamStartContentActivity esca = question(9);
        assertEquals("9/9", text(esca, R.id.tv_exam_num));
        click(esca, R.id.tv_next);
        DialogSureCancel sure = follow(DialogSureCancel.class);
        assertTrue(texts(sure.getWindow().getDecorView()).contains("确认生成报告"));
        // Confirming finishes the order with status 2 and score 8 × 5 + 10 = 50.
        click(sure, R.id.constraintLayout34);
        waitForToast("评测完成");
        JsonObject order = backend.store.find("orders", "id", "2");
        assertEquals("2|50", s(order, "status") + "|" + s(order, "fenshu"));
        // Nulling the list makes the wait see the list loaded by the new main screen.
        MainActivity.orderLIst = null;
        main = follow(MainActivity.class);
        waitFor("orders", () -> MainActivity.orderLIst != null);
        click(main, R.id.myordercons);
        tap(main, "查看报告");
        // The report opens for order 2.
        assertEquals("2", started(UserTestReportDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void coursewareWithWatermark() { // E13
        ExamStartContentActivity esca = question(0);
        View cover = esca.findViewById(R.id.cons_cover), player = esca.findViewById(R.id.superVodPlayerView);
        TextView mark = esca.findViewById(R.id.txt_water_mark);
        // The watermark shows the teacher's name and phone.
        assertEquals("＠张老师 13800000003", mark.getText().toString());
        // Tapping the cover hides it; 1.1 s later on the looper's clock it shows again.
        cover.performClick();
        assertEquals(View.GONE, cover.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.VISIBLE, cover.getVisibility());
        cover.performClick();
        // A tap on the player hides the title bar and next button.
        player.performClick();
        assertEquals(View.GONE, esca.findViewById(R.id.cons_title).getVisibility());
        assertEquals(View.GONE, esca.findViewById(R.id.tv_next).getVisibility());
        // After 1.6 s the watermark has moved.
        float x = mark.getX(), y = mark.getY();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(x != mark.getX() || y != mark.getY());
        assertEquals(View.GONE, cover.getVisibility());
        // A second tap brings the answer card and title bar back.
        player.performClick();
        assertEquals(View.VISIBLE, esca.findViewById(R.id.tv_answer_card).getVisibility());
        assertEquals(View.VISIBLE, esca.findViewById(R.id.cons_title).getVisibility());
    }

    /** The order's "开始评测" on the main screen: the exam's teaching videos. */
    private ExamStartVideoActivity videos() {
        // Logs in and shows the order list, then opens order 2's videos.
        orders();
        tap(main, "开始评测");
        return follow(ExamStartVideoActivity.class);
    }

    private void orders() {
        main = login("13800000003", "123456");
        // The order list has loaded once the static list is set.
        waitFor("orders", () -> MainActivity.orderLIst != null);
        click(main, R.id.myordercons);
    }

    /** From the order, its videos watched before, to the exam overview. */
    private ActivityController<ExamBriefListActivity> overview() {
        // A watched record for teacher 3 and the order's video, so the start button isn't refused
        // for unwatched videos.
        JsonObject look = new JsonObject();
        look.addProperty("teacher_id", "3");
        look.addProperty("video", "5285890800000000002");
        backend.store.add("video_looks", look);
        click(videos(), R.id.examStartconstraint);
        // Built from the intent the start button started, kept as a controller so callers can
        // destroy it.
        ActivityController<ExamBriefListActivity> c = Robolectric.buildActivity(ExamBriefListActivity.class, started(ExamBriefListActivity.class)).setup();
        brief = c.get();
        waitFor("questions", () -> ExamBriefListActivity.examPostedList != null);
        return c;
    }

    /** The test resumed at question num (0-based), where it was left. */
    private ExamStartContentActivity question(int num) {
        // The order's saved page is set before the overview loads, so the test resumes at that
        // question.
        backend.store.find("orders", "id", "2").addProperty("page", String.valueOf(num));
        overview();
        click(brief, R.id.constraintLayout47);
        return follow(ExamStartContentActivity.class);
    }

    /** "下一题": the answer saved, the next question's screen. */
    private ExamStartContentActivity next(ExamStartContentActivity esca) {
        click(esca, R.id.tv_next);
        return follow(ExamStartContentActivity.class);
    }

    /** The answer card's jump to question num. */
    private ExamStartContentActivity card(ExamStartContentActivity esca, int num) {
        click(esca, R.id.tv_answer_card);
        RecyclerView grid = follow(ExamAnswerCardActivity.class).findViewById(R.id.recyclerView);
        // The grid's child index matches the question's index only while all items are laid out.
        grid.getChildAt(num).findViewById(R.id.imageButton8).performClick();
        return follow(ExamStartContentActivity.class);
    }

    /** Types the figures, lets the server compute, and saves. */
    private ExamStartContentActivity measure(ExamStartContentActivity esca, String... figures) {
        // Figures fill the inputs in order, so one to three can be given.
        int[] ids = {R.id.et_input1, R.id.et_input2, R.id.et_input3};
        for (int i = 0; i < figures.length; i++) {
            type(esca, ids[i], figures[i]);
        }
        click(esca, R.id.tv_calculate);
        // The calculated score arrives from the server through the static fenshu.
        waitFor("computed", () -> ExamStartContentActivity.fenshu != null);
        return next(esca);
    }

    /** The 五官 photo through the in-app camera, its preview confirmed and uploaded. */
    private ExamStartContentActivity faceShot(ExamStartContentActivity esca) {
        assertEquals("五官", text(esca, R.id.tv_exam_title));
        ((ViewGroup) esca.findViewById(R.id.ll_photo)).getChildAt(0).performClick();
        CameraActivity camera = follow(CameraActivity.class);
        click(camera, R.id.picture);
        ShadowActivity.IntentForResult preview = shadowOf(camera).getNextStartedActivityForResult();
        // The preview screen is built from the camera's request, and its confirm button uploads
        // the photo.
        ActivityController<ViewPicActivity> pic = Robolectric.buildActivity(ViewPicActivity.class, preview.intent).setup();
        click(pic.get(), R.id.iv_sure);
        // The preview sets its result only after the upload, which is then handed back to the
        // camera screen.
        waitFor("uploaded", () -> shadowOf(pic.get()).getResultIntent() != null);
        shadowOf(camera).receiveResult(preview.intent, Activity.RESULT_OK, shadowOf(pic.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return esca;
    }

    /** Taps a photo tile, allows the camera and takes the photo. */
    private void shoot(ExamStartContentActivity esca, View tile) throws Exception {
        tile.performClick();
        allow(esca);
        snap(esca, esca.file);
    }

    /** The camera app: a photo written where the app asked, handed back. */
    private static void snap(Activity a, File file) throws Exception {
        // The app must have asked the system camera for a photo.
        ShadowActivity.IntentForResult capture = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The app reads the photo from the file it named, so a small JPEG is written there before
        // the result.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(capture.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The camera app: a clip of the given length, handed back. */
    private static void record(Activity a, int millis) throws Exception {
        ShadowActivity.IntentForResult capture = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.getAction());
        // The clip content doesn't matter, since the shadowed retriever answers for its length.
        File clip = new File(a.getExternalCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[4096]);
        // The duration is registered for the cache path named by the static time field, where the
        // app keeps its copy of the clip.
        ShadowMediaMetadataRetriever.addMetadata(a.getCacheDir() + "/" + ExamStartContentActivity.time + ".mp4", MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        shadowOf(a).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger on the view (screen and view coordinates alike), a little after the previous event. */
    private static void touch(View v, int action, int x, int y) {
        // SystemClock.sleep advances Robolectric's clock and Thread.sleep lets real time pass, so
        // the gap between events shows whichever clock the view reads.
        SystemClock.sleep(60);
        try {
            Thread.sleep(60);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        long t = SystemClock.uptimeMillis();
        // Down and event times are the same, and x and y serve as both screen and view
        // coordinates.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on the view, near its top left corner. */
    private static void press(View v) {
        touch(v, MotionEvent.ACTION_DOWN, 1, 1);
        touch(v, MotionEvent.ACTION_UP, 1, 1);
    }

    /** The system's permission dialog, answered "allow". */
    private static void allow(Activity a) {
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        // A result array of zeros grants every permission, as zero is PERMISSION_GRANTED.
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
    }

    /** A saved answer of order 2, as if given earlier. */
    private JsonObject log(String question, String fenshu) {
        JsonObject l = new JsonObject();
        for (String[] kv : new String[][]{{"c_student_exam_id", "2"}, {"c_exam_id", "1"}, {"c_exam_ti_id", question}, {"c_student_id", "2"},
                {"title", ""}, {"options", ""}, {"fenshu", fenshu}, {"img1", ""}, {"img2", ""}, {"img3", ""}, {"courseware_url1", ""}}) {
            l.addProperty(kv[0], kv[1]);
        }
        // The saved answer is returned so the caller can add a photo or video to it.
        return backend.store.add("logs", l);
    }

    private JsonObject answer(String question) {
        // The first saved answer of order 2 for the question; null when it has none.
        for (JsonObject l : backend.store.all("logs", "c_student_exam_id", "2")) {
            if (question.equals(s(l, "c_exam_ti_id"))) {
                return l;
            }
        }
        return null;
    }

    private String answer(String question, String key) {
        // Asserted first so a missing answer fails with the question's id.
        assertNotNull("answer " + question, answer(question));
        return s(answer(question), key);
    }

    private static String s(JsonObject o, String k) {
        return Store.s(o, k);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps what shows the text, as a finger would: the nearest view around it that answers taps. */
    private static void tap(Activity a, String text) {
        View v = find(a, text);
        assertNotNull(text, v);
        // Climbs from the text's view to the nearest ancestor with a click listener, the way a tap
        // on the row reaches its handler.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The drawable that the tick of the option's row shows. */
    private static int tick(Activity a, String option) {
        ImageView img = ((View) find(a, option).getParent()).findViewById(R.id.iv_select);
        // The resource the tick's drawable was created from, compared with the selected and
        // unselected drawables.
        return shadowOf(img.getDrawable()).getCreatedFromResId();
    }

    private static View find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        // Hidden views and their subtrees are skipped, as a person would not see them.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // Depth first; the first visible view with exactly this text is returned.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }
}
