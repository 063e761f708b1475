/*
 * Lists teachers awaiting review from the static AdminUserPartActivity.uncheckedTeachers. Avatars
 * come as raw image bytes from the parallel list uncheckedTeachersPic, matched to each teacher by
 * index. Tapping a row stores its position in
 * AdminUserPartUncheckedTeachersActivity.selectedPosition, logs that index and the matching entry,
 * then starts AdminUserPartSelectedUncheckedTeacherActivity. getItemCount returns 0 while the
 * teacher list or its data is null, so binding only happens once it is loaded.
 */
package com.obdedor.xingyikaojiao.adapter;

import static android.content.ContentValues.TAG;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.AdminUserPartActivity;
import com.obdedor.xingyikaojiao.AdminUserPartSelectedUncheckedTeacherActivity;
import com.obdedor.xingyikaojiao.AdminUserPartUncheckedTeachersActivity;
import com.obdedor.xingyikaojiao.R;

//待审核老师的适配器
public class AdminUserPartUncheckedTeachersAdapter extends RecyclerView.Adapter<AdminUserPartUncheckedTeachersAdapter.ViewHolder>{

    @NonNull
    @Override
    public AdminUserPartUncheckedTeachersAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdminUserPartUncheckedTeachersAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_user_mychild_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdminUserPartUncheckedTeachersAdapter.ViewHolder holder, final int position) {
        holder.name.setText(AdminUserPartActivity.uncheckedTeachers.getData().get(position).getTeacher_name());

        // The image is only touched when the picture list exists and has exactly one entry per
        // teacher. Otherwise the empty branch leaves the ImageView as it was: the layout default,
        // or a recycled row's earlier avatar.
        if (AdminUserPartActivity.uncheckedTeachersPic == null || AdminUserPartActivity.uncheckedTeachersPic.size() != AdminUserPartActivity.uncheckedTeachers.getData().size()) {
        }else if(2000>AdminUserPartActivity.uncheckedTeachersPic.get(position).length) {
            holder.image.setImageResource(R.drawable.mainreport0);
            } else {
                holder.image.setImageBitmap(BitmapFactory.decodeByteArray(AdminUserPartActivity.uncheckedTeachersPic.get(position), 0, AdminUserPartActivity.uncheckedTeachersPic.get(position).length));
            }
        holder.child.setOnClickListener((ev)->{
            Intent intent = new Intent(ev.getContext(), AdminUserPartSelectedUncheckedTeacherActivity.class);
            // The selected index goes to the next screen through the static selectedPosition, not
            // through the Intent.
            AdminUserPartUncheckedTeachersActivity.selectedPosition = position;
            // Both log lines run before the screen starts. The second reads the list at the stored
            // index, so it depends on the list still holding that entry when tapped.
            Log.d(TAG, "onBindViewHolder: "+ AdminUserPartUncheckedTeachersActivity.selectedPosition);
            Log.d(TAG, "onBindViewHolder: "+AdminUserPartActivity.uncheckedTeachers.getData().get(AdminUserPartUncheckedTeachersActivity.selectedPosition).toString());
            ev.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // Null list or data gives no rows. Otherwise there is one row per teacher, whether or not
        // the picture list is loaded.
        return AdminUserPartActivity.uncheckedTeachers != null && AdminUserPartActivity.uncheckedTeachers.getData() != null ? AdminUserPartActivity.uncheckedTeachers.getData().size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout child;
        TextView name;
        ImageView image;

        public ViewHolder(@NonNull View v) {
            super(v);
            child = v.findViewById(R.id.constrainlayout15);
            name = v.findViewById(R.id.textView53);
            image = v.findViewById(R.id.imageView31);
        }
    }
}
