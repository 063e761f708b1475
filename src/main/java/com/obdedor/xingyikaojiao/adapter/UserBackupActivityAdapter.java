/*
 * Builds a two-row user page in a RecyclerView, a header and a menu, filling each holder's empty
 * LinearLayout once with inflated content and click listeners that start activities. Data comes
 * from static fields on MainActivity, read at bind time. Compared with UserActivityAdapter,
 * several things differ. The avatar, counts and teacher name depend only on the item counts being
 * loaded, and the order count always uses parent_order_num2. The menu wires no admin entry, and
 * the video entry is shown only for an account whose data carries a non-empty nickname.
 */
package com.obdedor.xingyikaojiao.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.MainActivity;
import com.obdedor.xingyikaojiao.MainChoosePlayVideoActivity;
import com.obdedor.xingyikaojiao.MessageActivity;
import com.obdedor.xingyikaojiao.R;
import com.obdedor.xingyikaojiao.UserMyOrderActivity;
import com.obdedor.xingyikaojiao.UserSettingActivity;
import com.obdedor.xingyikaojiao.UserSettingFeedBackOpinionActivity;
import com.obdedor.xingyikaojiao.UserStudentActivity;
import com.obdedor.xingyikaojiao.UserTestRecordActivity;
import com.obdedor.xingyikaojiao.UserTestReportActivity;

/**
 * @description: 后补用户页面
 */
public class UserBackupActivityAdapter extends RecyclerView.Adapter<UserBackupActivityAdapter.ViewHolder> {

    public UserBackupActivityAdapter() {
    }

