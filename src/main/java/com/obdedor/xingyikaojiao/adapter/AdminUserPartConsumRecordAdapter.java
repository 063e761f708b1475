/*
 * Lists a user's consumption records from the static AdminUserPartActivity.adminConsumRecord, or a
 * single "暂无记录" row when there are none. getItemCount and getItemViewType apply the same test. A
 * null record, null data or empty list gives one row of type 1; otherwise every record becomes a
 * row of type 0. onCreateViewHolder inflates a different layout for each type, while the single
 * ViewHolder looks up views from both. Views missing from the inflated layout are therefore null,
 * and each bind branch touches only the views of its own type.
 */
package com.obdedor.xingyikaojiao.adapter;

import android.text.TextUtils;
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
import com.obdedor.xingyikaojiao.R;

//用户的消费记录的适配器
public class AdminUserPartConsumRecordAdapter extends RecyclerView.Adapter<AdminUserPartConsumRecordAdapter.ViewHolder>{

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //0为记录项，1为无数据
        if (viewType == 0) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_main_content_report, parent, false));
        }
        else return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_no_data, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdminUserPartConsumRecordAdapter.ViewHolder holder, final int position) {
        // A type 0 row only exists when the data list is non-empty, so the get(position) calls
        // below are always within range.
        if (this.getItemViewType(position) == 0) {
            //判断是否有学生，决定是否显示姓名
            // TextUtils.isEmpty covers both null and "", and either one shows "匿名学生".
            String studentName = TextUtils.isEmpty(AdminUserPartActivity.adminConsumRecord.getData().get(position).getName()) ? "匿名学生" : AdminUserPartActivity.adminConsumRecord.getData().get(position).getName();
            holder.name.setText("姓名: " + studentName);
            holder.title.setText(AdminUserPartActivity.adminConsumRecord.getData().get(position).getTitle());
            holder.time.setText("时间: " + AdminUserPartActivity.adminConsumRecord.getData().get(position).getShop_time());
            holder.school.setText("学校: " + AdminUserPartActivity.adminConsumRecord.getData().get(position).getNickname());
            // Colours are set on every bind because recycled holders may come from any earlier
            // row.
            holder.bottom1.setTextColor(holder.itemView.getContext().getColor(R.color.currencyColor));
            holder.bottom2.setTextColor(holder.itemView.getContext().getColor(R.color.moneyColor));
            // The match is on the exact string, so "0.00" shows the coupon amount while "0" or
            // "0.0" fall to the cash branch.
            if ("0.00".equals(AdminUserPartActivity.adminConsumRecord.getData().get(position).getMoney_x()))
            {
                holder.pay.setText(AdminUserPartActivity.adminConsumRecord.getData().get(position).getCoupon());
                // Exactly one of bottom1 and bottom2 is shown, and bottom3 is always hidden.
                // INVISIBLE keeps their space, so the row height does not change between the two
                // branches.
                holder.bottom1.setVisibility(View.VISIBLE);
                holder.bottom2.setVisibility(View.INVISIBLE);
                holder.bottom3.setVisibility(View.INVISIBLE);
                holder.bottom1.setText("评测币: " + AdminUserPartActivity.adminConsumRecord.getData().get(position).getCoupon());
            }else {
                holder.pay.setText(AdminUserPartActivity.adminConsumRecord.getData().get(position).getMoney_x());
                holder.bottom1.setVisibility(View.INVISIBLE);
                holder.bottom2.setVisibility(View.VISIBLE);
                holder.bottom3.setVisibility(View.INVISIBLE);
                holder.bottom2.setText("现金: " + AdminUserPartActivity.adminConsumRecord.getData().get(position).getMoney_x());
            }
            //判断是否有老师，决定是否显示姓名
            String teacherName = TextUtils.isEmpty(AdminUserPartActivity.adminConsumRecord.getData().get(position).getTeacher()) ? "匿名老师" : AdminUserPartActivity.adminConsumRecord.getData().get(position).getTeacher();
            holder.teacher.setText("教师: " + teacherName);
            Glide.with(holder.itemView.getContext())
                    .load(AdminUserPartActivity.adminConsumRecord.getData().get(position).getNick_img())
                    .placeholder(R.drawable.mainreport0)
                    .error(R.drawable.mainreport0)
                    .into(holder.titlePic);
            // The level value picks both the label and the background. 高考, 中考 and 附中 use
            // mainreport12, while 初高中 and 小学 use mainreport8. A value matching none of these sets
            // neither, so a recycled row keeps the label and image from its earlier bind.
            if ("高考".equals(AdminUserPartActivity.adminConsumRecord.getData().get(position).getHeizi())) {
                holder.type.setText("高考");
                holder.ground.setImageResource(R.drawable.mainreport12);
            }
            else if ("中考".equals(AdminUserPartActivity.adminConsumRecord.getData().get(position).getHeizi())) {
                holder.type.setText("中考");
                holder.ground.setImageResource(R.drawable.mainreport12);
            }
            else if ("初高中".equals(AdminUserPartActivity.adminConsumRecord.getData().get(position).getHeizi())) {
                holder.type.setText("初高中");
                holder.ground.setImageResource(R.drawable.mainreport8);
            }
            else if ("附中".equals(AdminUserPartActivity.adminConsumRecord.getData().get(position).getHeizi())) {
                holder.type.setText("附中");
                holder.ground.setImageResource(R.drawable.mainreport12);
            }
            else if ("小学".equals(AdminUserPartActivity.adminConsumRecord.getData().get(position).getHeizi())) {
                holder.type.setText("小学");
                holder.ground.setImageResource(R.drawable.mainreport8);
            }
            // This runs after the level check and overrides only the background. A 高考 record with
            // heitype "zhuan" shows the label 高考 on mainreport7.
            if ("zhuan".equals(AdminUserPartActivity.adminConsumRecord.getData().get(position).getHeitype())) {
                holder.ground.setImageResource(R.drawable.mainreport7);
            }
        }
        else {
            // Only the no-data layout is bound here; the record fields are null in this holder.
            holder.txtNoData.setText("暂无记录");
        }
    }

    @Override
    public int getItemCount() {
        return AdminUserPartActivity.adminConsumRecord != null && AdminUserPartActivity.adminConsumRecord.getData() != null && AdminUserPartActivity.adminConsumRecord.getData().size()>0 ? AdminUserPartActivity.adminConsumRecord.getData().size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the whole list, not on the position. Either every row is a record or
        // the single row is the placeholder.
        return AdminUserPartActivity.adminConsumRecord != null && AdminUserPartActivity.adminConsumRecord.getData() != null && AdminUserPartActivity.adminConsumRecord.getData().size()>0 ?0:1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView titlePic, ground;
        TextView txtNoData,title, name, time, school, teacher, type, pay, bottom1, bottom2, bottom3;
        ConstraintLayout report;

        public ViewHolder(@NonNull View v) {
            super(v);
            titlePic = v.findViewById(R.id.imageView10);
            title = v.findViewById(R.id.textView9);
            name = v.findViewById(R.id.textView10);
            time = v.findViewById(R.id.textView11);
            school = v.findViewById(R.id.textView12);
            type = v.findViewById(R.id.textView133);
            report = v.findViewById(R.id.constraintLayout27);
            pay = v.findViewById(R.id.textView92);
            ground = v.findViewById(R.id.imageView14);
            // bottom1 and txtNoData share the id R.id.txtNoData. In the record layout that view is
            // the coupon label, and in the no-data layout both fields point to the same view.
            bottom1 = v.findViewById(R.id.txtNoData);
            bottom2 = v.findViewById(R.id.textView127);
            bottom3 = v.findViewById(R.id.textView128);
            teacher = v.findViewById(R.id.textView132);
            txtNoData = v.findViewById(R.id.txtNoData);
        }
    }
}
