/*
 * Fills a RecyclerView with test-report cards read directly from the shared static list
 * MainActivity.testReport, or with a single no-data row when that list is null or empty.
 * getItemCount and getItemViewType agree on the empty case: the count becomes 1 and the type
 * becomes 1, so onCreateViewHolder inflates the no-data layout and onBindViewHolder only sets its
 * text. For a real row, onBindViewHolder fills the text fields and avatar, picks a status label
 * and click action, then picks a category label and background. Tapping a finished report opens
 * UserTestReportDetailActivity with the row's id, position, title and a report kind.
 */
package com.obdedor.xingyikaojiao.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obdedor.xingyikaojiao.MainActivity;
import com.obdedor.xingyikaojiao.R;
import com.obdedor.xingyikaojiao.UserTestReportDetailActivity;

public class UserTestReportAdapter extends RecyclerView.Adapter<UserTestReportAdapter.ViewHolder> {

    Activity activity;
    Handler handler;

    @NonNull
    @Override
    public UserTestReportAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is a report card. Any other type gets the no-data layout, and getItemViewType
        // only ever returns 1 as that other type.
        if (viewType == 0)
            return new UserTestReportAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_main_content_report, parent, false));
        return new UserTestReportAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_no_data, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserTestReportAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The no-data row binds only its message, because the card views in this holder come from
        // a layout that lacks them.
        if (1 == getItemViewType(position)) {
            holder.txtNoData.setText("暂无报告");
        } else {
            // Each field is read again from the static list by position, so the card shows
            // whatever the list holds at bind time. A null or empty name falls back to a fixed
            // placeholder name.
            String name = MainActivity.testReport.getData().get(position).getName();
            if (TextUtils.isEmpty(name)) {
                name = "匿名学员";
            }
            holder.name.setText("姓名: " + name);
            holder.title.setText(MainActivity.testReport.getData().get(position).getTitle());
            holder.time.setText("时间: " + MainActivity.testReport.getData().get(position).getTime());
            holder.school.setText("学校: " + MainActivity.testReport.getData().get(position).getSchool());
            holder.pay.setText(MainActivity.testReport.getData().get(position).getMoney());

            // The same drawable serves as placeholder and error image, so a slow or failed avatar
            // load looks the same as no avatar.
            Glide.with(holder.itemView.getContext())
                    .load(MainActivity.testReport.getData().get(position).getNick_img())
                    .placeholder(R.drawable.mainreport0)
                    .error(R.drawable.mainreport0)
                    .into(holder.titlePic);

            // Status "0", "1" and "2" each show exactly one of bottom1..bottom3. Only status "2"
            // opens the detail screen; the other two just show a "not finished" toast. Any other
            // status shows no label and does nothing on a tap.
            if ("0".equals(MainActivity.testReport.getData().get(position).getStatus())) {
                holder.bottom1.setVisibility(View.INVISIBLE);
                holder.bottom2.setVisibility(View.INVISIBLE);
                holder.bottom3.setVisibility(View.VISIBLE);
                // Listeners are set in every branch because holders are recycled, and a recycled
                // holder keeps whatever listener its previous row left on it.
                holder.report.setOnClickListener(v -> Toast.makeText(v.getContext(), "此评测报告尚未完成", Toast.LENGTH_SHORT).show());
            } else if ("1".equals(MainActivity.testReport.getData().get(position).getStatus())) {
                holder.bottom1.setVisibility(View.INVISIBLE);
                holder.bottom2.setVisibility(View.VISIBLE);
                holder.bottom3.setVisibility(View.INVISIBLE);
                holder.report.setOnClickListener(v -> Toast.makeText(v.getContext(), "此评测报告尚未完成", Toast.LENGTH_SHORT).show());
            } else if ("2".equals(MainActivity.testReport.getData().get(position).getStatus())) {
                holder.bottom1.setVisibility(View.VISIBLE);
                holder.bottom2.setVisibility(View.INVISIBLE);
                holder.bottom3.setVisibility(View.INVISIBLE);
                // The lambda captures the bound position and reads the list only when tapped. If
                // the list changed after binding, the intent carries the data now at that index.
                holder.report.setOnClickListener(v -> {
                    // getStatusz only picks the "type" extra: "1" sends "zhuan", anything else
                    // sends "pu". For example, status "2" with statusz "0" opens the detail screen
                    // with type "pu".
                    if ("1".equals(MainActivity.testReport.getData().get(position).getStatusz())) {
                        Intent intent = new Intent(v.getContext(), UserTestReportDetailActivity.class);
                        Toast.makeText(v.getContext(), "请稍后", Toast.LENGTH_SHORT).show();
                        intent.putExtra("id", MainActivity.testReport.getData().get(position).getId());
                        // The position is passed as a String, so the receiving screen must read it
                        // with getStringExtra rather than as an int.
                        intent.putExtra("position", String.valueOf(position));
                        intent.putExtra("type", "zhuan");
                        intent.putExtra("name", MainActivity.testReport.getData().get(position).getTitle());
                        v.getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(v.getContext(), UserTestReportDetailActivity.class);
                        Toast.makeText(v.getContext(), "请稍后", Toast.LENGTH_SHORT).show();
                        intent.putExtra("id", MainActivity.testReport.getData().get(position).getId());
                        intent.putExtra("position", String.valueOf(position));
                        intent.putExtra("type", "pu");
                        intent.putExtra("name", MainActivity.testReport.getData().get(position).getTitle());
                        v.getContext().startActivity(intent);
                    }
                });
            } else {
                holder.bottom1.setVisibility(View.INVISIBLE);
                holder.bottom2.setVisibility(View.INVISIBLE);
                holder.bottom3.setVisibility(View.INVISIBLE);
                // Clearing the listener stops a recycled card from keeping the click action of the
                // row it showed before.
                holder.report.setOnClickListener(null);
            }
            // Maps the category in getHeizi to the label and background image. An unmatched value
            // clears both, as the layout has them.
            if ("高考".equals(MainActivity.testReport.getData().get(position).getHeizi())) {
                holder.type.setText("高考");
                holder.ground.setImageResource(R.drawable.mainreport12);
            } else if ("中考".equals(MainActivity.testReport.getData().get(position).getHeizi())) {
                holder.type.setText("中考");
                holder.ground.setImageResource(R.drawable.mainreport12);
            } else if ("初高中".equals(MainActivity.testReport.getData().get(position).getHeizi())) {
                holder.type.setText("初高中");
                holder.ground.setImageResource(R.drawable.mainreport8);
            } else if ("附中".equals(MainActivity.testReport.getData().get(position).getHeizi())) {
                holder.type.setText("附中");
                holder.ground.setImageResource(R.drawable.mainreport12);
            } else if ("小学".equals(MainActivity.testReport.getData().get(position).getHeizi())) {
                holder.type.setText("小学");
                holder.ground.setImageResource(R.drawable.mainreport8);
            } else {
                holder.type.setText("");
                holder.ground.setImageDrawable(null);
            }
            holder.teacher.setText("教师: " + MainActivity.testReport.getData().get(position).getTeacher());
            // This runs after the category mapping, so a "zhuan" report always gets this
            // background and overrides the category's image. This includes an unmatched category
            // whose image was just cleared.
            if ("zhuan".equals(MainActivity.testReport.getData().get(position).getHeitype())) {
                holder.ground.setImageResource(R.drawable.mainreport7);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for a null wrapper, a null list or an empty list. With any data at all, every
        // position is type 0.
        if (MainActivity.testReport == null || MainActivity.testReport.getData() == null || MainActivity.testReport.getData().size() <= 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // The nested check leaves every branch except a non-empty list at 1. That one placeholder
        // slot is what lets the no-data row appear.
        if (MainActivity.testReport != null) {
            if (MainActivity.testReport.getData() == null || MainActivity.testReport.getData().size() == 0) {
                return 1;
            } else if (MainActivity.testReport != null) {
                return MainActivity.testReport.getData().size();
            }
        }
        return 1;
    }

    /**
     * Views missing from the inflated layout stay null. For the no-data layout, only txtNoData is
     * used.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView titlePic;
        TextView title, name, time, school, type, teacher, pay, bottom1, bottom2, bottom3;
        ConstraintLayout report;
        ImageView ground;
        TextView txtNoData;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titlePic = itemView.findViewById(R.id.imageView10);
            title = itemView.findViewById(R.id.textView9);
            name = itemView.findViewById(R.id.textView10);
            time = itemView.findViewById(R.id.textView11);
            school = itemView.findViewById(R.id.textView12);
            type = itemView.findViewById(R.id.textView133);
            teacher = itemView.findViewById(R.id.textView132);
            report = itemView.findViewById(R.id.constraintLayout27);
            pay = itemView.findViewById(R.id.textView92);
            // bottom1 and txtNoData both look up the same id, so in the card layout they refer to
            // the same view.
            bottom1 = itemView.findViewById(R.id.txtNoData);
            bottom2 = itemView.findViewById(R.id.textView127);
            bottom3 = itemView.findViewById(R.id.textView128);
            ground = itemView.findViewById(R.id.imageView14);
            txtNoData = itemView.findViewById(R.id.txtNoData);

        }
    }
}
