/*
 * Lists schools from the static UserSettingBindSchoolActivity.selectedSchool, each with an avatar
 * loaded by Glide, the name, the responsible teacher and a phone number. Tapping a row opens
 * DialogSureCancel with the school's name and id, the activity's flag and a from value of "1". The
 * list shows no rows while allSchools or selectedSchool is null.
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
import com.obdedor.xingyikaojiao.DialogSureCancel;
import com.obdedor.xingyikaojiao.R;
import com.obdedor.xingyikaojiao.UserSettingBindSchoolActivity;

public class BindSchoolAdapter extends RecyclerView.Adapter<BindSchoolAdapter.ViewHolder> {

    /**
     * Holds the last count returned by getItemCount.
     */
    int size = 0;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_bind_school_detail, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The admin drawable shows while the avatar loads and also if loading fails.
        Glide.with(holder.itemView.getContext()).load(UserSettingBindSchoolActivity.selectedSchool.get(position).getNick_img()).placeholder(R.drawable.admin).error(R.drawable.admin).into(holder.pic);
        holder.admin.setText("学校负责人: " + UserSettingBindSchoolActivity.selectedSchool.get(position).getTeacher_name());
        holder.title.setText(UserSettingBindSchoolActivity.selectedSchool.get(position).getName());
        holder.tel.setText("联系电话: " + UserSettingBindSchoolActivity.selectedSchool.get(position).getTel());
        // The listener reads selectedSchool at the captured position when tapped, so it sees the
        // list as it is at that moment.
        holder.detail.setOnClickListener(view -> {
            Intent intent = new Intent(view.getContext(), DialogSureCancel.class);
            intent.putExtra("school", UserSettingBindSchoolActivity.selectedSchool.get(position).getName());
            intent.putExtra("schoolId", UserSettingBindSchoolActivity.selectedSchool.get(position).getId());
            intent.putExtra("flag", UserSettingBindSchoolActivity.flag);
            intent.putExtra("from", "1");
            view.getContext().startActivity(intent);
        });
    }


    @Override
    public int getItemCount() {
        // Either list being null gives zero rows; selectedSchool is the list displayed, while
        // allSchools is only checked for null here.
        if (UserSettingBindSchoolActivity.allSchools == null || UserSettingBindSchoolActivity.selectedSchool == null)
            return 0;
        // The assignment stores the count in size and returns it in one step.
        return size = UserSettingBindSchoolActivity.selectedSchool.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView pic;
        TextView title;
        TextView admin;
        TextView tel;
        ConstraintLayout detail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.imageView83);
            title = itemView.findViewById(R.id.textView181);
            admin = itemView.findViewById(R.id.textView182);
            tel = itemView.findViewById(R.id.textView186);
            detail = itemView.findViewById(R.id.bindSchoolDetail);
        }
    }
}