    @NonNull
    @Override
    public UserBackupActivityAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both rows share this empty container; position, not viewType, picks the content during
        // binding.
        View v= LayoutInflater.from(parent.getContext()).
                inflate(R.layout.empty_linearlayout,parent,false);
        return new ViewHolder(v);
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A debug line is logged on every bind, including binds that change nothing because the
        // container is already filled.
        Log.d("hahaha","lalala");
        // Build-once guard: the header goes only into an empty container, so its values come from
        // MainActivity on a holder's first bind and are not updated afterwards.
        if(position==0&&holder.linearLayout.getChildCount()==0){
            View view=LayoutInflater.from(holder.linearLayout.getContext()).
                    inflate(R.layout.activity_user_top,holder.linearLayout,false);

            ImageView settings=view.findViewById(R.id.imageView22);
            ImageView avatar=view.findViewById(R.id.imageView3);
            TextView studentCount = view.findViewById(R.id.textView27);
            TextView examCount = view.findViewById(R.id.textView28);
            TextView orderCount = view.findViewById(R.id.textView29);
            ConstraintLayout childcons = view.findViewById(R.id.childcons);
            ConstraintLayout reportcons = view.findViewById(R.id.reportcons);
            ConstraintLayout ordercons = view.findViewById(R.id.ordercons);

            TextView teacherName=view.findViewById(R.id.textView22);
            TextView location=view.findViewById(R.id.textView23);
            ImageView feedback = view.findViewById(R.id.imageView21);

            // Location is set whenever it exists, apart from the item-count check below, and shows
            // the city, one space, then the district.
            if(MainActivity.location!=null){
                location.setText(MainActivity.location.getCity()+" "+MainActivity.location.getDistrict());
            }
            feedback.setOnClickListener(view1 -> {
                Intent intent = new Intent(view1.getContext(),UserSettingFeedBackOpinionActivity.class);
                view1.getContext().startActivity(intent);
            });

            // Avatar, counts and teacher name are all set only once the item counts exist. Until
            // then the layout's own image and texts stay.
            if(MainActivity.itemCount!=null){
                //在这里加载头像
                if(MainActivity.titlePic==null){
                    avatar.setImageResource(R.drawable.main8);
                }else{
                    // BitmapFactory returns null for bytes it cannot decode, and the view then
                    // shows no image.
                    Bitmap bitmap= BitmapFactory.decodeByteArray(MainActivity.titlePic,0,MainActivity.titlePic.length);
                    avatar.setImageBitmap(bitmap);
                }
                studentCount.setText(String.valueOf(MainActivity.itemCount.getData().getStudent_num()));
                examCount.setText(String.valueOf(MainActivity.itemCount.getData().getStudent_exam_num()));
                // Here the order count always comes from parent_order_num2, whatever the account's
                // admin id.
                orderCount.setText(String.valueOf(MainActivity.itemCount.getData().getParent_order_num2()));
                // A null teacher name shows the placeholder 未定义.
                if(MainActivity.accountLogin.getData().getTeacher_name()==null){
                    teacherName.setText("未定义");
                }else {
                    teacherName.setText(MainActivity.accountLogin.getData().getTeacher_name());
                }

            }
            childcons.setOnClickListener(view1 -> {
                Intent intent = new Intent(view1.getContext(), UserStudentActivity.class);
                view1.getContext().startActivity(intent);
            });
            reportcons.setOnClickListener(view1 -> {
                Intent intent = new Intent(view1.getContext(), UserTestReportActivity.class);
                view1.getContext().startActivity(intent);
            });
            ordercons.setOnClickListener(view1 -> {
                Intent intent = new Intent(view1.getContext(), UserMyOrderActivity.class);
                view1.getContext().startActivity(intent);
            });
            settings.setOnClickListener(view1 -> {
                Intent intent = new Intent(view1.getContext(),UserSettingActivity.class);
                view1.getContext().startActivity(intent);
            });

            // Once this view is added the container is non-empty, so the header is never built
            // twice in the same holder.
            holder.linearLayout.addView(view);
        }else if (1==position&&holder.linearLayout.getChildCount() == 0){
            // Row 1 uses the backup menu layout and the same empty-container guard as the header.
            View view= LayoutInflater.from(holder.linearLayout.getContext()).
                    inflate(R.layout.activity_user_backup_list,holder.linearLayout,false);

            ConstraintLayout zhanghuguanzhi = view.findViewById(R.id.constraintLayout9);
            ConstraintLayout beikaochengji = view.findViewById(R.id.constraintLayout10);
            ConstraintLayout shennchengji = view.findViewById(R.id.constraintLayout11);
            ConstraintLayout xiaoxi = view.findViewById(R.id.constraintLayout13);
            ConstraintLayout dingdan = view.findViewById(R.id.constraintLayout12);
            ConstraintLayout shipinzhiyin = view.findViewById(R.id.constraintLayout14);

            zhanghuguanzhi.setOnClickListener(view1 -> {
                Intent intent = new Intent(view1.getContext(),UserStudentActivity.class);
                view1.getContext().startActivity(intent);
            });
            beikaochengji.setOnClickListener(view1 -> {
                Intent intent = new Intent(view1.getContext(),UserTestReportActivity.class);
                view1.getContext().startActivity(intent);
            });
            shennchengji.setOnClickListener(view1 -> {
                Intent intent = new Intent(view1.getContext(),UserTestRecordActivity.class);
                view1.getContext().startActivity(intent);
            });
            dingdan.setOnClickListener(view1 -> {
                Intent intent = new Intent(view1.getContext(),UserMyOrderActivity.class);
                view1.getContext().startActivity(intent);
            });
            xiaoxi.setOnClickListener(view1 -> {
                Intent intent = new Intent(view1.getContext(),MessageActivity.class);
                view1.getContext().startActivity(intent);
            });
            // The video entry needs a login, its data and a non-empty nickname. TextUtils.isEmpty
            // treats null and "" alike. Each failed check hides the entry with GONE and leaves it
            // without a click listener.
            if(MainActivity.accountLogin!=null){
                if(MainActivity.accountLogin.getData()!=null) {
                    if(!TextUtils.isEmpty(MainActivity.accountLogin.getData().getNickname())){
                        shipinzhiyin.setVisibility(View.VISIBLE);
                        shipinzhiyin.setOnClickListener(view1 -> {
                            // Unlike UserActivityAdapter, no flag is set on
                            // MainChoosePlayVideoActivity before it starts.
                            Intent intent = new Intent(view1.getContext(), MainChoosePlayVideoActivity.class);
                            view1.getContext().startActivity(intent);
                        });
                    }else{
                        shipinzhiyin.setVisibility(View.GONE);
                    }
                }else {
                    shipinzhiyin.setVisibility(View.GONE);
                }
            }else {
                shipinzhiyin.setVisibility(View.GONE);
            }

            holder.linearLayout.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at two: header at position 0, menu at position 1.
        return 2;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // This container, found by id linearlayout, is where each bind adds its row content.
            linearLayout=itemView.findViewById(R.id.linearlayout);
        }
    }
}
