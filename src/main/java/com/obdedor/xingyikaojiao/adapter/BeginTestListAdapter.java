package com.obdedor.xingyikaojiao.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.BeginTestListActivity;
import com.obdedor.xingyikaojiao.R;
import com.obdedor.xingyikaojiao.entity.ExamTypeData;

// 继承 RecyclerView 的抽象类 RecyclerView.Adapter；
// 将 Adapter 的泛型类型设为自定义的 ViewHolder
public class BeginTestListAdapter extends RecyclerView.Adapter<BeginTestListAdapter.ViewHolder> {

    @NonNull
    @Override
    // 使用布局 activity_begin_test_title 创建 ViewHolder
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_begin_test_title, parent, false);
        return new ViewHolder(v);
    }

    @Override
    // 通过 onCreateViewHolder 方法使用自定义的布局创建的 ViewHolder，将 ViewHolder 的内容在 onBindViewHolder 方法中进行设置；
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // If examType or its data is null, the holder stays unbound. getItemCount returns 0 in
        // that case, so normally no rows are bound.
        if (BeginTestListActivity.examType != null && BeginTestListActivity.examType.getData() != null) {
            // The two backgrounds alternate by position, so a rebound row keeps its color.
            if (position % 2 == 1)
                holder.background.setBackgroundResource(R.drawable.background5);
            else holder.background.setBackgroundResource(R.drawable.backgrond1);
            // 2.是专业考试
            if ("2".equals(BeginTestListActivity.examType.getData().get(position).getId())) {
                holder.title.setText(BeginTestListActivity.examType.getData().get(position).getTitle() + "(专业版本)");
            } else {
                holder.title.setText(BeginTestListActivity.examType.getData().get(position).getTitle());
            }
            // getNum is concatenated as it is, so a null value shows as "null".
            holder.count.setText("题库数量: " + BeginTestListActivity.examType.getData().get(position).getNum());
        }
    }

    // itemCount的值是按照 RecyclerView 展示的 item 数量设置的；
    // examType 或 getData() 为 null 时返回 0，避免 getData().size() 出错
    @Override
    public int getItemCount() {
        if (BeginTestListActivity.examType != null && BeginTestListActivity.examType.getData() != null)
            return BeginTestListActivity.examType.getData().size();
        return 0;
    }

    // 定义一个内部类 ViewHolder 继承类 RecyclerView.ViewHolder，在 ViewHolder 中定义项；
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView count;
        ConstraintLayout background;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textView102);
            count = itemView.findViewById(R.id.textView103);
            background = itemView.findViewById(R.id.backgroundConstraintLayout);
        }
    }
}
