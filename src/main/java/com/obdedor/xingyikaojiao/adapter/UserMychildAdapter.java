/*
 * Lists the students in MainActivity.students by name and avatar, or shows a single "暂无学员" row
 * when there are none. getItemCount and getItemViewType check the shared list in the same way, so
 * they always agree. Tapping a student opens UserMychildDetailActivity, but only once the data
 * kept alongside the students has caught up with the list.
 */
package com.obdedor.xingyikaojiao.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obdedor.xingyikaojiao.MainActivity;
import com.obdedor.xingyikaojiao.R;
import com.obdedor.xingyikaojiao.UserMychildDetailActivity;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;

public class UserMychildAdapter extends RecyclerView.Adapter<UserMychildAdapter.ViewHolder> {

    /**
     * Used for both layouts. Only the views that exist in the inflated layout are found, and those
     * are the only ones the bind touches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout child;
        TextView name, txtNoData;
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            child = itemView.findViewById(R.id.constrainlayout15);
            name = itemView.findViewById(R.id.textView53);
            image = itemView.findViewById(R.id.imageView31);
            txtNoData = itemView.findViewById(R.id.txtNoData);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        if(viewType==0) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_user_mychild_list, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_no_data, viewGroup, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Type 1 is the empty-state row, so only txtNoData is set on it.
        if (getItemViewType(position) == 1) {
            viewHolder.txtNoData.setText("暂无学员");
        } else {
            viewHolder.name.setText(MainActivity.students.getData().get(position).getName());
            Glide.with(viewHolder.itemView.getContext())
                    .load(MainActivity.students.getData().get(position).getNick_img())
                    .placeholder(R.drawable.mainreport0)
                    .error(R.drawable.mainreport0)
                    .into(viewHolder.image);
            viewHolder.child.setOnClickListener(view -> {
                // The detail screen opens only when stuPositionList, students and studentsPic all
                // have the same size. Otherwise a "请稍后" toast is shown and nothing opens. For
                // example, 3 students with only 2 pictures block the tap.
                if (MainActivity.stuPositionList.size() == MainActivity.students.getData().size()  && MainActivity.students.getData().size() == MainActivity.studentsPic.size()) {
                    Intent intent = new Intent(view.getContext(), UserMychildDetailActivity.class);
                    intent.putExtra("id", MainActivity.students.getData().get(position).getId());
                    // The position is passed as a String under "num", alongside the student id.
                    intent.putExtra("num", String.valueOf(position));
                    view.getContext().startActivity(intent);
                } else {
                    ToastUtils.showShort(view.getContext(), "请稍后");
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null wrapper, null data or an empty list give 1, which leaves room for the "暂无学员" row.
        // Otherwise the count is the number of students.
        if(MainActivity.students == null)
            return 1;
        if(MainActivity.students.getData() == null)
            return 1;
        if(MainActivity.students.getData().size() > 0) {
            return MainActivity.students.getData().size();
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type: 0 while students exist and 1 otherwise, whatever the
        // position.
        if (MainActivity.students == null)
            return 1;
        if (MainActivity.students.getData() == null)
            return 1;
        if (MainActivity.students.getData().size() > 0) {
            return 0;
        } else {
            return 1;
        }
    }
}
