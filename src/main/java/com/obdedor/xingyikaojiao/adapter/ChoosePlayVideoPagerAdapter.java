/*
 * Shows exam types from the static MainChoosePlayVideoActivity.examType using the begin-test title
 * layout, with a title and a question-bank count per row. Row backgrounds alternate through the
 * shared static change flag, which every bind flips.
 */
package com.obdedor.xingyikaojiao.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.MainChoosePlayVideoActivity;
import com.obdedor.xingyikaojiao.R;
import com.obdedor.xingyikaojiao.entity.ExamTypeData;

public class ChoosePlayVideoPagerAdapter extends RecyclerView.Adapter<ChoosePlayVideoPagerAdapter.ViewHolder> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_begin_test_title, parent, false);
        return new ChoosePlayVideoPagerAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (MainChoosePlayVideoActivity.examType != null && MainChoosePlayVideoActivity.examType.getData() != null) {
            // The color depends on how many binds came before, not on position: starting with
            // change false, binding rows 0, 1, 2 in order gives backgrond1, background5,
            // backgrond1, and a later rebind of row 1 takes whatever value the flag was left at.
            if (MainChoosePlayVideoActivity.change)
                holder.background.setBackgroundResource(R.drawable.background5);
            else holder.background.setBackgroundResource(R.drawable.backgrond1);
            // The flag is static on the activity, so its value survives across binds and is shared
            // with any other code that flips it.
            MainChoosePlayVideoActivity.change = !MainChoosePlayVideoActivity.change;
            holder.title.setText(MainChoosePlayVideoActivity.examType.getData().get(position).getTitle());
            holder.count.setText("题库数量: " + MainChoosePlayVideoActivity.examType.getData().get(position).getNum());
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows while examType or its data is null.
        if (MainChoosePlayVideoActivity.examType != null && MainChoosePlayVideoActivity.examType.getData() != null)
            return MainChoosePlayVideoActivity.examType.getData().size();
        return 0;
    }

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
