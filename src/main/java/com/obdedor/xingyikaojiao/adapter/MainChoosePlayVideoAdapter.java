/*
 * Lists exams stored in MainChoosePlayVideoActivity.examList, or a single "no data" row when that
 * list is null or empty. getItemCount and getItemViewType test the same condition, so a non-empty
 * list yields only type 0 rows and an empty one yields exactly one type 1 row. Each exam row shows
 * the title, question count, total score and a rotated level label, and picks its picture by exam
 * type. Its start area opens ExamStartVideoActivity with the exam's id and title and a flag of
 * "1".
 */
package com.obdedor.xingyikaojiao.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.ExamStartVideoActivity;
import com.obdedor.xingyikaojiao.MainChoosePlayVideoActivity;
import com.obdedor.xingyikaojiao.R;
import com.obdedor.xingyikaojiao.tool.RotateTextView;

public class MainChoosePlayVideoAdapter extends RecyclerView.Adapter<MainChoosePlayVideoAdapter.ViewHolder> {
    private static final String TAG = "ContentValues";

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 0 inflates the exam card, and any other type inflates the no-data layout, where
        // only txtNoData is found and the exam fields stay null.
        if (viewType == 0) {
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_choose_play_video, viewGroup, false));
        } else {
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_no_data, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Binding branches on the view type so that the exam fields are touched only when examList
        // has entries.
        if (getItemViewType(i) == 0) {
            viewHolder.title.setText(MainChoosePlayVideoActivity.examList.getData().get(i).getTitle());
            viewHolder.count.setText("题数: " + MainChoosePlayVideoActivity.examList.getData().get(i).getNum());
            viewHolder.totalScore.setText("总分: " + MainChoosePlayVideoActivity.examList.getData().get(i).getFen());
            // Next, the exam type id picks the picture: the string "2" gives background9, and any
            // other value gives main10.
            viewHolder.rotate.setText(MainChoosePlayVideoActivity.examList.getData().get(i).getLevel());
            //判断考试类型
            if (MainChoosePlayVideoActivity.examList.getData().get(i).getC_exam_type_id().equals("2")) {
                viewHolder.image.setImageResource(R.drawable.background9);
            } else {
                viewHolder.image.setImageResource(R.drawable.main10);
            }
            Log.d(TAG, "onBindViewHolder: " + MainChoosePlayVideoActivity.examList.getData().get(i).toString());
            // The listener captures i when the row is bound and reads examList only when tapped,
            // so the extras come from whatever entry sits at that index at click time.
            viewHolder.select.setOnClickListener(view -> {
                Intent intent = new Intent(view.getContext(), ExamStartVideoActivity.class);
                intent.putExtra("cExamId", MainChoosePlayVideoActivity.examList.getData().get(i).getId());
                intent.putExtra("title", MainChoosePlayVideoActivity.examList.getData().get(i).getTitle());
                intent.putExtra("flag", "1");
                view.getContext().startActivity(intent);
            });
        } else {
            viewHolder.txtNoData.setText("暂无数据");
        }
    }

    @Override
    public int getItemCount() {
        // For example, 4 exams give 4 rows, while a null or empty list gives 1 row for the
        // placeholder.
        if (MainChoosePlayVideoActivity.examList != null && MainChoosePlayVideoActivity.examList.getData() != null && MainChoosePlayVideoActivity.examList.getData().size() > 0) {
            return MainChoosePlayVideoActivity.examList.getData().size();
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // This uses the same condition as getItemCount, which keeps the count and the types in
        // step: either n exam rows or one placeholder row.
        if (MainChoosePlayVideoActivity.examList != null && MainChoosePlayVideoActivity.examList.getData() != null && MainChoosePlayVideoActivity.examList.getData().size() > 0) {
            return 0;
        }
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView count;
        TextView totalScore;
        TextView value;
        ImageView image;
        ConstraintLayout select;
        TextView txtNoData;
        //旋转文本
        RotateTextView rotate;

        public ViewHolder(@NonNull View view) {
            super(view);
            title = view.findViewById(R.id.textView104);
            count = view.findViewById(R.id.textView105);
            totalScore = view.findViewById(R.id.textView106);
            value = view.findViewById(R.id.textView107);
            image = view.findViewById(R.id.imageView51);
            select = view.findViewById(R.id.beginTestConstraintLayout);
            rotate = view.findViewById(R.id.rotate);
            txtNoData = view.findViewById(R.id.txtNoData);
        }
    }
}
