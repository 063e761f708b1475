/*
 * Fills the exam list from the static BeginTestListActivity.examList, one card per exam, or a
 * single no-data row when the holder, its data or its list is missing or empty. Each card shows
 * title, question count, total score, money and level, and its image and background are picked
 * from the exam type id and the level. Tapping a card opens BeginTestChooseDialog with the exam
 * id, BeginTestListActivity.studentId and a from value of "1".
 */
package com.obdedor.xingyikaojiao.adapter;

import static android.content.ContentValues.TAG;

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

import com.obdedor.xingyikaojiao.BeginTestChooseDialog;
import com.obdedor.xingyikaojiao.BeginTestListActivity;
import com.obdedor.xingyikaojiao.R;
import com.obdedor.xingyikaojiao.entity.ExamListData;
import com.obdedor.xingyikaojiao.tool.RotateTextView;

/**
 * 开始测试列表项适配器
 */
public class BeginTestListContentAdapter extends RecyclerView.Adapter<BeginTestListContentAdapter.ViewHolder> {


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is an exam card; type 1 is the no-data row, whose only bound view is txtNoData.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_begin_test_content, parent, false);
            return new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_no_data, parent, false);
            return new ViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Branches on getItemViewType, so the views it fills match the layout inflated for this
        // holder's type.
        if (getItemViewType(position) == 0) {
            holder.title.setText(BeginTestListActivity.examList.getData().get(position).getTitle());
            holder.count.setText("题数: " + BeginTestListActivity.examList.getData().get(position).getNum());
            holder.totalScore.setText("总分: " + BeginTestListActivity.examList.getData().get(position).getFen());
            holder.value.setText(BeginTestListActivity.examList.getData().get(position).getMoney());
            holder.level.setText(BeginTestListActivity.examList.getData().get(position).getLevel());
            // Type id "2" uses background9 and three level colors; any other id uses main10 and
            // has colors only for 小学 and 初中. A level with no match leaves the background as the
            // view already had it, e.g. type "1" with level 高中 keeps its earlier drawable.
            if (BeginTestListActivity.examList.getData().get(position).getC_exam_type_id().equals("2")) {
                holder.ground.setImageResource(R.drawable.background9);
                if ("小学".equals(BeginTestListActivity.examList.getData().get(position).getLevel())) {
                    holder.background.setBackgroundResource(R.drawable.background7);
                } else if ("初中".equals(BeginTestListActivity.examList.getData().get(position).getLevel())) {
                    holder.background.setBackgroundResource(R.drawable.background6);
                } else if ("高中".equals(BeginTestListActivity.examList.getData().get(position).getLevel())) {
                    holder.background.setBackgroundResource(R.drawable.background8);
                }
            } else {
                holder.ground.setImageResource(R.drawable.main10);
                if ("小学".equals(BeginTestListActivity.examList.getData().get(position).getLevel())) {
                    holder.background.setBackgroundResource(R.drawable.background4);
                } else if ("初中".equals(BeginTestListActivity.examList.getData().get(position).getLevel())) {
                    holder.background.setBackgroundResource(R.drawable.background3);
                }
            }
            // Logs the bound exam under the TAG imported from ContentValues.
            Log.d(TAG, "onBindViewHolder: " + BeginTestListActivity.examList.getData().get(position).toString());
            // 添加选择场次按钮点击事件
            holder.select.setOnClickListener(view -> {
                Intent intent = new Intent(view.getContext(), BeginTestChooseDialog.class);
                // The listener reads examList at the captured position when tapped, not when
                // bound.
                intent.putExtra("examId", BeginTestListActivity.examList.getData().get(position).getId());
                intent.putExtra("studentId", BeginTestListActivity.studentId);
                intent.putExtra("from", "1");
                view.getContext().startActivity(intent);
            });
        } else {
            holder.txtNoData.setText("暂无数据");
        }
    }

    @Override
    public int getItemCount() {
        // getItemCount and getItemViewType share this empty test; if they differed, an empty list
        // could be bound as an exam card with no data behind it.
        if (BeginTestListActivity.examList == null || BeginTestListActivity.examList.getData() == null || BeginTestListActivity.examList.getData().size() <= 0)
            return 1;
        return BeginTestListActivity.examList.getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        if (BeginTestListActivity.examList == null || BeginTestListActivity.examList.getData() == null || BeginTestListActivity.examList.getData().size() <= 0)
            return 1;
        return 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView count;
        TextView totalScore;
        TextView value;
        RotateTextView level;
        ConstraintLayout select;
        ImageView ground;
        ConstraintLayout background;
        TextView txtNoData;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textView104);
            count = itemView.findViewById(R.id.textView105);
            totalScore = itemView.findViewById(R.id.textView106);
            value = itemView.findViewById(R.id.textView107);
            // The level badge is a RotateTextView, set with the level text.
            level = itemView.findViewById(R.id.rotate);
            select = itemView.findViewById(R.id.beginTestConstraintLayout);
            ground = itemView.findViewById(R.id.imageView51);
            background = itemView.findViewById(R.id.beginTestConstraintLayout);
            txtNoData = itemView.findViewById(R.id.txtNoData);
        }
    }
}
