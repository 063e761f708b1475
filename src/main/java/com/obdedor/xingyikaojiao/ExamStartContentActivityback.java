/*
 * Shows one exam question, picked by the "num" Intent extra, with buttons to step back, open the
 * answer card, and a draggable answer-card button. Stepping back starts a new instance at num - 1
 * and finishes this one, so each question gets its own activity. The index lives in the static
 * num, which click lambdas read when they fire, after any clamping in onCreate. The drag handler
 * and the click handler share moveAnswer so that dragging the card does not also open it.
 */
package com.obdedor.xingyikaojiao;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.adapter.exam.ContentOutAdapter;
import com.obdedor.xingyikaojiao.tool.Tools;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class ExamStartContentActivityback extends AppCompatActivity {
    private String TAG = "ExamStartContentActivityback:-------//";

    private ImageButton ibBack;
    private TextView tvAnswerCard;
    private TextView tvExamLast;
    private TextView tvExamNext;
    /**
     * Static, so it is shared by all instances; the previous-button lambda reads it at click time.
     */
    public static int num;
    public boolean isEnd = false;
    public String pageNum = "";
    public String fenshu;
    public int option1 = 0;
    public int option2 = 0;
    public int option3 = 0;
    public int option4 = 0;
    public int option5 = 0;
    public int totalItem = 5;
    public boolean isMulti;
    public String options;
    public static String BMILevel;
    private RecyclerView rvExamContent;
    private ConstraintLayout consTitle;
    /**
     * Set true only on a release that ended a drag; the touch listener returns it to consume that
     * release, and the card's click listener also checks it.
     */
    private boolean moveAnswer = false;
    /**
     * Card edges from the latest move event, already clamped to the screen limits.
     */
    public static int l ;
    public static int t;
    public static int r;
    public static int b;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_start_content_back);
        Tools.setStatusBar(this);
        ibBack = findViewById(R.id.ib_title_back);
        tvAnswerCard = findViewById(R.id.tv_answer_card);
        tvExamLast = findViewById(R.id.tv_last);
        tvExamNext = findViewById(R.id.tv_next);
        rvExamContent = findViewById(R.id.rv_exam_content);


        rvExamContent.setLayoutManager(new LinearLayoutManager(this));
        rvExamContent.setAdapter(new ContentOutAdapter());

        RefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setHeaderHeight(50.0f);
        refreshLayout.setFooterHeight(100.0f);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setReboundDuration(500);

        // Integer.parseInt throws NumberFormatException if the extra is missing or not a decimal
        // string, so every starter of this screen must pass it.
        num = Integer.parseInt(getIntent().getStringExtra("num"));


        // Last question of examStartList: with 5 questions, num 4 gives 4 + 1 == 5.
        if ((num + 1) == ExamBriefListActivity.examStartList.getData().getExam().size()) {
            tvExamNext.setText("完成");
        }

        // On the first question the button is only greyed and gets no listener, so taps do
        // nothing.
        if (num == 0) {
            tvExamLast.setBackgroundResource(R.color.graylight);
        } else {
            tvExamLast.setOnClickListener(v -> {
                Intent intent1 = new Intent(v.getContext(), ExamStartContentActivityback.class);
                intent1.putExtra("num", String.valueOf(num - 1));
                startActivity(intent1);
                finish();
            });
            tvExamLast.setBackgroundResource(R.color.black);
        }

        // 最后一题
        if (ExamBriefListActivity.examPostedList != null) {
            if (ExamBriefListActivity.examPostedList.getData() != null) {
                // Clamps num at or past the end of the posted exam: with 3 posted questions and
                // num 5, num becomes 2, pageNum "3" and isEnd true; otherwise pageNum stays empty.
                if (num + 1 >= ExamBriefListActivity.examPostedList.getData().getExam().size()) {
                    num = (ExamBriefListActivity.examPostedList.getData().getExam().size() - 1);
                    tvExamNext.setText("完成");
                    isEnd = true;
                    pageNum = String.valueOf(num + 1);
                }
                Log.e(TAG, ExamBriefListActivity.examPostedList.toString());
            }
        }



        ibBack.setOnClickListener(v -> {
            finish();
        });
        // A view keeps one click listener, so this one is replaced by the one set below.
        tvAnswerCard.setOnClickListener(v -> {
            startActivity(new Intent(v.getContext(), ExamAnswerCardActivity.class));
        });


        // 答题卡
        tvAnswerCard.setOnClickListener(v -> {
            if (!moveAnswer) {
                startActivity(new Intent(v.getContext(), ExamAnswerCardActivity.class));
                finish();
            }
        });

        // 屏幕大小
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int screenWidth = metric. widthPixels;     // 屏幕宽度（像素）
        // Raw touch coordinates include the status bar, so its height is taken off the limit for
        // the card's bottom edge.
        int screenHeight = metric. heightPixels - Tools.getStatusBarHeight(this);   // 屏幕高度（像素） - 状态栏高度
        // 答题卡移动
        tvAnswerCard.setOnTouchListener(new View.OnTouchListener() {
            // Gesture state kept across events: press point and time from ACTION_DOWN, and the
            // last pointer point, so each move step is relative to the previous event.
            int DownX;// 按下的坐标x
            int DownY;
            int X;
            int Y = 0;
            int lastX;// 上次移动后的坐标x
            int lastY;

            long currentMS = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_UP: // 移动结束
                        // A release is a drag only if the press lasted over 50 ms and the pointer
                        // moved: a 300 ms press that moved 40 px suppresses the click, a 30 ms tap
                        // does not.
                        long differentMS = System.currentTimeMillis() - currentMS;
                        // 时间长且位移不为0时，设置不可点击
                        X = Math.abs((int) event.getRawX() - DownX);
                        Y = Math.abs((int) event.getRawY() - DownY);
                        DownX = (int) event.getRawX();
                        DownY = (int) event.getRawX();
                        if (differentMS > 50 && (X > 0 || Y > 0)) {
                            moveAnswer = true;
                        } else {
                            moveAnswer = false;
                        }
                        break;
                    case MotionEvent.ACTION_DOWN: // 按下动作
                        moveAnswer = false;
                        DownX = (int) event.getRawX();
                        DownY = (int) event.getRawY();
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        currentMS = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE: // 移动动作
                        moveAnswer = false;

                        int dx = (int) event.getRawX() - lastX;// 移动的横坐标
                        int dy = (int) event.getRawY() - lastY;

                        r = v.getRight() + dx;
                        l = v.getLeft() + dx;
                        b = v.getBottom() + dy;
                        t = v.getTop() + dy;

                        // Keeps the card within left 0, right screenWidth, top 200 px and bottom
                        // screenHeight, moving the opposite edge to keep its size: card width 200
                        // and l = -30 give l = 0, r = 200.
                        if (l < 0) {
                            l = 0;
                            r = l + v.getWidth();
                        }
                        if (r > screenWidth){
                            r = screenWidth;
                            l = r - v.getWidth();
                        }
                        if (t < 200) {
                            t = 200;
                            b = t + v.getHeight();
                        }
                        if (b > screenHeight) {
                            b = screenHeight;
                            t = b - v.getHeight();
                        }
                        v.layout(l, t, r, b);

                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        break;
                }
                // Down and move always return false; true after a drag release consumes it so no
                // click fires.
                return moveAnswer;
            }
        });

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
