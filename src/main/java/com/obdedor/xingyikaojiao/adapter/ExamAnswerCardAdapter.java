/*
 * Draws the answer card as numbered cells, one per question in
 * ExamBriefListActivity.examStartList, colored from ExamAnswerCardActivity.colors. Tapping a cell
 * opens ExamStartContentActivity at that question and closes the card. colors must hold at least
 * as many entries as there are questions, since each position indexes it directly.
 */
package com.obdedor.xingyikaojiao.adapter;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.ExamAnswerCardActivity;
import com.obdedor.xingyikaojiao.ExamBriefListActivity;
import com.obdedor.xingyikaojiao.ExamStartContentActivity;
import com.obdedor.xingyikaojiao.R;

//答案卡题目数字adapter
// 答题卡小题的adapter
public class ExamAnswerCardAdapter extends RecyclerView.Adapter<ExamAnswerCardAdapter.ViewHolder> {

    @NonNull
    @Override
    public ExamAnswerCardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_exam_answer_card_number, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ExamAnswerCardAdapter.ViewHolder holder, int position) {
        // 如果已经做过，则是1；做过为黄色，未做过为灰色
        holder.number.setText(String.valueOf(position + 1));
        // Only the value 1 gives the yellow image; any other value gives gray.
        if (1 == ExamAnswerCardActivity.colors.get(position)) {
            holder.color.setImageResource(R.drawable.answercardyellow);
        } else {
            holder.color.setImageResource(R.drawable.answercardgray);
        }
        holder.color.setOnClickListener(view -> {
            // position指示了当前点击的题号
            Intent intent = new Intent(view.getContext(), ExamStartContentActivity.class);
            // Passes the zero-based index as a string, so the third cell, which shows "3", sends
            // "2".
            intent.putExtra("num", String.valueOf(position));
            Log.e(TAG, "onBindViewHolder: "+position );
            // The context is cast to Activity and finished right after starting, so the answer
            // card does not stay beneath the question screen.
            view.getContext().startActivity(intent);
            ((Activity)view.getContext()).finish();
        });
    }

    // itemCount值要根据数据项控制，没有数据时需判空，否则会导致空指针异常
    @Override
    public int getItemCount() {
        // A null list or null data gives no cells; otherwise the count is the size of the exam
        // list inside the data.
        if (ExamBriefListActivity.examStartList == null || ExamBriefListActivity.examStartList.getData() == null)
            return 0;
        return ExamBriefListActivity.examStartList.getData().getExam().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView number;
        ImageButton color;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.textView155);
            color = itemView.findViewById(R.id.imageButton8);
        }
    }
}
