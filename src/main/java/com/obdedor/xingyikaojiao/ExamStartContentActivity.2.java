package com.obdedor.xingyikaojiao;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.obdedor.xingyikaojiao.receiver.StatusBarUtil;
import com.obdedor.xingyikaojiao.tool.CalculateFraction;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import java.util.List;

public class ExamStartContentActivity extends AppCompatActivity {

    public TextView txtAnswer;
    public boolean selectable;

    public static String tempVideoFilePath = "";

    /**
     * Shared static state: num picks the current question, and fenshu and options hold the result
     * of the last selection, overwritten by every select method.
     */
    public static int num;
    public static String fenshu;
    public static String options;
    public static TextView pre, nextView;

    private SuperPlayerModel model = null;

    private ConstraintLayout consTitle;

    /**
     * Single choice: every slot is cleared to null, the chosen slot gets its parsed score, and
     * options becomes "add|score", e.g. add "12" and score "5" give "12|5".
     */
    public static void selectSingleOption(List<ImageView> imgSelect, List<Float> floats, ImageView selectedImageview, int selectedIndex, CalculateFraction calculateFraction, String add, View view) {
        for (ImageView imgView : imgSelect) {
            imgView.setImageResource(R.drawable.unselect);//未选中
        }
        //清空
        for (int i = 0; i < floats.size(); i++) {
            floats.set(i, null);
        }
        selectedImageview.setImageResource(R.drawable.pay1);//选中
        // num and selectedIndex must lie inside the exam and option lists, and the score string
        // must parse as a float, or this line throws.
        float v = Float.parseFloat(ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption().get(selectedIndex).getC_exam_option_score());
        floats.set(selectedIndex, v);//选中的位置赋值

        fenshu = calculateFraction.getFractionOfSingle(floats, ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption());

        options = "";
        options += add + "|" +
                ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption().get(selectedIndex).getC_exam_option_score();

    }

    /**
     * Same steps and options format as selectSingleOption.
     */
    public static void selectSingleOptionRetry(List<ImageView> imgSelect, List<Float> floats, ImageView selectedImageview, int selectedIndex, CalculateFraction calculateFraction, String add, View view) {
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
        options += add + "|" +
                ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption().get(selectedIndex).getC_exam_option_score();


    }

