/*
 * Shows one exam question from ExamBriefListActivity.examStartList, chosen by the "num" extra. It
 * restores any saved answer from examPostedList and builds option rows, measurement inputs, photo
 * tiles, a video tile and an optional course video, according to the question's type code. The
 * static select methods keep fenshu and options current for a chosen option. A capture runs as a
 * permission request, then a capture intent, then onActivityResult, which uploads the file with
 * OkHttp and stores the returned URL. change() checks that the score and required media exist and
 * hands everything to getHttpsByte.updateCurrentAnswer, while onCreate resets the static answer
 * state for each question.
 */
package com.obdedor.xingyikaojiao;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.obdedor.xingyikaojiao.Camera2Basic.CameraActivity;
import com.obdedor.xingyikaojiao.entity.BackImageUrl;
import com.obdedor.xingyikaojiao.entity.ExamDetailExamData;
import com.obdedor.xingyikaojiao.entity.ExamDetailLogData;
import com.obdedor.xingyikaojiao.entity.ExamListExamListOption;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.receiver.StatusBarUtil;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.CalculateFraction;
import com.obdedor.xingyikaojiao.tool.ExamStrings;
import com.obdedor.xingyikaojiao.tool.Tools;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ExamStartContentActivity extends AppCompatActivity {
    /**
     * Id of the saved log entry for this question. change() fills it only when isAnswered is true;
     * otherwise "" is passed to updateCurrentAnswer.
     */
    public String logId = "";

    public final int PU_PHOTO = 0;  //普拍照
    public final int FENJI_PHOTO = 10;  //普分机拍照
    public final int PU_VIDEO = 1;  //普视频
    public final int FENJI_VIDEO = 11;  //普分机视频
    public static int type = 0;
    /**
     * True when a log entry in examPostedList carries this question's id. It decides whether saved
     * answers are restored, which listener classes types "0" and "2" get, and which branch of
     * change() submits.
     */
    public boolean isAnswered = false;
    /**
     * Set in onCreate when the shown question is the last one, together with the "完成" label on the
     * next button.
     */
    public boolean isEnd = false;
    /**
     * The question number counted from 1, as text, handed to updateCurrentAnswer.
     */
    public String pageNum = "";
    public View pageview0;
    public View pageview1;
    public View pageview2;
    public View pageOption0;
    public View pageOption1;
    /**
     * Millisecond timestamp taken when camera permission is granted. It names the photo file, and
     * onActivityResult reuses it to name the copied video file.
     */
    public static Long time;
    public String examType = "";
    /**
     * Photo target in the external cache dir. onActivityResult reads its bytes for the upload,
     * while mFilePath, its absolute path, is decoded for the preview.
     */
    public File file;
    public String mFilePath;
    /**
     * Main-looper handler created in onCreate. It is passed into the getHttpsByte calls, and
     * setVideoSource uses it to get back to the UI thread.
     */
    public static Handler handler;

    OkHttpClient okHttpClient = new OkHttpClient();

    private SuperPlayerView mSuperPlayerView;
    private SuperPlayerModel model;
    private ConstraintLayout consTitle;
    /**
     * Tile that the next video result updates. It starts as cl_take and is replaced by a type "8"
     * option's video card when that card starts a recording.
     */
    public static ConstraintLayout videoView;
    /**
     * Tile that the next photo result updates. A photo tile or option card sets it just before the
     * camera is requested, and the upload callbacks read it again when the reply arrives.
     */
    public static ConstraintLayout photoView;
    /**
     * For type "8" only, one entry per option in option order: the option's media card, or the
     * plain row when the option has no media, so index i matches option i.
     */
    public static List<ConstraintLayout> playIConsViews;
    public static View viewClick;
    /**
     * Saved or newly uploaded image URLs. For type "8", img1 is an "optionId|url,optionId|url"
     * list; otherwise img1 to img3 each hold one URL for img_tu slots 1 to 3.
     */
    public static String img1 = "";
    public static String img2 = "";
    public static String img3 = "";
    /**
     * Answer video URL. For type "8" it is an "optionId|url" list built the same way as img1.
     */
    public static String courseware_url1 = "";
    /**
     * URL of the last uploaded photo. null means a photo is required and still missing, which
     * change() refuses with a toast; "" means no photo is required.
     */
    public static String tempImageFIlePath = "";
    /**
     * Same rule as tempImageFIlePath for the video: null while a required video is missing, ""
     * when none is needed, otherwise the uploaded URL.
     */
    public static String tempVideoFilePath = "";
    /**
     * Written by change() for type "8": true only when every img or video option and every extra
     * img_tu slot has an upload.
     */
    public static boolean isFinish = false;
    /**
     * Number of photo slots, at least 1. Values above 1 switch to one tile per img_tu entry,
     * backed by img1 to img3.
     */
    public int imgTuSize = 1;
    private TextView txtWaterMark;

    public static TextView txtNext;
    public static String fenshu;//分数（bim值，臂长值，上下肢比值）

    public static LinearLayout content;
    /**
     * Index into examPostedList's log list of the saved answer; it is meaningful only while
     * isAnswered is true.
     */
    public static int log;
    /**
     * Set when a touch sequence on the answer-card button turned out to be a drag, so the click
     * that ends it does not open the card.
     */
    private boolean moveAnswer = false;

    /**
     * Main-thread handler that reposts mCounter every 1.5 s; onDestroy removes that callback.
     */
    private Handler mHander = new Handler();
    /**
     * The most recently created instance, used by the static requestPermissionImg.
     */
    public static Activity activity;

    public String waterMark = "";
    public String name = "";
    public String phone = "";

    private String TAG = "ExamStartContentActivity:---------//";
    // Moves the watermark to a random spot inside the player (or the screen) every 1.5 s.
    private Runnable mCounter = new Runnable() {
        @Override
        public void run() {
            // Before the player is laid out its size is 0, so the display size bounds the position
            // instead. Example: a 1080x608 player and a 300x50 label give x below the bound 780
            // and y below the bound 558.
            if (mSuperPlayerView.getWidth() != 0 && mSuperPlayerView.getHeight() != 0) {
                txtWaterMark.setX(Tools.getRandomInt(mSuperPlayerView.getWidth() - txtWaterMark.getMeasuredWidth()));
                txtWaterMark.setY(Tools.getRandomInt(mSuperPlayerView.getHeight() - txtWaterMark.getMeasuredHeight()));
            } else {
                txtWaterMark.setX(
                        Tools.getRandomInt(getWindowManager().getDefaultDisplay().getWidth()
                                - txtWaterMark.getMeasuredWidth()));
                txtWaterMark.setY(
                        Tools.getRandomInt(getWindowManager().getDefaultDisplay().getHeight()
                                - txtWaterMark.getMeasuredHeight()));
            }

            // Reposting itself keeps the watermark moving for as long as the page exists.
            mHander.postDelayed(this, 1500);
        }
    };
    /**
     * Reset to 0 in onCreate for each question.
     */
    public static int delImgNum = 0;
    /**
     * True from the moment a photo or video upload is queued. change() refuses to submit while it
     * is set.
     */
    public static boolean loading;
    /**
     * Photo slot being shot: 0 for the single tile or a type "8" option card, 1 to 3 for img_tu
     * tiles. The photo result uses it to pick which field gets the URL.
     */
    public static int ImgNum8 = 0;
    /**
     * Raw bytes of the last photo file, sent as the upload body.
     */
    public static byte[] detailPic;

    public static TextView pre;
    public static TextView nextView;

    /**
     * Index of the shown question, counted from 0. The static select methods look the question up
     * through it.
     */
    public static int num = 0;

    /**
     * Id of the type "8" option whose media is being captured. setURL1 keys the new list entry
     * with it.
     */
    public static String optionId = "";
    public static String options;// 当前答案

    /**
     * Last bounds given to the dragged answer-card button by its touch listener.
     */
    public static int l;
    public static int t;
    public static int r;
    public static int b;

    public static int playIconsNum = 0;
    /**
     * Set to true when a multiple-choice option is deselected, and by the touch listeners
     * installed at that moment.
     */
    public boolean selectable;
    public String opId;

    public TextView txtAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_start_content_type0);
        Tools.setStatusBar(this);
        activity = this;
        handler = new Handler(getMainLooper());
        String numExtra = getIntent().getStringExtra("num");
        // A missing extra means the first question. A non-numeric one throws
        // NumberFormatException.
        num = numExtra == null ? 0 : Integer.parseInt(numExtra);
        consTitle = findViewById(R.id.cons_title);
        pre = findViewById(R.id.tv_last);
        nextView = findViewById(R.id.tv_next);
        txtNext = findViewById(R.id.tv_next);
        txtAnswer = findViewById(R.id.tv_answer_card);
        viewClick = findViewById(R.id.view_click);
        videoView = findViewById(R.id.cl_take);
        content = findViewById(R.id.ll_content);
        mSuperPlayerView = findViewById(R.id.superVodPlayerView);
        txtWaterMark = findViewById(R.id.txt_water_mark);
        // A num at or past the end is clamped to the last index: with 10 questions, num 12 becomes
        // 9 and gets the "完成" label.
        List<ExamDetailExamData> exams = ExamBriefListActivity.examStartList.getData().getExam();
        // 最后一题
        if (num + 1 >= exams.size()) {
            num = exams.size() - 1;
            nextView.setText("完成");
            isEnd = true;
        }
        pageNum = String.valueOf(num + 1);
        ExamDetailExamData exam = exams.get(num);
        examType = exam.getType();
        // An empty img_tu and a one-entry img_tu both give 1, the single-photo mode.
        imgTuSize = Math.max(1, exam.getImg_tu().size());
        List<ExamDetailLogData> logs = ExamBriefListActivity.examPostedList.getData().getLog();
        // The loop does not stop at a match, so when several logs carry this question id the last
        // one sets log.
        for (int i = 0; i < logs.size(); i++) {
            if (exam.getId().equals(logs.get(i).getC_exam_ti_id())) {
                log = i;
                isAnswered = true;
            }
        }
        // 已答：恢复上次保存的答案
        ExamDetailLogData answer = isAnswered ? logs.get(log) : null;
        // Unanswered questions start with fenshu and options null. Most branches of change() read
        // a null fenshu as no answer yet.
        fenshu = isAnswered ? answer.getFenshu() : null;
        options = isAnswered ? answer.getOptions() : null;
        img1 = isAnswered ? answer.getImg1() : "";
        img2 = isAnswered ? answer.getImg2() : "";
        img3 = isAnswered ? answer.getImg3() : "";
        courseware_url1 = isAnswered ? answer.getCourseware_url1() : "";
        // An answered question starts from its saved image. An unanswered one starts at null when
        // a photo is required, so change() blocks until an upload sets the path.
        if (isAnswered) {
            tempImageFIlePath = img1;
        } else if ("1".equals(exam.getIs_must_img())) {
            tempImageFIlePath = null;
        } else {
            tempImageFIlePath = "";
        }
        if (isAnswered) {
            tempVideoFilePath = courseware_url1;
        } else if ("1".equals(exam.getIs_must_video())) {
            tempVideoFilePath = null;
        } else {
            tempVideoFilePath = "";
        }
        // These statics outlive the previous question's page, so each one is reset before the new
        // question's tiles use it.
        isFinish = false;
        loading = false;
        ImgNum8 = 0;
        delImgNum = 0;
        optionId = "";
        playIConsViews = new ArrayList<>();
        ((TextView) findViewById(R.id.tv_exam_num)).setText((num + 1) + "/" + exams.size());
        ((TextView) findViewById(R.id.tv_exam_title)).setText(exam.getTitle());
        ((TextView) findViewById(R.id.tv_exam_content)).setText(exam.getContent());

        findViewById(R.id.ib_title_back).setOnClickListener(v -> finish());
        // On the first question the previous button is greyed and gets no listener.
        if (num == 0) {
            pre.setBackgroundResource(R.color.graylight);
        } else {
            pre.setOnClickListener(v -> change(false));
        }
        // Both buttons go through change(), which validates and submits before moving on.
        nextView.setOnClickListener(v -> change(true));

        // 选项
        CalculateFraction calculateFraction = new CalculateFraction();
        // imgSelect and floats are parallel lists with one entry per option: the check-mark view,
        // and the chosen score or null.
        List<ImageView> imgSelect = new ArrayList<>();
        List<Float> floats = new ArrayList<>();
        List<ExamListExamListOption> option = exam.getOption();
        for (int i = 0; i < option.size(); i++) {
            String id = option.get(i).getId();
            ConstraintLayout row = (ConstraintLayout) getLayoutInflater().inflate(R.layout.item_exam_option, content, false);
            ImageView img = row.findViewById(R.id.iv_select);
            ((TextView) row.findViewById(R.id.tv_option)).setText(option.get(i).getC_exam_option_content());
            // The leading comma stops id "2" from matching inside "12|". Example: options
            // "12|5,13|3" becomes ",12|5,13|3", which contains ",13|" for id 13. A null options
            // becomes ",null", which marks no row for ordinary ids.
            boolean chosen = ("," + options).contains("," + id + "|");
            if (chosen) {
                img.setImageResource(R.drawable.pay1);
            }
            imgSelect.add(img);
            // Restored choices seed floats with their parsed score, so a later recalculation
            // starts from the saved selection.
            floats.add(chosen ? Float.valueOf(option.get(i).getC_exam_option_score()) : null);
            // The type code picks the listener class: "0" single, "1" multiple, "2" judge, "3"
            // single with raw score, any other type (including "8") the posted-id single. Answered
            // questions get the retry or by-index variant for "0" and "2".
            switch (examType) {
                case "0":
                    row.setOnClickListener(isAnswered ? new SingleOptionRetryClickListener(imgSelect, floats, img, i, calculateFraction, id)
                            : new SingleOptionClickListener(imgSelect, floats, img, i, calculateFraction, id));
                    break;
                case "1":
                    row.setOnClickListener(new MultipleOptionClickListener(this, floats, i, imgSelect, row, i, calculateFraction));
                    break;
                case "2":
                    row.setOnClickListener(isAnswered ? new JudgeOptionByIndexClickListener(i, imgSelect, floats, img, calculateFraction)
                            : new JudgeOptionClickListener(imgSelect, floats, img, i, calculateFraction));
                    break;
                case "3":
                    row.setOnClickListener(new SingleOptionTextClickListener(imgSelect, floats, img, i, id));
                    break;
                default:
                    row.setOnClickListener(new SingleOptionPostedClickListener(imgSelect, floats, i, calculateFraction, img));
            }
            content.addView(row);
            // For type "8" each option may also get a media card below its row.
            if ("8".equals(examType)) {
                playIConsViews.add(optionCard(row, option.get(i), i));
            }
        }

        // 测量与打分：4 BMI，5 臂长，6 上下身，7 手填分数
        int input = Arrays.asList("4", "5", "6", "7").indexOf(examType);
        // Types "4" to "7" map to 0 to 3 (BMI, arm length, body proportion, hand-typed score). Any
        // other type gives -1 and sets up no input section.
        if (input >= 0) {
            findViewById(R.id.ll_input).setVisibility(View.VISIBLE);
            String hints;
            if (input == 0) {
                hints = "身高(cm),体重(kg),年龄";
            } else if (input == 1) {
                hints = "身高(cm),臂长(cm)";
            } else if (input == 2) {
                hints = "身长(cm),腿长(cm)";
            } else {
                hints = "分数";
            }
            // The hint list fixes how many fields show: three for BMI, two for arm and body, one
            // for the score. The remaining EditTexts are hidden.
            String[] hint = hints.split(",");
            EditText[] inputs = {findViewById(R.id.et_input1), findViewById(R.id.et_input2), findViewById(R.id.et_input3)};
            for (int i = 0; i < inputs.length; i++) {
                inputs[i].setVisibility(i < hint.length ? View.VISIBLE : View.GONE);
                inputs[i].setHint(i < hint.length ? hint[i] : "");
            }
            TextView calculate = findViewById(R.id.tv_calculate);
            // A hand-typed score is prefilled from the saved fenshu.
            if (input == 3) {
                inputs[0].setText(fenshu);
                calculate.setText("确定");
            }
            // Types 4 to 6 pass the raw texts, the exam ids, the main handler and this to
            // getHttpsByte. For type 7 fenshu is set locally, where an empty field gives null, so
            // change() still sees no score.
            calculate.setOnClickListener(v -> {
                String a = inputs[0].getText().toString();
                String b = inputs[1].getText().toString();
                if (input == 0) {
                    ExamBriefListActivity.getHttpsByte.calculateBMI(calculate, ExamBriefListActivity.cStudentExamId, exam.getId(), a, b, inputs[2].getText().toString(), handler, this);
                } else if (input == 1) {
                    ExamBriefListActivity.getHttpsByte.calculateArm(calculate, ExamBriefListActivity.cStudentExamId, exam.getId(), a, b, handler, this);
                } else if (input == 2) {
                    ExamBriefListActivity.getHttpsByte.calculateBody(calculate, ExamBriefListActivity.cStudentExamId, exam.getId(), a, b, handler, this);
                } else {
                    fenshu = TextUtils.isEmpty(a) ? null : a;
                    calculate.setBackgroundResource(R.color.gray);
                }
            });
        }

        // 拍照：单张，或按 img_tu 分 img1-img3
        int photos;
        // Type "8" uses option cards instead of tiles. Several img_tu entries give one tile each,
        // and otherwise a single tile appears only when a photo is required.
        if ("8".equals(examType)) {
            photos = 0;
        } else if (imgTuSize > 1) {
            photos = imgTuSize;
        } else if ("1".equals(exam.getIs_must_img())) {
            photos = 1;
        } else {
            photos = 0;
        }
        LinearLayout llPhoto = findViewById(R.id.ll_photo);
        for (int i = 0; i < photos; i++) {
            ConstraintLayout tile = (ConstraintLayout) getLayoutInflater().inflate(R.layout.item_exam_photo, llPhoto, false);
            llPhoto.addView(tile);
            // Multi-photo tiles get slots 1 to n; the single tile gets slot 0.
            photoTile(tile, imgTuSize > 1 ? i + 1 : 0, exam);
        }
        // 视频
        if (!"8".equals(examType) && "1".equals(exam.getIs_must_video())) {
            // Only a non-type-8 question that requires a video shows the cl_take tile.
            videoView.setVisibility(View.VISIBLE);
            videoView.setOnClickListener(v -> {
                // Without an uploaded video a tap asks for camera and audio with request code 1,
                // which leads to a recording. With one, the tap opens the viewer on that URL.
                if (TextUtils.isEmpty(tempVideoFilePath)) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 1);
                } else {
                    startActivity(new Intent(this, ExamStartContentChooseVideoActivity.class).putExtra("url", tempVideoFilePath));
                }
            });
            // The delete icon opens the confirm page with video "1".
            videoView.findViewById(R.id.iv_del).setOnClickListener(v -> startActivity(new Intent(this, ExamStartContentDelConfirmActivity.class).putExtra("video", "1")));
            // The saved video's frame is read on a separate thread, because setVideoSource's
            // retriever opens the remote URL.
            if (!TextUtils.isEmpty(courseware_url1)) {
                HandlerThread handlerThread = new HandlerThread("video");
                handlerThread.start();
                setVideoSource(handlerThread, true);
            }
        }

        // 课件视频与水印
        if (TextUtils.isEmpty(exam.getCourseware_url())) {
            // Questions without a course video hide the whole player area.
            findViewById(R.id.fl_player).setVisibility(View.GONE);
        } else {
            ConstraintLayout cover = findViewById(R.id.cons_cover);
            Glide.with(this).load(exam.getFengmian()).into((ImageView) findViewById(R.id.iv_fengmian));
            // The cover hides itself on tap and starts playback; playSuperVideo shows it again
            // when playback finishes outside fullscreen.
            cover.setOnClickListener(v -> {
                cover.setVisibility(View.GONE);
                playSuperVideo(cover, null, null, mSuperPlayerView, exam.getCourseware_url());
            });
            name = MainActivity.accountLogin.getData().getTeacher_name();
            phone = MainActivity.accountLogin.getData().getTel();
            // The watermark text is "＠" followed by the teacher's name and phone from
            // MainActivity.accountLogin.
            waterMark = "＠" + name + " " + phone;
            txtWaterMark.setText(waterMark);
            // Starts the repeating watermark move, and only when a course video exists.
            mHander.post(mCounter);
        }

        // 答题卡
        txtAnswer.setOnClickListener(v -> {
            // A tap that ended a drag is ignored; otherwise the answer card opens and this page
            // closes.
            if (!moveAnswer) {
                startActivity(new Intent(v.getContext(), ExamAnswerCardActivity.class));
                finish();
            }
        });
        DisplayMetrics metric = getResources().getDisplayMetrics();
        // Vertical drag room excludes the status bar.
        int screenHeight = metric.heightPixels - Tools.getStatusBarHeight(this);
        // 答题卡移动：按住超过50毫秒且有位移算拖动，不打开答题卡
        txtAnswer.setOnTouchListener(new View.OnTouchListener() {
            // downX and downY keep the press point for drag detection; lastX and lastY give the
            // step between move events.
            int downX, downY, lastX, lastY;
            long currentMS;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                // Raw screen coordinates are used, so the step stays correct while the view itself
                // moves.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        moveAnswer = false;
                        downX = x;
                        lastX = x;
                        downY = y;
                        lastY = y;
                        currentMS = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveAnswer = false;
                        // The new left edge is clamped to the screen width and the top edge to 200
                        // through screen height. Example: width 1080, view 200 wide, left 950,
                        // step +100 gives 1050, clamped to 880.
                        l = Math.min(Math.max(0, v.getLeft() + x - lastX), metric.widthPixels - v.getWidth());
                        t = Math.min(Math.max(200, v.getTop() + y - lastY), screenHeight - v.getHeight());
                        r = l + v.getWidth();
                        b = t + v.getHeight();
                        v.layout(l, t, r, b);
                        lastX = x;
                        lastY = y;
                        break;
                    case MotionEvent.ACTION_UP:
                        // A drag means held longer than 50 ms and released away from the press
                        // point. A quick tap, or a long press without movement, still counts as a
                        // click.
                        moveAnswer = System.currentTimeMillis() - currentMS > 50 && (x != downX || y != downY);
                        break;
                }
                // Returning true on the up event keeps it from the view's own click handling, so a
                // drag never opens the answer card. Down and move events still reach the view.
                return moveAnswer;
            }
        });
    }

    // 拍照格：slot 0 为单张，1-3 对应 img1-img3
    private void photoTile(ConstraintLayout tile, int slot, ExamDetailExamData exam) {
        // Slot n is labelled with the title of img_tu entry n-1.
        if (slot > 0) {
            ((TextView) tile.findViewById(R.id.textView180)).setText("点击拍摄" + exam.getImg_tu().get(slot - 1).getT_title());
        }
        // The camera icon imageView77 stays visible until an upload succeeds, so its visibility
        // tells whether this tile has a photo. photoView and ImgNum8 are set first so the coming
        // result lands on this tile and slot.
        tile.setOnClickListener(v -> {
            photoView = tile;
            ImgNum8 = slot;
            if (tile.findViewById(R.id.imageView77).getVisibility() != View.VISIBLE) {
                String url = tempImageFIlePath;
                // Slot 0 views tempImageFIlePath; slots 1 to 3 view their own field.
                if (slot == 1) {
                    url = img1;
                } else if (slot == 2) {
                    url = img2;
                } else if (slot == 3) {
                    url = img3;
                }
                startActivity(new Intent(this, ExamStartContentChooseImgActivity.class).putExtra("url", url));
            } else if ("五官".equals(exam.getTitle())) {
                startActivity(new Intent(this, CameraActivity.class));
            } else {
                requestPermissionImg();
            }
        });
        tile.findViewById(R.id.imageView99).setOnClickListener(v -> {
            photoView = tile;
            Intent intent = new Intent(this, ExamStartContentDelConfirmActivity.class).putExtra("img", "1");
            // Multi-photo tiles pass their index counted from 0 as position; the single tile
            // passes none.
            if (slot > 0) {
                intent.putExtra("position", String.valueOf(slot - 1));
            }
            startActivity(intent);
        });
        // Slots 0 and 1 both read img1, since img1 backs the single tile as well.
        String url = img1;
        if (slot == 2) {
            url = img2;
        } else if (slot == 3) {
            url = img3;
        }
        if (!TextUtils.isEmpty(url)) {
            // The image is fetched through getHttpsByte with mode 1, the slot number as text (""
            // for slot 0), the URL and the tile to fill.
            ExamBriefListActivity.getHttpsByte.getExamImg(1, slot > 0 ? String.valueOf(slot) : "", "", url, tile, handler, this);
        }
    }

    // 分机：选项的照片或视频格；两者都不要的选项用它那一行占位，使下标与选项对齐
    private ConstraintLayout optionCard(ConstraintLayout row, ExamListExamListOption option, int i) {
        // The option's courseware field selects the card: "img" for a photo card, "video" for a
        // video card.
        boolean img = "img".equals(option.getC_exam_option_courseware());
        if (!img && !"video".equals(option.getC_exam_option_courseware())) {
            return row;
        }
        // The card goes into content right after its option row.
        ConstraintLayout card = (ConstraintLayout) getLayoutInflater().inflate(img ? R.layout.item_exam_photo : R.layout.item_exam_video, content, false);
        content.addView(card);
        String id = option.getId();
        // With an uploaded file the multi viewer opens for this option id. Otherwise a capture
        // starts, after the static target fields are pointed at this card.
        card.setOnClickListener(v -> {
            String url = urlOf(img ? img1 : courseware_url1, id);
            if (!TextUtils.isEmpty(url)) {
                startActivity(new Intent(this, img ? ExamStartContentChooseMultiImgActivity.class : ExamStartContentChooseMultiVideoActivity.class).putExtra("id", id).putExtra("url", url));
            } else if (img) {
                // ImgNum8 0 makes the permission result take the type "8" photo route with 10.
                // optionId tells setURL1 which list entry to replace.
                ImgNum8 = 0;
                optionId = id;
                photoView = card;
                requestPermissionImg();
            } else {
                optionId = id;
                // With videoView pointing at this card, the video result and LoadSuccess update
                // this card instead of cl_take.
                videoView = card;
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 1);
            }
        });
        if (img) {
            // The delete confirm gets img "10" and the option's index.
            card.findViewById(R.id.imageView99).setOnClickListener(v -> startActivity(new Intent(this, ExamStartContentDelConfirmActivity.class).putExtra("img", "10").putExtra("num", String.valueOf(i))));
            if (!TextUtils.isEmpty(urlOf(img1, id))) {
                // A saved photo for this option is fetched with mode 10, the option index and its
                // id.
                ExamBriefListActivity.getHttpsByte.getExamImg(10, String.valueOf(i), id, urlOf(img1, id), card, handler, this);
            }
        } else if (!TextUtils.isEmpty(urlOf(courseware_url1, id))) {
            // A saved video shows only the play icon, without loading a frame.
            card.findViewById(R.id.tv_hint_take).setVisibility(View.GONE);
            ((ImageView) card.findViewById(R.id.iv_take)).setImageResource(R.drawable.img_play_white);
        }
        return card;
    }

    // "id|url,id|url" 中该选项的 url，没有则为 ""
    private static String urlOf(String list, String id) {
        // Finds id in the array StringDou returns for index 0 and returns the entry at the same
        // position in the array for index 1.
        String[] ids = ExamStrings.StringDou(list, 0);
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].equals(id)) {
                return ExamStrings.StringDou(list, 1)[i];
            }
        }
        // No matching id gives "", which callers treat as no upload.
        return "";
    }

    /**
     * Single choice: every slot is cleared to null, the chosen slot gets its parsed score, and
     * options becomes "selectedId|score", e.g. selectedId "12" and score "5" give "12|5".
     */
    public static void selectSingleOption(List<ImageView> imgSelect, List<Float> floats, ImageView selectedImageview, int selectedIndex, CalculateFraction calculateFraction, String selectedId, View view) {
        // Check marks and floats are all reset first, so only the chosen slot shows and counts.
        for (ImageView imgView : imgSelect) {
            imgView.setImageResource(R.drawable.unselect);//未选中
        }
        //清空
        for (int i = 0; i < floats.size(); i++) {
            floats.set(i, null);
        }
        selectedImageview.setImageResource(R.drawable.pay1);//选中
        // A non-numeric score throws NumberFormatException after floats are cleared, leaving
        // fenshu and options unchanged.
        float v = Float.parseFloat(ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption().get(selectedIndex).getC_exam_option_score());
        floats.set(selectedIndex, v);//选中的位置赋值

        // The score comes from CalculateFraction.getFractionOfSingle over floats and the
        // question's option list.
        fenshu = calculateFraction.getFractionOfSingle(floats, ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption());

        options = "";
        options += selectedId + "|" +
                ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption().get(selectedIndex).getC_exam_option_score();

    }

    /**
     * Takes the same steps as selectSingleOption and leaves the same fenshu and options.
     */
    public static void selectSingleOptionRetry(List<ImageView> imgSelect, List<Float> floats, ImageView selectedImageview, int selectedIndex, CalculateFraction calculateFraction, String selectedId, View view) {
        for (ImageView imgView : imgSelect) {
            imgView.setImageResource(R.drawable.unselect);//未选中
        }
        //清空
        for (int i = 0; i < floats.size(); i++) {
            floats.set(i, null);
        }
        selectedImageview.setImageResource(R.drawable.pay1);//选中
        float v = Float.parseFloat(ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption().get(selectedIndex).getC_exam_option_score());
        floats.set(selectedIndex, v);//选中的位置赋值

        fenshu = calculateFraction.getFractionOfSingle(floats, ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption());

        options = "";
        options += selectedId + "|" +
                ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption().get(selectedIndex).getC_exam_option_score();


    }

    //多选题
    public void onMultipleOptionTouched(final List<Float> selected, int selectedIndex, List<ImageView> imgSelect, final ConstraintLayout targetLayout, int optionIndex, CalculateFraction calculateFraction, View view) {
        // Each slot has three states: null for never chosen, 0.0001f for chosen then removed, and
        // a score for chosen. The first two select, anything else deselects.
        if (null == selected.get(selectedIndex)) {
            imgSelect.get(selectedIndex).setImageResource(R.drawable.pay1);//选中
            // optionIndex, not selectedIndex, picks the option whose score is stored.
            float score = Float.parseFloat(ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption().get(optionIndex).getC_exam_option_score());
            selected.set(selectedIndex, score);//选中的位置赋值
            fenshu = calculateFraction.getFractionOfMultiF(selected, ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption());


            options = "";
            for (int j = 0; j < selected.size(); j++) {
                // The marker 0.0001f keeps a removed choice apart from an untouched one; neither
                // appears in options. Example: slots [2, null, 0.0001, 3] with ids a to d give
                // "a|2,d|3,".
                if (null != selected.get(j) && 0.0001f != selected.get(j)) {
                    // Ids and scores here come from examPostedList, and each entry ends with a
                    // comma.
                    options += (ExamBriefListActivity.examPostedList.getData().getExam().get(num).getOption().get(j).getId() + "|" +
                            ExamBriefListActivity.examPostedList.getData().getExam().get(num).getOption().get(j).getC_exam_option_score() + ",");
                }
            }

        } else if (0.0001f == selected.get(selectedIndex)) {
            // Choosing again after a removal works like a first choice.
            imgSelect.get(selectedIndex).setImageResource(R.drawable.pay1);//选中
            float score = Float.parseFloat(ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption().get(optionIndex).getC_exam_option_score());
            selected.set(selectedIndex, score);//选中的位置赋值
            fenshu = calculateFraction.getFractionOfMultiF(selected, ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption());
            options = "";
            for (int j = 0; j < selected.size(); j++) {
                if (null != selected.get(j) && 0.0001f != selected.get(j)) {
                    options += (ExamBriefListActivity.examPostedList.getData().getExam().get(num).getOption().get(j).getId() + "|" +
                            ExamBriefListActivity.examPostedList.getData().getExam().get(num).getOption().get(j).getC_exam_option_score() + ",");
                }
            }
            Log.d("TAG", "onCreate: " + options);
            Log.d("TAG", "onCreate: " + fenshu);
        } else {
            // Every row's parent gets a touch listener that only sets selectable and returns
            // false, so the row's own handling still runs.
            for (ImageView imgView : imgSelect) {
                ConstraintLayout constraintLayout = (ConstraintLayout) imgView.getParent();
                // Returning false lets the touch reach the row's own handling, and marks the
                // question selectable.
                constraintLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        selectable = true;
                        return false;
                    }
                });
            }

            //置零  初始化
            imgSelect.get(selectedIndex).setImageResource(R.drawable.unselect);//未选中//自己
            // The marker, not null, records that this option was removed.
            selected.set(selectedIndex, 0.0001f);
            selectable = true;
            fenshu = calculateFraction.getFractionOfMultiF(selected, ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption());


            options = "";
            for (int j = 0; j < selected.size(); j++) {
                if (null != selected.get(j) && 0.0001f != selected.get(j)) {
                    options += (ExamBriefListActivity.examPostedList.getData().getExam().get(num).getOption().get(j).getId() + "|" +
                            ExamBriefListActivity.examPostedList.getData().getExam().get(num).getOption().get(j).getC_exam_option_score() + ",");
                }
            }
            Log.d("TAG", "onCreate: " + options);
            Log.d("TAG", "onCreate: " + fenshu);
        }


    }

    /**
     * Like a single choice, but unselected slots become 0f rather than null. options takes the id
     * from examPostedList plus the parsed float and a trailing comma: id "7" with score "5" gives
     * "7|5.0,".
     */
    public static void selectJudgeOption(List<ImageView> imgSelect, List<Float> floats, ImageView selectedImageview, int selectedIndex, CalculateFraction calculateFraction, View view) {
        for (ImageView imgView : imgSelect) {
            imgView.setImageResource(R.drawable.unselect);//未选中
        }
        //置零
        for (int i = 0; i < floats.size(); i++) {
            floats.set(i, 0f);
        }
        selectedImageview.setImageResource(R.drawable.pay1);//选中
        float v = Float.parseFloat(ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption().get(selectedIndex).getC_exam_option_score());
        floats.set(selectedIndex, v);//选中的位置赋值

        // The score comes from CalculateFraction.getFractionOfJudge.
        fenshu = calculateFraction.getFractionOfJudge(floats, ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption());
        options = "";
        options += ExamBriefListActivity.examPostedList.getData().getExam().get(num).getOption().get(selectedIndex).getId() + "|" +
                Float.parseFloat(ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption().get(selectedIndex).getC_exam_option_score()) + ",";

    }

    /**
     * Same steps and result as selectJudgeOption, with the index as the first parameter.
     */
    public static void selectJudgeOptionByIndex(int selectedIndex, List<ImageView> imgSelect, List<Float> floats, ImageView selectedImageview, CalculateFraction calculateFraction, View view) {
        for (ImageView imgView : imgSelect) {
            imgView.setImageResource(R.drawable.unselect);//未选中
        }
        //置零
        for (int i = 0; i < floats.size(); i++) {
            floats.set(i, 0f);
        }
        selectedImageview.setImageResource(R.drawable.pay1);//选中
        float v = Float.parseFloat(ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption().get(selectedIndex).getC_exam_option_score());
        floats.set(selectedIndex, v);//选中的位置赋值

        fenshu = calculateFraction.getFractionOfJudge(floats, ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption());
        options = "";
        options += ExamBriefListActivity.examPostedList.getData().getExam().get(num).getOption().get(selectedIndex).getId() + "|" +
                Float.parseFloat(ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption().get(selectedIndex).getC_exam_option_score()) + ",";

    }

    /**
     * Single choice whose fenshu is the option's raw score string, without CalculateFraction:
     * score "5" gives fenshu "5" and options "id|5".
     */
    public static void selectSingleOptionText(List<ImageView> imgSelect, List<Float> floats, ImageView selectedImageview, int selectedIndex, String selectedId, View view) {
        for (ImageView imgView : imgSelect) {
            imgView.setImageResource(R.drawable.unselect);//未选中
        }
        //清空
        for (int i = 0; i < floats.size(); i++) {
            floats.set(i, null);
        }
        selectedImageview.setImageResource(R.drawable.pay1);//选中
        float v = Float.parseFloat(ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption().get(selectedIndex).getC_exam_option_score());
        floats.set(selectedIndex, v);//选中的位置赋值

        fenshu = ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption().get(selectedIndex).getC_exam_option_score();

        options = "";
        options += selectedId + "|" +
                ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption().get(selectedIndex).getC_exam_option_score();

    }

    /**
     * options uses the option id from examPostedList instead of selectedId, with no trailing
     * comma, e.g. "7|5".
     */
    public static void selectSingleOptionPosted(List<ImageView> imgSelect, List<Float> floats, int selectedIndex, CalculateFraction calculateFraction, ImageView selectedImageview, View view) {
        for (ImageView imgView : imgSelect) {
            imgView.setImageResource(R.drawable.unselect);//未选中
        }
        //清空
        for (int i = 0; i < floats.size(); i++) {
            floats.set(i, null);
        }
        //选中的位置赋值
        float v = Float.parseFloat(ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption().get(selectedIndex).getC_exam_option_score());
        floats.set(selectedIndex, v);

        fenshu = calculateFraction.getFractionOfSingle(floats, ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption());

        options = "";
        options += ExamBriefListActivity.examPostedList.getData().getExam().get(num).getOption().get(selectedIndex).getId() + "|" +
                ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption().get(selectedIndex).getC_exam_option_score();
        // The check mark is set only after fenshu and options, so a score that fails to parse
        // leaves every mark cleared.
        selectedImageview.setImageResource(R.drawable.pay1);//选中
        Log.e("options--", "onCreate: " + options);
        Log.e("fenshu---", "onCreate: " + fenshu);
        Log.e("selected---", "onCreate: " + floats);

    }

    /**
     * Plays url in mSuperPlayerView.
     */
    public void playSuperVideo(final ConstraintLayout constraintLayout
            , final View agreeView, final View disAgreeView
            , final SuperPlayerView mSuperPlayerView
            , String url) {
        // model records the app id and URL, while playback starts from the URL passed to play().
        model = new SuperPlayerModel();
        model.appId = 0;                        // 配置 AppId
        model.url = url;            // 配置播放地址
        mSuperPlayerView.play(url);
        // After playback finishes outside fullscreen the cover comes back, so a new tap on it
        // replays the video.
        mSuperPlayerView.setOnPlayFinishListener(new SuperPlayerView.OnPlayFinishListener() {
            @Override
            public void onPlayFinish(boolean state) {
                if (state) {
                    if (mSuperPlayerView != null && mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FULLSCREEN) {

                        constraintLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // 监听全屏事件
        mSuperPlayerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {        // 进入全屏
                // Fullscreen hides the title bar, navigation buttons, the two optional views, the
                // answer-card button and the status bar.
                consTitle.setVisibility(View.GONE);
                nextView.setVisibility(View.GONE);
                pre.setVisibility(View.GONE);
                if (null != agreeView) {
                    agreeView.setVisibility(View.GONE);
                }
                if (null != disAgreeView) {
                    disAgreeView.setVisibility(View.GONE);
                }

                txtAnswer.setVisibility(View.GONE);
                StatusBarUtil.hideStatusBar(ExamStartContentActivity.this, true);

            }

            @Override
            public void onStopFullScreenPlay() {        // 退出全屏
                // Leaving fullscreen restores each hidden view and the status bar with light
                // icons.
                consTitle.setVisibility(View.VISIBLE);
                nextView.setVisibility(View.VISIBLE);
                pre.setVisibility(View.VISIBLE);
                if (null != agreeView) {
                    agreeView.setVisibility(View.VISIBLE);
                }
                if (null != disAgreeView) {
                    disAgreeView.setVisibility(View.VISIBLE);
                }
                txtAnswer.setVisibility(View.VISIBLE);
                StatusBarUtil.hideStatusBar(ExamStartContentActivity.this, false);
                StatusBarUtil.setLightStatusBar(ExamStartContentActivity.this, true, false);
            }

            @Override
            public void onClickFloatCloseBtn() {        // 点击悬浮窗关闭按钮
            }

            @Override
            public void onClickSmallReturnBtn() {        // 点击小窗模式 返回按钮
            }

            @Override
            public void onStartFloatWindowPlay() {        // 开始悬浮窗播放
            }
        });
    }

    public static void requestPermissionImg() {
        // Request code 0, which onRequestPermissionsResult turns into a photo capture.
        activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
    }


    //检查并提交当前答案
    public void change(boolean isNEXT) {
        // Multi-photo questions check img1 as the image path, so it takes part in the null check
        // below.
        if (imgTuSize > 1) {
            tempImageFIlePath = img1;
        }
        // No submission while an upload is still running, so a half-uploaded answer is never sent.
        if (loading) {
            ToastUtils.showShort(this, "上传中，请稍后");
            return;
        }
        // For type "8" every option whose courseware is "img" or "video" must have its id in img1
        // or courseware_url1. Example: A(img), B(video) with img1 "A|u1" and courseware_url1 ""
        // give [true, false], so isFinish is false.
        if ("8".equals(examType)) {
            List<Boolean> booleans = new ArrayList<>();
            for (ExamListExamListOption option : ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption()) {
                if ("img".equals(option.getC_exam_option_courseware())) {
                    boolean contain = false;
                    String[] split = img1.split(",");
                    for (String s : split) {
                        // Only the part before "|" is compared, so the URL itself never matches an
                        // id.
                        String[] split1 = s.split("\\|");
                        if (option.getId().equals(split1[0])) {
                            contain = true;
                        }
                    }
                    booleans.add(contain);
                } else if ("video".equals(option.getC_exam_option_courseware())) {
                    boolean contain = false;
                    String[] split = courseware_url1.split(",");
                    for (String s : split) {
                        String[] split1 = s.split("\\|");
                        if (option.getId().equals(split1[0])) {
                            contain = true;
                        }
                    }
                    booleans.add(contain);
                }
            }
            // Extra img_tu slots also count: two need img2, three need img2 and img3, and more
            // than three always add false.
            if (imgTuSize > 1) {
                if (imgTuSize == 2) {
                    booleans.add(!TextUtils.isEmpty(img2));
                } else if (imgTuSize == 3) {
                    booleans.add(!TextUtils.isEmpty(img2) && !TextUtils.isEmpty(img3));
                } else {
                    booleans.add(false);
                }
            }
            if (booleans.contains(false)) {
                isFinish = false;
            } else {
                isFinish = true;
            }
        }

        // An answered question passes its log id so the call can refer to the saved entry.
        if (isAnswered) {
            logId = ExamBriefListActivity.examPostedList.getData().getLog().get(log).getId();
        }
        // Three paths follow: expert on "专业素养" questions, expert on other questions, and
        // non-expert. They differ in whether fenshu is required and which media fields are sent.
        if (ExamBriefListActivity.isExpert) {
            if ("专业素养".equals(ExamBriefListActivity.examStartList.getData().getExam().get(num).getTitle2())) {
                // An answered "专业素养" question is sent with "" for both media arguments.
                if (isAnswered) {

                    if (fenshu == null) {
                        fenNullToast();
                    } else if (tempImageFIlePath == null) {
                        ToastUtils.showShort(this, "请拍摄图片");
                    } else if (tempVideoFilePath == null) {
                        ToastUtils.showShort(this, "请拍摄视频");
                    } else {
                        boolean isCheck = false;

                        // isCheck marks a missing img1, img2 or img3 when there are two or three
                        // photo slots; such answers are not sent.
                        if (imgTuSize == 2) {
                            if (TextUtils.isEmpty(img1) || TextUtils.isEmpty(img2)) {
                                isCheck = true;
                                ToastUtils.showShort(this, "请检查下所有题是否答完再提交");
                            }
                        } else if (imgTuSize == 3) {
                            if (TextUtils.isEmpty(img1) || TextUtils.isEmpty(img2) || TextUtils.isEmpty(img3)) {
                                isCheck = true;
                                ToastUtils.showShort(this, "请检查下所有题是否答完再提交");
                            }
                        }
                        // Type "8" is gated by isFinish alone, which already covers img2 and img3.
                        if ("8".equals(examType)) {
                            if (!isFinish) {
                                ToastUtils.showShort(this, "请上传完图片和视频再进行操作");
                            } else {
                                ExamBriefListActivity.getHttpsByte.updateCurrentAnswer(isNEXT, isAnswered, logId, ExamBriefListActivity.cStudentExamId,
                                        ExamBriefListActivity.examStartList.getData().getExam().get(num).getC_exam_id(),
                                        ExamBriefListActivity.examStartList.getData().getExam().get(num).getId(),
                                        ExamBriefListActivity.cStudentId, options, String.valueOf(fenshu), "", "",
                                        ExamBriefListActivity.examPostedList.getData().getExam().get(num).getTitle(), pageNum, handler, this);
                            }
                        } else {
                            StringBuilder trueNum = new StringBuilder("" + (num + 1));
                            Log.e("log", "" + log);
                            if (!isCheck) {
                                ExamBriefListActivity.getHttpsByte.updateCurrentAnswer(isNEXT, isAnswered, logId, ExamBriefListActivity.cStudentExamId,
                                        ExamBriefListActivity.examStartList.getData().getExam().get(num).getC_exam_id(),
                                        ExamBriefListActivity.examStartList.getData().getExam().get(num).getId(),
                                        ExamBriefListActivity.cStudentId, options, fenshu, "", "",
                                        ExamBriefListActivity.examPostedList.getData().getExam().get(num).getTitle(), pageNum, handler, this);
                            }
                        }
                    }
                } else {
                    // An unanswered "专业素养" question needs a score before the image and video
                    // checks run.
                    if (fenshu == null) {
                        fenNullToast();
                    } else {
                        boolean isCheck2 = false;

                        if (imgTuSize == 2) {
                            if (TextUtils.isEmpty(img1) || TextUtils.isEmpty(img2)) {
                                ToastUtils.showShort(this, "请检查下所有题是否答完再提交");
                                isCheck2 = true;
                            }
                        } else if (imgTuSize == 3) {
                            if (TextUtils.isEmpty(img1) || TextUtils.isEmpty(img2) || TextUtils.isEmpty(img3)) {
                                ToastUtils.showShort(this, "请检查下所有题是否答完再提交");
                                isCheck2 = true;
                            }
                        }
                        // The media checks run after the slot check, so both toasts can appear
                        // together.
                        if (tempImageFIlePath == null) {
                            ToastUtils.showShort(this, "请拍摄图片");
                        } else if (tempVideoFilePath == null) {
                            ToastUtils.showShort(this, "请拍摄视频");
                        } else if ("8".equals(examType)) {
                            if (!isFinish) {
                                ToastUtils.showShort(this, "请上传完图片和视频再进行操作");
                            } else {
                                // Type "8" sends the whole option lists courseware_url1 and img1
                                // as the media.
                                ExamBriefListActivity.getHttpsByte.updateCurrentAnswer(isNEXT, isAnswered, logId, ExamBriefListActivity.cStudentExamId,
                                        ExamBriefListActivity.examStartList.getData().getExam().get(num).getC_exam_id(),
                                        ExamBriefListActivity.examStartList.getData().getExam().get(num).getId(),
                                        ExamBriefListActivity.cStudentId, options, String.valueOf(fenshu), courseware_url1, img1,
                                        ExamBriefListActivity.examPostedList.getData().getExam().get(num).getTitle(), pageNum, handler, this);
                            }
                        } else {
                            if (!isCheck2) {
                                ExamBriefListActivity.getHttpsByte.updateCurrentAnswer(isNEXT, isAnswered, logId, ExamBriefListActivity.cStudentExamId,
                                        ExamBriefListActivity.examStartList.getData().getExam().get(num).getC_exam_id(),
                                        ExamBriefListActivity.examStartList.getData().getExam().get(num).getId(),
                                        ExamBriefListActivity.cStudentId, options, String.valueOf(fenshu), tempVideoFilePath, tempImageFIlePath,
                                        ExamBriefListActivity.examPostedList.getData().getExam().get(num).getTitle(), pageNum, handler, this);
                            }
                        }
                    }
                }
            } else {
                // For expert questions of other titles, only types 4 to 6 need a computed score;
                // types "8" and the rest send "" as fenshu.
                Log.e("TAG", "multi " + "update " + ":fenshu" + "+" + fenshu + " " + ExamBriefListActivity.cStudentExamId + "+" + ExamBriefListActivity.examStartList.getData().getExam().get(num).getC_exam_id() + " " + ExamBriefListActivity.examStartList.getData().getExam().get(num).getId());
                if (tempImageFIlePath == null) {
                    ToastUtils.showShort(this, "请拍摄图片");
                } else if (tempVideoFilePath == null) {
                    ToastUtils.showShort(this, "请拍摄视频");
                } else {
                    boolean isCheck3 = false;

                    if (imgTuSize == 2) {
                        if (TextUtils.isEmpty(img1) || TextUtils.isEmpty(img2)) {
                            ToastUtils.showShort(this, "请检查下所有题是否答完再提交");
                            isCheck3 = true;
                        }
                    } else if (imgTuSize == 3) {
                        if (TextUtils.isEmpty(img1) || TextUtils.isEmpty(img2) || TextUtils.isEmpty(img3)) {
                            isCheck3 = true;
                            ToastUtils.showShort(this, "请检查下所有题是否答完再提交");
                        }
                    }
                    if ("8".equals(examType)) {
                        if (!isFinish) {
                            ToastUtils.showShort(this, "请上传完图片和视频再进行操作");
                        } else {
                            ExamBriefListActivity.getHttpsByte.updateCurrentAnswer(isNEXT, isAnswered, logId, ExamBriefListActivity.cStudentExamId,
                                    ExamBriefListActivity.examStartList.getData().getExam().get(num).getC_exam_id(),
                                    ExamBriefListActivity.examStartList.getData().getExam().get(num).getId(),
                                    ExamBriefListActivity.cStudentId, options, "", courseware_url1, img1,
                                    ExamBriefListActivity.examPostedList.getData().getExam().get(num).getTitle(), pageNum, handler, this);

                        }
                    } else if ("4".equals(examType)) {
                        // The BMI, arm and body types each name their own missing measurement in
                        // the toast.
                        if (fenshu == null) {
                            ToastUtils.showShort(this, "请先计算BMI指数");
                        } else {
                            if (!isCheck3) {
                                ExamBriefListActivity.getHttpsByte.updateCurrentAnswer(isNEXT, isAnswered, logId, ExamBriefListActivity.cStudentExamId,
                                        ExamBriefListActivity.examStartList.getData().getExam().get(num).getC_exam_id(),
                                        ExamBriefListActivity.examStartList.getData().getExam().get(num).getId(),
                                        ExamBriefListActivity.cStudentId, options, String.valueOf(fenshu), tempVideoFilePath, tempImageFIlePath,
                                        ExamBriefListActivity.examPostedList.getData().getExam().get(num).getTitle(), pageNum, handler, this);
                            }
                        }
                    } else if ("5".equals(examType)) {
                        if (fenshu == null) {
                            ToastUtils.showShort(this, "请先计算臂长指数");
                        } else {
                            if (!isCheck3) {
                                ExamBriefListActivity.getHttpsByte.updateCurrentAnswer(isNEXT, isAnswered, logId, ExamBriefListActivity.cStudentExamId,
                                        ExamBriefListActivity.examStartList.getData().getExam().get(num).getC_exam_id(),
                                        ExamBriefListActivity.examStartList.getData().getExam().get(num).getId(),
                                        ExamBriefListActivity.cStudentId, options, String.valueOf(fenshu), tempVideoFilePath, tempImageFIlePath,
                                        ExamBriefListActivity.examPostedList.getData().getExam().get(num).getTitle(), pageNum, handler, this);
                            }
                        }
                    } else if ("6".equals(examType)) {
                        if (fenshu == null) {
                            ToastUtils.showShort(this, "请先计算上下身比例");
                        } else {
                            if (!isCheck3) {
                                ExamBriefListActivity.getHttpsByte.updateCurrentAnswer(isNEXT, isAnswered, logId, ExamBriefListActivity.cStudentExamId,
                                        ExamBriefListActivity.examStartList.getData().getExam().get(num).getC_exam_id(),
                                        ExamBriefListActivity.examStartList.getData().getExam().get(num).getId(),
                                        ExamBriefListActivity.cStudentId, options, String.valueOf(fenshu), tempVideoFilePath, tempImageFIlePath,
                                        ExamBriefListActivity.examPostedList.getData().getExam().get(num).getTitle(), pageNum, handler, this);
                            }
                        }
                    } else {
                        if (!isCheck3) {
                            ExamBriefListActivity.getHttpsByte.updateCurrentAnswer(isNEXT, isAnswered, logId, ExamBriefListActivity.cStudentExamId,
                                    ExamBriefListActivity.examStartList.getData().getExam().get(num).getC_exam_id(),
                                    ExamBriefListActivity.examStartList.getData().getExam().get(num).getId(),
                                    ExamBriefListActivity.cStudentId, options, "", tempVideoFilePath, tempImageFIlePath,
                                    ExamBriefListActivity.examPostedList.getData().getExam().get(num).getTitle(), pageNum, handler, this);
                        }
                    }

                }
            }
        } else {
            // Non-expert answers need a score for every type, then the same media and slot checks.
            if (fenshu == null) {
                fenNullToast();
            } else if (tempImageFIlePath == null) {
                ToastUtils.showShort(this, "请拍摄图片");
            } else if (tempVideoFilePath == null) {
                ToastUtils.showShort(this, "请拍摄视频");
            } else {
                boolean isCheck4 = false;

                if (imgTuSize == 2) {
                    if (TextUtils.isEmpty(img1) || TextUtils.isEmpty(img2)) {
                        ToastUtils.showShort(this, "请检查下所有题是否答完再提交");
                        isCheck4 = true;
                    }
                } else if (imgTuSize == 3) {
                    if (TextUtils.isEmpty(img1) || TextUtils.isEmpty(img2) || TextUtils.isEmpty(img3)) {
                        ToastUtils.showShort(this, "请检查下所有题是否答完再提交");
                        isCheck4 = true;
                    }
                }
                if ("8".equals(examType)) {
                    if (!isFinish) {
                        ToastUtils.showShort(this, "请上传完图片和视频再进行操作");
                    } else {
                        ExamBriefListActivity.getHttpsByte.updateCurrentAnswer(isNEXT, isAnswered, logId, ExamBriefListActivity.cStudentExamId,
                                ExamBriefListActivity.examStartList.getData().getExam().get(num).getC_exam_id(),
                                ExamBriefListActivity.examStartList.getData().getExam().get(num).getId(),
                                ExamBriefListActivity.cStudentId, options, String.valueOf(fenshu), courseware_url1, img1,
                                ExamBriefListActivity.examPostedList.getData().getExam().get(num).getTitle(), pageNum, handler, this);
                    }
                } else {
                    if (!isCheck4) {
                        ExamBriefListActivity.getHttpsByte.updateCurrentAnswer(isNEXT, isAnswered, logId, ExamBriefListActivity.cStudentExamId,
                                ExamBriefListActivity.examStartList.getData().getExam().get(num).getC_exam_id(),
                                ExamBriefListActivity.examStartList.getData().getExam().get(num).getId(),
                                ExamBriefListActivity.cStudentId, options, String.valueOf(fenshu), tempVideoFilePath, tempImageFIlePath,
                                ExamBriefListActivity.examPostedList.getData().getExam().get(num).getTitle(), pageNum, handler, this);
                    }
                }
            }
        }
    }

    //权限结果：0 拍照，1 录像
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 starts a photo, 1 starts a video recording; a denied or empty result does
        // nothing.
        switch (requestCode) {
            case 0: {
                // 如果请求被拒绝，那么通常grantResults数组为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //申请成功，进行相应操作
                    time = System.currentTimeMillis();
                    // The photo file is named after the grant time in the external cache dir, and
                    // mFilePath ends up as that file's path.
                    mFilePath = getExternalCacheDir().getAbsolutePath();
                    Log.e("********//file**",mFilePath);
                    file = new File(getExternalCacheDir(), time + ".jpg");
                    mFilePath = file.getAbsolutePath();
                    // 10 is passed only for a type "8" option card (ImgNum8 0), 0 otherwise;
                    // onActivityResult has separate branches for request codes 0 and 10.
                    if (examType.equals("8")) {
                        if (ImgNum8 == 0) {
                            Tools.takePhotoBiggerThan7(this, file, 10);
                        } else {
                            Tools.takePhotoBiggerThan7(this, file, 0);
                        }
                    } else {
                        Tools.takePhotoBiggerThan7(this, file, 0);
                    }

                }
                break;
            }
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    // Quality 1 asks the capture app for high quality.
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    // Type "8" uses request code 11, whose result skips the duration check and
                    // goes into the option list; others use 1.
                    if (examType.equals("8")) {
                        startActivityForResult(intent, 11);
                    } else {
                        startActivityForResult(intent, 1);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("requestCode", requestCode + "");
        Log.e("resultCode", resultCode + "");
        // Request codes: 0 photo for a tile, 1 video for cl_take, 10 photo for a type "8" option
        // card, 11 video for a type "8" option card. Each branch needs RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 0) {
            Log.e("********//file**", getExternalCacheDir().getAbsolutePath() + time + ".jpg");
            // viewClick is shown while the capture is processed and uploaded.
            viewClick.setVisibility(View.VISIBLE);
            ImageView imageView79 = photoView.findViewById(R.id.imageView79);
            Bitmap bitmap = BitmapFactory.decodeFile(mFilePath);
            float width = bitmap.getWidth();
            // The preview is scaled to 750 px wide with the same aspect ratio: 3000x4000 becomes
            // 750x1000.
            Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, 750, (int) (bitmap.getHeight() * 750.0F / width), true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap2.compress(Bitmap.CompressFormat.PNG, 80, baos);
            imageView79.setImageBitmap(bitmap2);
            InputStream inputStream = null;
            try {
                // The upload body is the file's own bytes, with the buffer sized from available();
                // the scaled bitmap is used only for the preview.
                inputStream = new FileInputStream(file);
                byte[] bytes = new byte[inputStream.available()];
                detailPic = bytes;
                inputStream.read(bytes);
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            TextView loadText = photoView.findViewById(R.id.textView180);//显示正在加载
            loadText.setText("正在上传,请稍后");
            loadText.setTextColor(getColor(R.color.white));
            // This is set before the request is queued and cleared when the reply or the failure
            // arrives, whatever msg the server returns.
            loading = true;
            // A multipart form with one "file" part carrying the JPEG's file name.
            RequestBody requestBody = RequestBody.create(detailPic, MediaType.parse("image/*"));
            MultipartBody imgBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), requestBody)
                    .build();
            OkHttpClient okHttpClient = new OkHttpClient();//初始化okhttp
            Request request = new Request.Builder()
                    .url(GetHttpsByte.prefix + "/api/common/upload")
                    .post(imgBody)
                    .build();
            okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // OkHttp calls back on a worker thread, so view changes below go through
                    // runOnUiThread.
                    String responseString = response.body().string();
                    Log.e("TAG", "onResponse image : " + responseString);
                    BackImageUrl backImageUrl = uploadReply(responseString);
                    Log.d("TAG", "getImagePath: " + backImageUrl.toString());
                    // Only this exact msg text counts as success. Any other reply shows the failure
                    // on the tile, which can then be shot again.
                    if ("上传成功".equals(backImageUrl.getMsg())) {//判断是否上传成功
                        // Set before the UI update, so the slot assignment inside the Runnable
                        // reads the new URL.
                        tempImageFIlePath = backImageUrl.getData().getUrl();
                        //在主线程上执行
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                ToastUtils.showShort(ExamStartContentActivity.this, "图片上传成功");
                                TextView loadText = photoView.findViewById(R.id.textView180);
                                ImageView imageView77 = photoView.findViewById(R.id.imageView77);
                                loadText.setText("");//隐藏
                                loadText.setTextColor(getColor(R.color.white));

                                ImageView imageView99 = photoView.findViewById(R.id.imageView99);//显示删除图标
                                imageView77.setVisibility(View.GONE);//隐藏拍照图标
                                imageView99.setVisibility(View.VISIBLE);//显示删除图标

                                //将图片链接存入默认第一个
                                if (examType.equals("8")) {
                                    // For type "8", slots 2 and 3 are passed straight through
                                    // as setURL1's case number; any other slot goes into the
                                    // img1 list.
                                    if (ImgNum8 > 1) {
                                        setURL1(ImgNum8);
                                    } else {
                                        setURL1(0);

                                    }
                                } else if (ImgNum8 == 1) {
                                    // Outside type "8", slots 1 to 3 copy the URL into img1 to
                                    // img3; slot 0 keeps it only in tempImageFIlePath.
                                    img1 = tempImageFIlePath;

                                } else if (ImgNum8 == 2) {
                                    img2 = tempImageFIlePath;
                                } else if (ImgNum8 == 3) {
                                    img3 = tempImageFIlePath;

                                }

                                // viewClick is shown when work starts and hidden when the
                                // upload ends.
                                viewClick.setVisibility(View.GONE);

                            }
                        });
                    } else {
                        // A reply without the success message marks the tile as failed through
                        // uploadFailed.
                        ExamStartContentChooseImgActivity.uploadFailed(ExamStartContentActivity.this, photoView);
                    }
                    // Cleared on the worker thread once a reply is read, successful or not.
                    loading = false;
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure also marks the tile as failed.
                    ExamStartContentChooseImgActivity.uploadFailed(ExamStartContentActivity.this, photoView);
                }
            });

        }
        if (resultCode == RESULT_OK && requestCode == 1) {
            //视频上传
            viewClick.setVisibility(View.VISIBLE);
            // The recording is copied into the cache dir first, and the upload stops if the copy
            // fails.
            Uri uri = data.getData();
            File videoFile = new File(getCacheDir() + "/" + time + ".mp4");
            if (!BeforeUpload(true, uri, videoFile)) {
                return;
            }
            //读取视频时长(毫秒)
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoFile.getAbsolutePath());
            ImageView ivCover = videoView.findViewById(R.id.iv_cover);
            // Duration in milliseconds: 2500 is rejected with a toast and the overlay lifted,
            // while 3000 or more is uploaded.
            int realTime = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            if (3000 > realTime) {
                ToastUtils.showShort(ExamStartContentActivity.this, "视频长度小于3秒,请重新录制");
                viewClick.setVisibility(View.GONE);
            } else {
                TextView loadText = videoView.findViewById(R.id.tv_hint_take);
                loadText.setText("正在上传,请稍后");
                loadText.setTextColor(getColor(R.color.white));
                loadText.setVisibility(View.VISIBLE);
                // A placeholder cover and the delete icon show while the upload runs.
                ivCover.setImageResource(R.drawable.movieplacer);
                loading = true;
                ImageView ivDel = videoView.findViewById(R.id.iv_del);
                ivDel.setVisibility(View.VISIBLE);
                //上传视频到服务器
                String filePath = getCacheDir() + "/" + time + ".mp4";
                RequestBody requestBodyVideo = RequestBody.create(videoFile, MediaType.parse("video/*"));
                Handler handler1 = new Handler(this.getMainLooper());
                MultipartBody imgBodyVideo = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("file", videoFile.getName(), requestBodyVideo)
                        .build();
                OkHttpClient okHttpClientVideo = new OkHttpClient();//初始化okhttp

                Request requestVideo = new Request.Builder()
                        .url(GetHttpsByte.prefix + "/api/common/upload_vid")
                        .post(imgBodyVideo)
                        .build();
                // VideoUploadCallback gets this activity, a main-looper handler and the views to
                // update.
                okHttpClientVideo.newCall(requestVideo).enqueue(new VideoUploadCallback(this, handler1, loadText, ivCover, imgBodyVideo));
            }
        }
        // Same steps as code 0 for a type "8" option card, but success hides the hint text and
        // stores the URL with setURL1(0).
        if (resultCode == RESULT_OK && requestCode == 10) {
            viewClick.setVisibility(View.VISIBLE);
            ImageView imageView79 = photoView.findViewById(R.id.imageView79);
            ImageView imageView99 = photoView.findViewById(R.id.imageView99);
            Bitmap bitmap = BitmapFactory.decodeFile(mFilePath);
            float width = bitmap.getWidth();
            Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, 750, (int) (bitmap.getHeight() * 750.0F / width), true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap2.compress(Bitmap.CompressFormat.PNG, 80, baos);
            imageView79.setImageBitmap(bitmap2);
            InputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                byte[] bytes = new byte[inputStream.available()];
                detailPic = bytes;
                inputStream.read(bytes);
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            TextView loadText = photoView.findViewById(R.id.textView180);//显示正在加载
            loadText.setText("正在上传,请稍后");
            loadText.setTextColor(getColor(R.color.white));
            loading = true;
            Log.d("TAG", "onActivityResult: " + file.getName());
            RequestBody requestBody = RequestBody.create(detailPic, MediaType.parse("image/*"));
            MultipartBody imgBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), requestBody)
                    .build();
            OkHttpClient okHttpClient = new OkHttpClient();//初始化okhttp
            Request request = new Request.Builder()
                    .url(GetHttpsByte.prefix + "/api/common/upload")
                    .post(imgBody)
                    .build();
            okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String responseString = response.body().string();
                    Log.d("TAG", "onResponse image : " + responseString);
                    BackImageUrl backImageUrl = uploadReply(responseString);
                    Log.d("TAG", "getImagePath: " + backImageUrl.toString());
                    if ("上传成功".equals(backImageUrl.getMsg())) {//判断是否上传成功
                        tempImageFIlePath = backImageUrl.getData().getUrl();
                        //在主线程上执行
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                ToastUtils.showShort(ExamStartContentActivity.this, "图片上传成功");

                                ImageView imageView77 = photoView.findViewById(R.id.imageView77);
                                imageView77.setVisibility(View.GONE);//隐藏拍照图标
                                photoView.findViewById(R.id.textView180).setVisibility(View.GONE);//隐藏正在加载
                                imageView99.setVisibility(View.VISIBLE);//显示删除图标

                                // Only type "8" stores the URL in img1; other types keep it in
                                // tempImageFIlePath.
                                if (examType.equals("8")) {
                                    //default img1
                                    setURL1(0);
                                }

                                viewClick.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        ExamStartContentChooseImgActivity.uploadFailed(ExamStartContentActivity.this, photoView);
                    }
                    loading = false;
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    ExamStartContentChooseImgActivity.uploadFailed(ExamStartContentActivity.this, photoView);
                }
            });

        }
        // Video for a type "8" option card: copied and uploaded like code 1, without the
        // three-second check.
        if (resultCode == RESULT_OK && requestCode == 11) {
            //视频上传
            viewClick.setVisibility(View.VISIBLE);
            Uri uri = data.getData();
            File videoFile = new File(getCacheDir() + "/" + time + ".mp4");
            if (!BeforeUpload(true, uri, videoFile)) {
                return;
            }
            TextView loadText = videoView.findViewById(R.id.tv_hint_take);
            loadText.setText("正在上传,请稍后");
            loadText.setTextColor(getColor(R.color.white));
            loadText.setVisibility(View.VISIBLE);
            loading = true;
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoFile.getAbsolutePath());
            ImageView ivCover = videoView.findViewById(R.id.iv_cover);
            ivCover.setImageResource(R.drawable.movieplacer);
            //上传视频到服务器
            RequestBody requestBodyVideo = RequestBody.create(videoFile, MediaType.parse("video/*"));
            MultipartBody imgBodyVideo = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", videoFile.getName(), requestBodyVideo)
                    .build();
            OkHttpClient okHttpClientVideo = new OkHttpClient();//初始化okhttp
            Request requestVideo = new Request.Builder()
                    .url(GetHttpsByte.prefix + "/api/common/upload_vid")
                    .post(imgBodyVideo)
                    .build();
            // UploadResultCallback gets this activity, the cover view and the request body.
            okHttpClientVideo.newCall(requestVideo).enqueue(new UploadResultCallback(this, ivCover, imgBodyVideo));

        }
    }

    public void fenNullToast() {
        // Each type gets its own hint for a missing score; any type outside "0" to "8" shows
        // nothing.
        if ("4".equals(examType))
            ToastUtils.showShort(ExamStartContentActivity.this, "请先计算BMI指数");
        else if ("5".equals(examType))
            ToastUtils.showShort(ExamStartContentActivity.this, "请先计算臂长比例");
        else if ("6".equals(examType))
            ToastUtils.showShort(ExamStartContentActivity.this, "请先计算身长比例");
        else if ("0".equals(examType))
            ToastUtils.showShort(ExamStartContentActivity.this, "请选择一个选项");
        else if ("1".equals(examType))
            ToastUtils.showShort(ExamStartContentActivity.this, "请选择一个选项");
        else if ("2".equals(examType))
            ToastUtils.showShort(ExamStartContentActivity.this, "请选择一个选项");
        else if ("3".equals(examType))
            ToastUtils.showShort(ExamStartContentActivity.this, "请选择一个选项");
        else if ("7".equals(examType))
            ToastUtils.showShort(ExamStartContentActivity.this, "请填写分数");
        else if ("8".equals(examType))
            ToastUtils.showShort(ExamStartContentActivity.this, "请选择");


    }

    /**
     * The reply of an upload. An empty or non-JSON body (e.g. a gateway's error page) reads as a
     * reply without msg, that is, as a failed upload.
     */
    static BackImageUrl uploadReply(String body) {
        BackImageUrl reply = null;
        try {
            reply = new Gson().fromJson(body, BackImageUrl.class);
        } catch (JsonParseException e) {
            // not JSON: no reply
        }
        return reply == null ? new BackImageUrl() : reply;
    }

    /**
     * Rebuilds one answer string from the latest upload. Case 0 writes tempImageFIlePath into img1
     * and case 1 writes tempVideoFilePath into courseware_url1. Both are comma-separated lists of
     * "optionId|url" entries, and each optionId keeps only one entry. Cases 2 and 3 overwrite img2
     * or img3 with the bare URL, with no optionId prefix. Any other slot leaves every field
     * unchanged.
     */
    public void setURL1(int slot) {
        //img1-3
        String jsonimg = "";
        switch (slot) {
            case 0:

                // Example: img1 "3|a,5|b", optionId "3" and new URL "c" drop "3|a" and give
                // "5|b,3|c". An entry without "|" is compared as a whole.
                if (!TextUtils.isEmpty(img1)) {
                    for (String yuan : img1.split(",")) {
                        String itemId = yuan.split("\\|")[0];
                        if (!itemId.equals(ExamStartContentActivity.optionId)) {
                            jsonimg = jsonimg + yuan + ",";
                        }
                    }
                    jsonimg = jsonimg + ExamStartContentActivity.optionId + "|" + tempImageFIlePath;
                    img1 = jsonimg;
                } else {
                    // An empty img1 gives a single entry, such as "3|c".
                    jsonimg = ExamStartContentActivity.optionId + "|" + tempImageFIlePath;
                    img1 = img1 + jsonimg;
                }

                Log.e(TAG, "img1--new" + ": " + img1);
                break;
            case 1:
                /**
                 * 上传视频使用
                 */
                if (!TextUtils.isEmpty(courseware_url1)) {
                    // Same replace-or-append as case 0, for the video list and tempVideoFilePath.
                    for (String yuan : courseware_url1.split(",")) {
                        String itemId = yuan.split("\\|")[0];
                        if (!itemId.equals(ExamStartContentActivity.optionId)) {
                            jsonimg = jsonimg + yuan + ",";
                        }
                    }
                    jsonimg = jsonimg + ExamStartContentActivity.optionId + "|" + tempVideoFilePath;
                    courseware_url1 = jsonimg;
                } else {
                    jsonimg = ExamStartContentActivity.optionId + "|" + tempVideoFilePath;
                    courseware_url1 = courseware_url1 + jsonimg;
                }

                Log.e(TAG, "courseware_url1~: " + courseware_url1);

                break;
            case 2:
                // Slots 2 and 3 hold a bare URL, without an option id.
                img2 = tempImageFIlePath;

                break;
            case 3:
                img3 = tempImageFIlePath;

                break;
        }

    }

    /**
     * Copies the content at uri into videoFile in chunks of 1,024,000 bytes until read() returns
     * -1. It does nothing when isVideo is false. When the copy fails it lifts the overlay, asks for
     * a new recording and returns false, so nothing is uploaded.
     */
    public boolean BeforeUpload(boolean isVideo, Uri uri, File videoFile) {
        if (isVideo) {
            //把选中的视频复制到本地文件
            ContentResolver contentResolver = getContentResolver();
            try {
                InputStream inputStream = contentResolver.openInputStream(uri);
                FileOutputStream fileOutputStream = new FileOutputStream(videoFile);
                byte[] bytes = new byte[1024000];
                int count = 0;
                // Each read writes exactly the bytes returned, so a short final read is copied
                // without padding.
                while ((count = inputStream.read(bytes)) > -1) {
                    fileOutputStream.write(bytes, 0, count);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                viewClick.setVisibility(View.GONE);
                ToastUtils.showShort(this, "视频保存失败,请重新录制");
                return false;
            }
        }
        return true;
    }

    public void LoadSuccess(String url, boolean isVideo) {
        // Cleared before anything else, so change() can submit as soon as the URL is stored.
        loading = false;

        if (isVideo) {
            //加载成功逻辑
            ImageView ivCover = videoView.findViewById(R.id.iv_cover);
            ImageView ivTake = videoView.findViewById(R.id.iv_take);
            String filePath = getCacheDir() + "/" + time + ".mp4";
            // Set here on the calling thread; the view updates are queued on the UI thread.
            tempVideoFilePath = url;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    videoView.findViewById(R.id.tv_hint_take).setVisibility(View.GONE);
                    ivTake.setVisibility(View.VISIBLE);
                    ivTake.setImageResource(R.drawable.img_play_white);
                    videoView.findViewById(R.id.iv_del).setVisibility(View.VISIBLE);
                    // The cover stops reacting to taps once a video is uploaded.
                    ivCover.setOnClickListener(null);
                    ivCover.setClickable(false);
                    viewClick.setVisibility(View.GONE);
                    // Type "8" adds the URL to courseware_url1 under the current optionId.
                    if (examType.equals("8")) {
                        setURL1(1);
                    }
                }
            });
        }
    }

    public void Upload(boolean isVideo, String data) {
        // loading is cleared whatever the reply is.
        loading = false;
        if (isVideo) {
            BackImageUrl reply = uploadReply(data);
            ImageView ivCover = videoView.findViewById(R.id.iv_cover);
            String filePath = getCacheDir() + "/" + time + ".mp4";
            // Only the exact success message counts; LoadSuccess then stores the returned URL.
            if ("上传成功".equals(reply.getMsg())) {
                LoadSuccess(reply.getData().getUrl(), isVideo);
            } else {
                //加载失败逻辑
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView tv_hint_take = videoView.findViewById(R.id.tv_hint_take);
                        tv_hint_take.setText("上传失败");
                        tv_hint_take.setTextColor(getColor(R.color.white));
                        tv_hint_take.setVisibility(View.VISIBLE);
                        // The empty listener keeps the cover clickable without any action after a
                        // failed upload.
                        ivCover.setOnClickListener(v -> {
                        });
                    }

                });
            }
        }
    }

    /**
     * Prepares the video tile videoView for the saved answer video. The delete icon appears only
     * when isVideo is true. iv_take and tv_hint_take are looked up on the activity, not on cl_take.
     */
    public void setVideoSource(HandlerThread handlerThread, boolean isVideo) {
        {
            ConstraintLayout cl_take = videoView;
            // This handler runs on handlerThread's looper, so the remote read stays off the main
            // thread.
            Handler handler1 = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (1 == msg.what) {
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        try {
                            // Reads the saved log's video URL with empty headers; any
                            // RuntimeException, such as no network, leaves the tile as it is.
                            mediaMetadataRetriever.setDataSource(ExamBriefListActivity.examPostedList.getData().getLog().get(log).getCourseware_url1(), new HashMap<>());
                        } catch (RuntimeException e) {
                            // 无网络或读不到视频：封面保持原样
                            return;
                        }
                        ImageView imageViewCover = cl_take.findViewById(R.id.iv_cover);
                        // Views are updated through the main-looper handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = null;
                                try {
                                    // Frame extraction needs API 28; below that bitmap stays null
                                    // and the tile is not changed.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                        bitmap = mediaMetadataRetriever.getFrameAtIndex(1);
                                    }
                                    ImageView imageViewPlay = ExamStartContentActivity.this.findViewById(R.id.iv_take);
                                    TextView tv_hint_take = ExamStartContentActivity.this.findViewById(R.id.tv_hint_take);
                                    if (null != bitmap) {
                                        imageViewCover.setImageResource(R.drawable.movieplacer);
                                        tv_hint_take.setVisibility(View.GONE);
                                        imageViewPlay.setVisibility(View.VISIBLE);
                                        imageViewPlay.setImageResource(R.drawable.img_play_white);
                                    }
                                } catch (NoSuchMethodError e) {
                                }
                            }
                        });
                    }
                }
            };

            Message message = Message.obtain();
            message.what = 1;
            // The work starts with a single message of what 1.
            handler1.sendMessage(message);

            // onCreate passes true, so the saved video gets a delete icon leading to the confirm
            // page.
            if (isVideo) {
                ImageView imageViewDel = cl_take.findViewById(R.id.iv_del);
                imageViewDel.setVisibility(View.VISIBLE);

                imageViewDel.setOnClickListener(v -> {
                    Intent intent = new Intent(v.getContext(), ExamStartContentDelConfirmActivity.class);
                    intent.putExtra("video", "1");
                    v.getContext().startActivity(intent);
                });
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A player in floating-window mode keeps playing when the page pauses.
        if (mSuperPlayerView != null && mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released, and reset unless it is floating.
        if (mSuperPlayerView != null) {
            mSuperPlayerView.release();
            if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView.resetPlayer();
            }

            // Removing mCounter stops the 1.5 s repost of the watermark.
            if (mHander != null) {
                mHander.removeCallbacks(mCounter);
            }
        }
    }
}
