/*
 * Shows one card per student, pairing each StudentGet with the image bytes at the same index in a
 * parallel list. Binding decodes those bytes into a bitmap and fills the text fields. It also
 * wires two actions: the delete button opens DialogSureCancel with the student's name, the teacher
 * id from MainActivity.accountLogin and the student id, and tapping the card opens
 * UserMychildDetailActivity with the student's id and position. The school line is also read from
 * MainActivity.accountLogin, so that static must be filled before any card is bound.
 */
package com.obdedor.xingyikaojiao.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.DialogSureCancel;
import com.obdedor.xingyikaojiao.MainActivity;
import com.obdedor.xingyikaojiao.R;
import com.obdedor.xingyikaojiao.UserMychildDetailActivity;
import com.obdedor.xingyikaojiao.entity.StudentGet;

import java.util.List;

public class MainViewPagerAdapter extends RecyclerView.Adapter<MainViewPagerAdapter.ViewHolder> {
    Activity activity;
    Handler handler;

    List<StudentGet> studentGets;
    /**
     * Must stay index-aligned with studentGets, because picture i is drawn on the card of student
     * i.
     */
    List<byte[]> studentsPic;

    /**
     * Shared by all cards and overwritten with the id of whichever card was tapped last.
     */
    String id = "";

    int size= 0;

    /**
     * The caller's list references are kept rather than copied, so later changes to those lists
     * show up once this adapter is notified.
     */
    public MainViewPagerAdapter(Handler handler, Activity activity, List<StudentGet> studentGets, List<byte[]> studentsPic) {
        this.handler = handler;
        this.activity = activity;
        this.studentGets = studentGets;
        this.studentsPic = studentsPic;
    }

    @NonNull
    @Override
    public MainViewPagerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_main_viewpager_mychild, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MainViewPagerAdapter.ViewHolder holder, final int position) {
        // A null student list or lists of different lengths skip all binding, so the card keeps
        // its layout defaults or whatever it showed before.
        if (studentGets !=null && studentGets.size() == studentsPic.size()) {
            if (studentGets.size() != 0) {
                // BitmapFactory returns null for bytes it cannot decode, which leaves the
                // ImageView blank instead of failing.
                holder.studentPic.setImageBitmap(BitmapFactory.decodeByteArray(studentsPic.get(position), 0, studentsPic.get(position).length));
                holder.name.setText(studentGets.get(position).getName());
                holder.sex.setText("性别: " + studentGets.get(position).getSex());
                // TextUtils.isEmpty treats both null and "" as missing, so either one shows the
                // not-filled-in label instead of an empty value.
                if (TextUtils.isEmpty(studentGets.get(position).getLevel())) {
                    holder.level.setText("教育阶段: 未填写");
                } else {
                    holder.level.setText("教育阶段: " + studentGets.get(position).getLevel());
                }
                holder.tel.setText("联系电话: " + studentGets.get(position).getTel());
                holder.age.setText("年龄: " + studentGets.get(position).getAge());
                holder.school.setText("学校名称: " + MainActivity.accountLogin.getData().getNickname());
                // The lambda captures the position of this bind and reads the list again only when
                // it is clicked.
                holder.del.setOnClickListener(v -> {
                    Intent intent = new Intent(activity, DialogSureCancel.class);
                    intent.putExtra("itemName", studentGets.get(position).getName());
                    intent.putExtra("teacherid", MainActivity.accountLogin.getData().getId());
                    intent.putExtra("studentid", studentGets.get(position).getId());
                    intent.putExtra("from","3");
                    activity.startActivity(intent);
                });
                holder.child.setOnClickListener(v -> {
                    id = studentGets.get(position).getId();
                    Intent intent = new Intent(activity, UserMychildDetailActivity.class);
                    intent.putExtra("id", id);
                    // Position is sent as a String extra, not an int.
                    intent.putExtra("num", String.valueOf(position));
                    activity.startActivity(intent);
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        // When the list is null, one row is still reported, and binding leaves that row unfilled.
        if(studentGets != null) {
            return size = studentGets.size();
        }
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView studentPic;
        TextView name;
        TextView sex;
        TextView age;
        TextView school;
        TextView tel;
        TextView level;

        CardView child;

        ImageButton del;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            studentPic = itemView.findViewById(R.id.imageView37);
            name = itemView.findViewById(R.id.textView57);
            sex = itemView.findViewById(R.id.textView58);
            age = itemView.findViewById(R.id.textView59);
            level = itemView.findViewById(R.id.textView60);
            tel = itemView.findViewById(R.id.textView61);
            child = itemView.findViewById(R.id.constraint);
            del = itemView.findViewById(R.id.imageButton6);
            school = itemView.findViewById(R.id.textView94);
        }
    }
}