    //多选题
    public void onMultipleOptionTouched(final List<Float> selected, int selectedIndex, List<ImageView> imgSelect, final ConstraintLayout targetLayout, int correctSelection, CalculateFraction calculateFraction, View view) {
        // Each slot of selected is null while untouched, 0.0001f once cleared, or an option's
        // score while chosen. Only slots that are neither null nor 0.0001f are written to options,
        // so a chosen option whose score is 0 still counts as chosen.
        if (null == selected.get(selectedIndex)) {
            for (ImageView imgView : imgSelect) {
                imgView.setImageResource(R.drawable.unselect_gray);//未选中
                ConstraintLayout constraintLayout = (ConstraintLayout) imgView.getParent();
                // A listener that returns true consumes every touch, so all option rows stop
                // responding once this branch runs.
                constraintLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            }
            targetLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }

            });
            selectable = false;
            imgSelect.get(selectedIndex).setImageResource(R.drawable.pay1);//选中
            float trueAnswer = Float.parseFloat(ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption().get(correctSelection).getC_exam_option_score());
            selected.set(selectedIndex, trueAnswer);//选中的位置赋值
            // This branch fixes the score at "0.00" instead of asking calculateFraction.
            fenshu = "0.00";
            //置不选即代表选错
            for (int i = 0, len = selected.size(); i < len; i++) {
                selected.set(i, 0.0001f);

            }


            options = "";
            for (int j = 0; j < selected.size(); j++) {
                if (null != selected.get(j) && 0.0001f != selected.get(j)) {
                    // Ids come from examPostedList while scores come from examStartList, so both
                    // lists must hold the same exams and options in the same order for num and j.
                    options += (ExamBriefListActivity.examPostedList.getData().getExam().get(num).getOption().get(j).getId() + "|" +
                            ExamBriefListActivity.examPostedList.getData().getExam().get(num).getOption().get(j).getC_exam_option_score() + ",");
                }
            }

        } else if (0.0001f == selected.get(selectedIndex)) {
            for (ImageView imgView : imgSelect) {
                imgView.setImageResource(R.drawable.unselect_gray);//未选中
                ConstraintLayout constraintLayout = (ConstraintLayout) imgView.getParent();
                constraintLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            }
            targetLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            selectable = false;
            imgSelect.get(selectedIndex).setImageResource(R.drawable.pay1);//选中
            // All slots are reset first, so only the tapped slot, set next to the score of
            // correctSelection, passes the filter when options is built.
            for (int i = 0, len = selected.size(); i < len; i++) {
                selected.set(i, 0.0001f);

            }
            float trueAnswer = Float.parseFloat(ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption().get(correctSelection).getC_exam_option_score());
            selected.set(selectedIndex, trueAnswer);//选中的位置赋值
            fenshu = "0.00";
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
            for (ImageView imgView : imgSelect) {
                imgView.setImageResource(R.drawable.unselect);//未选中
                ConstraintLayout constraintLayout = (ConstraintLayout) imgView.getParent();
                // Returning false lets the touch reach the row's own handling again, and marks the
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
            // Tapping a slot that holds a score clears it back to the marker, and the remaining
            // chosen slots are rescored.
            selected.set(selectedIndex, 0.0001f);
            selectable = true;
            fenshu = calculateFraction.getFractionOfMultiF(selected, ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption());


            options = "";
            // Example: slots [3.0, 0.0001, 2.0] with option ids 7 and 9 and score strings "3" and
            // "2" give "7|3,9|2,", with a trailing comma.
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
     * Judge questions reset unchosen slots to 0f rather than null. options takes the id from
     * examPostedList and the reparsed score, so "5" becomes "5.0" and the result ends with a
     * comma, e.g. "7|5.0,".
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

        fenshu = calculateFraction.getFractionOfJudge(floats, ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption());
        options = "";
        options += ExamBriefListActivity.examPostedList.getData().getExam().get(num).getOption().get(selectedIndex).getId() + "|" +
                Float.parseFloat(ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption().get(selectedIndex).getC_exam_option_score()) + ",";

    }

    /**
     * Same steps and output as selectJudgeOption, with the index as the first argument.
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
     * fenshu is the raw score string of the chosen option and is not computed. The score is still
     * parsed to fill floats, so a non-numeric score throws here.
     */
    public static void selectSingleOptionText(List<ImageView> imgSelect, List<Float> floats, ImageView selectedImageview, int selectedIndex, String add, View view) {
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
        options += add + "|" +
                ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption().get(selectedIndex).getC_exam_option_score();

    }

    /**
     * options uses the option id from examPostedList instead of add, with no trailing comma, e.g.
     * "7|5".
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
        selectedImageview.setImageResource(R.drawable.pay1);//选中
        Log.e("options--", "onCreate: " + options);
        Log.e("fenshu---", "onCreate: " + fenshu);
        Log.e("selected---", "onCreate: " + floats);

    }

    /**
     * Playback always uses tempVideoFilePath, so it must be set before this call.
     */
    public void playSuperVideo(final ConstraintLayout constraintLayout
            , final View agreeView, final View disAgreeView
            , final SuperPlayerView mSuperPlayerView
            , String url) {
        model = new SuperPlayerModel();
        model.appId = 0;                        // 配置 AppId
        model.url = tempVideoFilePath;            // 配置播放地址
        mSuperPlayerView.play(tempVideoFilePath);
        mSuperPlayerView.setOnPlayFinishListener(new SuperPlayerView.OnPlayFinishListener() {
            @Override
            public void onPlayFinish(boolean state) {
                if (state) {
                    // The content layout is shown again only when playback ends outside full
                    // screen.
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
                // Entering full screen hides consTitle, pre, nextView and txtAnswer, so all of
                // them must be set before playback starts; agreeView and disAgreeView may be null.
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
                // Leaving full screen undoes each hide from onStartFullScreenPlay, then restores
                // the status bar.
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
}
