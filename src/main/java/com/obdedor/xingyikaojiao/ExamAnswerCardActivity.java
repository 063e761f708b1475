/*
 * Builds the answer-card grid for the current exam. Each question gets a mark: 1 if the posted log
 * has an entry with that question's id, 0 otherwise. The questions and the log both come from
 * ExamBriefListActivity's statics, which must be loaded before this screen opens. The marks go
 * into the static colors list, which is filled before the adapter is attached.
 */
package com.obdedor.xingyikaojiao;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obdedor.xingyikaojiao.adapter.ExamAnswerCardAdapter;
import com.obdedor.xingyikaojiao.entity.ExamDetailLogData;
import com.obdedor.xingyikaojiao.tool.Tools;

import java.util.ArrayList;
import java.util.List;

public class ExamAnswerCardActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_answer_card);
        //设置状态栏与背景一致
        Tools.setStatusBar(this);
        ImageButton back = findViewById(R.id.ib_title_back);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Rebuilt on every open, so marks from an earlier exam do not carry over. Its size always
        // equals the question count.
        colors = new ArrayList<>();
        int size = ExamBriefListActivity.examStartList.getData().getExam().size();
        for (int i = 0; i < size; i++){
            colors.add(0);
        }
        Log.d("TAG", "on answer card exam : "+ExamBriefListActivity.examStartList.getData().getExam().size());
        Log.d("TAG", "on answer card log : "+ExamBriefListActivity.examPostedList.getData().getLog().size());
        // Example: for questions with ids a, b and c and a log naming only b, colors becomes [0,
        // 1, 0]. Log entries with a null question id are skipped, and a duplicate entry sets the
        // same index again.
        for (ExamDetailLogData examDetailLogData : ExamBriefListActivity.examPostedList.getData().getLog()){
            if (examDetailLogData.getC_exam_ti_id()!=null){
                int questionCount = ExamBriefListActivity.examStartList.getData().getExam().size();
                for (int i = 0;i<questionCount;i++){
                    if (examDetailLogData.getC_exam_ti_id().equals(ExamBriefListActivity.examStartList.getData().getExam().get(i).getId())){
                        colors.set(i,1);
                    }
                }
            }
        }
        // Five columns, filled vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(5,StaggeredGridLayoutManager.VERTICAL));
        ExamAnswerCardAdapter examAnswerCardAdapter = new ExamAnswerCardAdapter();
        recyclerView.setAdapter(examAnswerCardAdapter);
        back.setOnClickListener((v)-> finish());
    }

    public static List<Integer> colors;
}
