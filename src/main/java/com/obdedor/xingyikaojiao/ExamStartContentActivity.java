package com.obdedor.xingyikaojiao;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.obdedor.xingyikaojiao.tool.Tools;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import java.io.File;
import java.util.List;
import okhttp3.OkHttpClient;

public class ExamStartContentActivity extends AppCompatActivity {
    public String logId = "";

    /**
     * The 分机 codes are the plain codes plus 10, so the last digit tells photo (0) from video (1).
     */
    public final int PU_PHOTO = 0;  //普拍照
    public final int FENJI_PHOTO = 10;  //普分机拍照
    public final int PU_VIDEO = 1;  //普视频
    public final int FENJI_VIDEO = 11;  //普分机视频
    /**
     * Static, so every instance of this activity shares one value and the last assignment wins.
     */
    public static int type = 0;
    public boolean isAnswered = false;
    public boolean isEnd = false;
    public String pageNum = "";
    public View pageview0;
    public View pageview1;
    public View pageview2;
    public View pageOption0;
    public View pageOption1;
    public static Long time;
    public String examType = "";
    public File file;
    public String mFilePath;
    public static Handler handler;

    OkHttpClient okHttpClient = new OkHttpClient();

    private SuperPlayerView mSuperPlayerView;
    private SuperPlayerModel model;
    private ConstraintLayout consTitle;
    public static ConstraintLayout videoView;
    public static ConstraintLayout photoView;
    public static List<ConstraintLayout> playIConsViews;
    public static View viewClick;
    public static String img1 = "";
    public static String img2 = "";
    public static String img3 = "";
    public static String courseware_url1 = "";
    public static String tempImageFIlePath = "";
    public static String tempVideoFilePath = "";
    public static boolean isFinish = false;
    public int imgTuSize = 1;
    private TextView txtWaterMark;

    public static TextView txtNext;
    public static String fenshu;

    public static LinearLayout content;
    public static int log;
    private boolean moveAnswer = false;

    /**
     * Created during field setup, so it is tied to the thread that builds the activity, which is
     * the main thread.
     */
    private Handler mHander = new Handler();
    public static Activity activity;

    public String waterMark = "";
    public String name = "";
    public String phone = "";

    private String TAG = "ExamStartContentActivity:---------//";
    // Moves the watermark to a random spot inside the player (or the screen) every 1.5 s.
    private Runnable mCounter = new Runnable() {
        @Override
        public void run() {
            // Width and height stay 0 until the player is laid out, so the display size is used
            // until then.
            if (mSuperPlayerView.getWidth() != 0 && mSuperPlayerView.getHeight() != 0) {
                // Subtracting the watermark's size keeps it fully inside the area, e.g. 1080 − 200
                // gives an x from the range up to 880.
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

            // Reposts itself, so the loop runs until mCounter is removed from mHander.
            mHander.postDelayed(this, 1500);
        }
    };
    public static int delImgNum = 0;
    public static boolean loading;
    public static int ImgNum8 = 0;
    public static byte[] detailPic;

    public static TextView pre;
    public static TextView nextView;

    public static int num = 0;

    public static String optionId = "";
    public static String options;

    public static int l;
    public static int t;
    public static int r;
    public static int b;

    public static int playIconsNum = 0;
    public boolean selectable;
    public String opId;

    public TextView txtAnswer;

}
