/*
 * Lists test records from the static UserTestRecordActivity.testReport, or shows a single "暂无记录"
 * row when there are none. getItemCount and getItemViewType check the shared report in the same
 * way, so the number of rows and the layout used always match. Each record row shows the student's
 * name, the title, the time, the school and an avatar, plus a level badge chosen from heizi. The
 * badge can then be replaced when the record's heitype is "zhuan".
 */
package com.obdedor.xingyikaojiao.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obdedor.xingyikaojiao.R;
import com.obdedor.xingyikaojiao.UserTestRecordActivity;
import com.obdedor.xingyikaojiao.tool.RoundImageView5;

public class UserTestRecordAdapter extends RecyclerView.Adapter<UserTestRecordAdapter.ViewHolder> {

    /**
     * One holder type serves both layouts. Views whose ids are missing from the inflated layout
     * stay null, and the bind path for that type does not touch them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView5 titlePic;
        TextView title, name, time, school, type, txtNoData;
        ConstraintLayout report;
        ImageView ground;

        public ViewHolder(View itemView) {
            super(itemView);
            titlePic = itemView.findViewById(R.id.imageView10);
            title = itemView.findViewById(R.id.textView9);
            name = itemView.findViewById(R.id.textView10);
            time = itemView.findViewById(R.id.textView11);
            school = itemView.findViewById(R.id.textView12);
            type = itemView.findViewById(R.id.textView135);
            report = itemView.findViewById(R.id.constraintLayout15);
            ground = itemView.findViewById(R.id.imageView14);
            txtNoData = itemView.findViewById(R.id.txtNoData);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        if(viewType==0) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_test_record_detail, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_no_data, viewGroup, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Type 0 appears only when the report has at least one record, so this position always
        // indexes an existing element.
        if (getItemViewType(position) == 0) {

            // Name, time and school are shown with fixed prefixes, and null values are appended as
            // they are by string concatenation.
            viewHolder.name.setText("姓名: " + UserTestRecordActivity.testReport.getData().get(position).getName());
            viewHolder.title.setText(UserTestRecordActivity.testReport.getData().get(position).getTitle());
            viewHolder.time.setText("时间: " + UserTestRecordActivity.testReport.getData().get(position).getTime());
            viewHolder.school.setText("学校: " + UserTestRecordActivity.testReport.getData().get(position).getSchool());

            viewHolder.report.setOnClickListener(view -> {
            });
            // The avatar falls back to mainreport0 both while it is loading and when the load
            // fails.
            Glide.with(viewHolder.itemView.getContext())
                    .load(UserTestRecordActivity.testReport.getData().get(position).getNick_img())
                    .placeholder(R.drawable.mainreport0)
                    .error(R.drawable.mainreport0)
                    .into(viewHolder.titlePic);
            // The level sets the badge text and background: 高考, 中考 and 附中 use mainreport12, while
            // 初高中 and 小学 use mainreport8. Any other level gets the layout's empty badge.
            if ("高考".equals(UserTestRecordActivity.testReport.getData().get(position).getHeizi())) {
                viewHolder.type.setText("高考");
                viewHolder.ground.setImageResource(R.drawable.mainreport12);
            } else if ("中考".equals(UserTestRecordActivity.testReport.getData().get(position).getHeizi())) {
                viewHolder.type.setText("中考");
                viewHolder.ground.setImageResource(R.drawable.mainreport12);
            } else if ("初高中".equals(UserTestRecordActivity.testReport.getData().get(position).getHeizi())) {
                viewHolder.type.setText("初高中");
                viewHolder.ground.setImageResource(R.drawable.mainreport8);
            } else if ("附中".equals(UserTestRecordActivity.testReport.getData().get(position).getHeizi())) {
                viewHolder.type.setText("附中");
                viewHolder.ground.setImageResource(R.drawable.mainreport12);
            } else if ("小学".equals(UserTestRecordActivity.testReport.getData().get(position).getHeizi())) {
                viewHolder.type.setText("小学");
                viewHolder.ground.setImageResource(R.drawable.mainreport8);
            } else {
                // An unrecognised level clears the badge text but still sets mainreport12 as the
                // background.
                viewHolder.type.setText("");
                viewHolder.ground.setImageResource(R.drawable.mainreport12);
            }
            // This check runs after the level chain, so a heitype of "zhuan" always ends with
            // mainreport7. For example, 小学 with "zhuan" shows the text "小学" over mainreport7
            // instead of mainreport8.
            if ("zhuan".equals(UserTestRecordActivity.testReport.getData().get(position).getHeitype())) {
                viewHolder.ground.setImageResource(R.drawable.mainreport7);
            }
        } else {
            // Reached only for view type 1, where the holder was built from the empty-state
            // layout.
            viewHolder.txtNoData.setText("暂无记录");
        }
    }

    @Override
    public int getItemCount() {
        // A null report, null data or an empty list give a count of 1, which leaves room for the
        // "暂无记录" row. For example, 5 records give 5 and 0 records give 1.
        if(UserTestRecordActivity.testReport == null)
            return 1;
        if(UserTestRecordActivity.testReport.getData() == null)
            return 1;
        if(UserTestRecordActivity.testReport.getData().size() > 0) {
            return UserTestRecordActivity.testReport.getData().size();
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The result depends only on whether records exist: 0 for every row when they do and 1
        // otherwise.
        if (UserTestRecordActivity.testReport == null)
            return 1;
        if (UserTestRecordActivity.testReport.getData() == null)
            return 1;
        if (UserTestRecordActivity.testReport.getData().size() > 0) {
            return 0;
        } else {
            return 1;
        }
    }
}
