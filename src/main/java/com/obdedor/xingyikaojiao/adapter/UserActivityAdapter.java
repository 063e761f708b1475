/*
 * Builds a two-row user page in a RecyclerView: row 0 is a header with avatar, counts, teacher
 * name, location and shortcut areas, and row 1 is a menu of entries. Each holder wraps an empty
 * LinearLayout. onBindViewHolder fills it with one inflated layout and with click listeners that
 * each start an activity. All shown data is read from static fields on MainActivity at bind time,
 * so those fields must be loaded before the list binds or the header keeps the layout's defaults.
 * A container is filled only while it has no children, so content is built once per holder and
 * later binds leave it as it is.
 */
package com.obdedor.xingyikaojiao.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.AdminUserPartActivity;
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

public class UserActivityAdapter extends RecyclerView.Adapter<UserActivityAdapter.ViewHolder> {
    public UserActivityAdapter() {
    }

    @NonNull
    @Override
    public UserActivityAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row starts from the same empty container. Position decides what goes into it
        // during binding, so viewType is never consulted.
        View v= LayoutInflater.from(parent.getContext()).
                inflate(R.layout.empty_linearlayout,parent,false);
        return new ViewHolder(v);
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The childCount check lets this branch run only for a holder whose container is still
        // empty. A rebind of a filled holder skips it, so header values are not refreshed when
        // MainActivity's fields change later.
        if(position==0&&holder.linearLayout.getChildCount()==0){
            // The view is inflated with attachToRoot false and added by hand at the end, after its
            // texts and listeners are in place.
            View view=LayoutInflater.from(holder.linearLayout.getContext()).
                    inflate(R.layout.activity_user_top,holder.linearLayout,false);

            ImageView settings=view.findViewById(R.id.imageView22);
            ImageView avatar=view.findViewById(R.id.imageView3);
            TextView studentCount = view.findViewById(R.id.textView27);
            TextView examCount = view.findViewById(R.id.textView28);
            TextView orderCount = view.findViewById(R.id.textView29);
            ConstraintLayout childCons = view.findViewById(R.id.childcons);
            ConstraintLayout reportCons = view.findViewById(R.id.reportcons);
            ConstraintLayout orderCons = view.findViewById(R.id.ordercons);

            TextView teacherName=view.findViewById(R.id.textView22);
            TextView location=view.findViewById(R.id.textView23);
            ImageView feedback = view.findViewById(R.id.imageView21);
            feedback.setOnClickListener(view1 -> {
                Intent intent = new Intent(view1.getContext(),UserSettingFeedBackOpinionActivity.class);
                view1.getContext().startActivity(intent);
            });
            //在这里加载头像
            if(MainActivity.titlePic==null){
                // With no stored avatar bytes, the bundled main8 drawable is shown.
                avatar.setImageResource(R.drawable.main8);
            }else{
                // The stored bytes are decoded into a Bitmap. BitmapFactory returns null for bytes
                // it cannot decode, and setImageBitmap(null) then leaves the view without an
                // image.
                Bitmap bitmap=BitmapFactory.decodeByteArray(MainActivity.titlePic,0,MainActivity.titlePic.length);
                avatar.setImageBitmap(bitmap);
            }
            // Counts, teacher name and location are set only when the order list, the test report,
            // the students, their data and the item counts are all present. Otherwise these texts
            // keep whatever the layout defines.
            if(MainActivity.orderLIst!=null&&MainActivity.testReport!=null&&MainActivity.students!=null
                    &&MainActivity.orderLIst!=null&&MainActivity.testReport.getData()!=null
                    &&MainActivity.students.getData()!=null&&MainActivity.itemCount!=null){
                studentCount.setText(String.valueOf(MainActivity.itemCount.getData().getStudent_num()));
                examCount.setText(String.valueOf(MainActivity.itemCount.getData().getStudent_exam_num()));
                // An account with an admin id shows parent_order_num3 as its order count, and any
                // other account shows parent_order_num2. For example, a non-null admin id with
                // num3 equal to 7 displays "7".
                if(MainActivity.accountLogin.getData().getAdmin_id()!=null){
                    orderCount.setText(String.valueOf(MainActivity.itemCount.getData().getParent_order_num3()));
                }else {
                    orderCount.setText(String.valueOf(MainActivity.itemCount.getData().getParent_order_num2()));
                }
                // A missing teacher name shows the placeholder 未定义 instead of an empty text.
                if(MainActivity.accountLogin.getData().getTeacher_name()==null){
                    teacherName.setText("未定义");
                }else {
                    teacherName.setText(MainActivity.accountLogin.getData().getTeacher_name());
                }
                if(MainActivity.location!=null){
                    // City and district are joined with a single space, so city "A" and district
                    // "B" give "A B".
                    location.setText(MainActivity.location.getCity()+" "+MainActivity.location.getDistrict());
                }

            }
            // The three header shortcut areas open the same student, test report and order screens
            // as the matching menu entries in row 1.
            childCons.setOnClickListener(view1 -> {
                Intent intent = new Intent(view1.getContext(),UserStudentActivity.class);
                view1.getContext().startActivity(intent);
            });
            reportCons.setOnClickListener(view1 -> {
                Intent intent = new Intent(view1.getContext(),UserTestReportActivity.class);
                view1.getContext().startActivity(intent);
            });
            orderCons.setOnClickListener(view1 -> {
                Intent intent = new Intent(view1.getContext(),UserMyOrderActivity.class);
                view1.getContext().startActivity(intent);
            });
            settings.setOnClickListener(view1 -> {
                Intent intent = new Intent(view1.getContext(),UserSettingActivity.class);
                view1.getContext().startActivity(intent);
            });
            // Adding the header makes the container non-empty, and that is what stops this branch
            // from running again for this holder.
            holder.linearLayout.addView(view);
        }else if (1==position&&holder.linearLayout.getChildCount() == 0){
            View v= LayoutInflater.from(holder.linearLayout.getContext()).
                    inflate(R.layout.activity_user_list,holder.linearLayout,false);
            ConstraintLayout zhanghuguanzhi = v.findViewById(R.id.constraintLayout9);
            ConstraintLayout beikaochengji = v.findViewById(R.id.constraintLayout10);
            ConstraintLayout shennchengji = v.findViewById(R.id.constraintLayout11);
            ConstraintLayout xiaoxi = v.findViewById(R.id.constraintLayout13);
            ConstraintLayout dingdan = v.findViewById(R.id.constraintLayout12);
            ConstraintLayout guanliyuan = v.findViewById(R.id.constraintLayout15);
            ConstraintLayout shipinzhiyin = v.findViewById(R.id.constraintLayout14);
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
            // The admin entry is visible and clickable only when the logged-in account has an
            // admin id. Otherwise it is removed from the layout with GONE and gets no listener.
            if(MainActivity.accountLogin.getData().getAdmin_id()!=null){
                guanliyuan.setVisibility(View.VISIBLE);
                guanliyuan.setOnClickListener(view1 -> {
                    Intent intent = new Intent(view1.getContext(),AdminUserPartActivity.class);
                    view1.getContext().startActivity(intent);
                });
            }else {
                guanliyuan.setVisibility(View.GONE);
            }
            shipinzhiyin.setOnClickListener(view1 -> {
                // The static flag is set before startActivity, so it already holds 1 when the
                // video chooser starts.
                MainChoosePlayVideoActivity.flag = 1;
                Intent intent = new Intent(view1.getContext(),MainChoosePlayVideoActivity.class);
                view1.getContext().startActivity(intent);
            });
            holder.linearLayout.addView(v);
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at two: the header at position 0 and the menu at position 1.
        return 2;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // This is the container with id linearlayout inside the inflated empty layout, and
            // onBindViewHolder adds the row's content to it.
            linearLayout=itemView.findViewById(R.id.linearlayout);
        }
    }
}
