/*
 * Lists verified teachers from the static AdminUserPartActivity.checkedTeachers, one row per
 * entry, showing the teacher name and an avatar loaded by Glide. Tapping a row stores its position
 * in AdminUserPartCheckedTeachersActivity.selectedPosition and then starts
 * AdminUserPartSelectedCheckedTeacherActivity. getItemCount returns 0 while the list or its data
 * is null, so binding, which reads the list without checks, never runs in that state.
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
import com.obdedor.xingyikaojiao.AdminUserPartActivity;
import com.obdedor.xingyikaojiao.AdminUserPartCheckedTeachersActivity;
import com.obdedor.xingyikaojiao.AdminUserPartSelectedCheckedTeacherActivity;
import com.obdedor.xingyikaojiao.R;

//已认证老师的适配器
public class AdminUserPartCheckedTeachersAdapter extends RecyclerView.Adapter<AdminUserPartCheckedTeachersAdapter.ViewHolder> {

    @NonNull
    @Override
    public AdminUserPartCheckedTeachersAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdminUserPartCheckedTeachersAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_user_mychild_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdminUserPartCheckedTeachersAdapter.ViewHolder holder, final int position) {
        holder.name.setText(AdminUserPartActivity.checkedTeachers.getData().get(position).getTeacher_name());
        // Glide shows mainreport0 while the image loads and keeps it if the load fails. That way a
        // recycled row never keeps the previous teacher's avatar.
        Glide.with(holder.itemView.getContext())
                .load(AdminUserPartActivity.checkedTeachers.getData().get(position).getNick_img())
                .placeholder(R.drawable.mainreport0)
                .error(R.drawable.mainreport0)
                .into(holder.image);
        holder.child.setOnClickListener((ev)->{
            Intent intent = new Intent(ev.getContext(), AdminUserPartSelectedCheckedTeacherActivity.class);
            // The index goes to the next screen through the static selectedPosition before it
            // starts, not through the Intent. It is the position captured at bind time.
            AdminUserPartCheckedTeachersActivity.selectedPosition = position;
            ev.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // Null list or null data gives 0 rows. Five loaded teachers give five rows, bound at
        // positions 0 to 4.
        return AdminUserPartActivity.checkedTeachers != null && AdminUserPartActivity.checkedTeachers.getData() != null ? AdminUserPartActivity.checkedTeachers.getData().size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout child;
        TextView name;
        ImageView image;

        public ViewHolder(@NonNull View v) {
            super(v);
            // The row layout is the same one used for the unchecked-teacher list, so these ids
            // must stay shared between both adapters.
            child = v.findViewById(R.id.constrainlayout15);
            name = v.findViewById(R.id.textView53);
            image = v.findViewById(R.id.imageView31);
        }
    }
}
