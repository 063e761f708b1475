/*
 * Shows one detail page for the student held in MainActivity.studentGet. The page covers avatar,
 * name, sex, card id, school level and phone, plus a school name taken from the logged-in account
 * and an optional blurred background. Each bind inflates a fresh detail layout, fills it from
 * those static fields, and swaps it into the single holder's container, so a rebind reflects the
 * current values. With no student set, the page is still added and shows only the layout's
 * defaults. A button starts the test list for this student by passing its id as an intent extra.
 */
package com.obdedor.xingyikaojiao.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obdedor.xingyikaojiao.BeginTestListActivity;
import com.obdedor.xingyikaojiao.MainActivity;
import com.obdedor.xingyikaojiao.R;
import com.obdedor.xingyikaojiao.receiver.BlurUtil;

public class UserMyChildDetailAdapter extends RecyclerView.Adapter<UserMyChildDetailAdapter.ViewHolder> {
    public UserMyChildDetailAdapter() {
    }

    @NonNull
    @Override
    public UserMyChildDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder is only an empty LinearLayout; the detail page is put into it during binding.
        View v= LayoutInflater.from(parent.getContext()).
                inflate(R.layout.empty_linearlayout,parent,false);
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A new layout is inflated on every bind, unlike a build-once guard, and replaces the old
        // one at the end of this method.
        View view=LayoutInflater.from(holder.linearLayout.getContext()).
                inflate(R.layout.activity_user_mychild_detail_list,holder.linearLayout,false);
        ImageView bgImageView= view.findViewById(R.id.bgImageView);
        Button button = view.findViewById(R.id.button);
        ImageView imageView3 = view.findViewById(R.id.imageView3);
        TextView editTextTextPersonName = view.findViewById(R.id.editTextTextPersonName);
        TextView sexTextView = view.findViewById(R.id.sexTextView);
        TextView editTextNumberPassword = view.findViewById(R.id.editTextNumberPassword);
        TextView levelVIew2 = view.findViewById(R.id.levelVIew2);
        TextView textView91 = view.findViewById(R.id.textView91);
        TextView school = view.findViewById(R.id.textView96);

        if(MainActivity.studentGet!=null){
            // Glide loads the avatar from the student's image reference, showing mainreport0 while
            // loading and again if loading fails.
            Glide.with(imageView3.getContext())
                    .load(MainActivity.studentGet.getNick_img())
                    .placeholder(R.drawable.mainreport0)
                    .error(R.drawable.mainreport0)
                    .into(imageView3);
            editTextTextPersonName.setText(MainActivity.studentGet.getName());
            // Sex code "1" shows 男. Any other value, or none, shows 女.
            sexTextView.setText("1".equals(MainActivity.studentGet.getSex())?"男":"女");
            editTextNumberPassword.setText(MainActivity.studentGet.getCard_id());
            // Level codes map as "0" to 小学, "1" to 初中 and "2" to 高中. A null, empty or any other
            // code shows 未填写, so "3" also shows 未填写.
            if(TextUtils.isEmpty(MainActivity.studentGet.getLevel())){
                levelVIew2.setText("未填写");
            } else {
                if(MainActivity.studentGet.getLevel().equals("0")){
                    levelVIew2.setText("小学");
                } else if(MainActivity.studentGet.getLevel().equals("1")){
                    levelVIew2.setText("初中");
                } else if(MainActivity.studentGet.getLevel().equals("2")){
                    levelVIew2.setText("高中");
                } else {
                    levelVIew2.setText("未填写");
                }
            }
            textView91.setText(MainActivity.studentGet.getTel());
            // The school line shows the logged-in account's nickname, not a field of the student.
            school.setText(MainActivity.accountLogin.getData().getNickname());

            button.setOnClickListener(view1 -> {
                        Intent intent = new Intent(view1.getContext(), BeginTestListActivity.class);
                        // The lambda reads MainActivity.studentGet when the button is clicked, so
                        // the id sent is that of the student stored at click time.
                        intent.putExtra("studentId",MainActivity.studentGet.getId());
                        view1.getContext().startActivity(intent);
            });
            if(MainActivity.bitmapStuPic!=null){
                // An alpha of 210 out of 255 makes the blurred background partly see-through.
                // Without a stored picture, the layout's own background stays.
                bgImageView.setImageAlpha(210);
                bgImageView.setImageBitmap(BlurUtil.doBlur(MainActivity.bitmapStuPic,10,5));
            }
        }
        // A rebind replaces the page instead of adding a second one.
        holder.linearLayout.removeAllViews();
        holder.linearLayout.addView(view);
    }

    @Override
    public int getItemCount() {
        // A single row holds the whole detail page.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // This is the container, found by id linearlayout, that each bind clears and refills.
            linearLayout=itemView.findViewById(R.id.linearlayout);
        }
    }
}
