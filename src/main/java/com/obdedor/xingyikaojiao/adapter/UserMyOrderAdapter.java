/*
 * Shows the signed-in user's orders from the shared list MainActivity.orderLIst, with one row per
 * order or a single "暂无订单" row when there is nothing to show. getItemCount and getItemViewType
 * both check the list in the same way, so the row count and the layout choice always agree. Each
 * order row shows its student, teacher, school and level, and sets up its bottom buttons from the
 * order's status. Depending on that status, the buttons start a prepayment, start an evaluation
 * through MainActivity.getHttpsByte, or open UserTestReportDetailActivity. Click handlers look the
 * order up again by position when clicked, so they read whatever the list holds at that moment.
 */
package com.obdedor.xingyikaojiao.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obdedor.xingyikaojiao.MainActivity;
import com.obdedor.xingyikaojiao.R;
import com.obdedor.xingyikaojiao.UserTestReportDetailActivity;

import java.math.BigDecimal;

public class UserMyOrderAdapter extends RecyclerView.Adapter<UserMyOrderAdapter.ViewHolder> {
    /**
     * Passed on unchanged, together with activity, to the MainActivity.getHttpsByte calls made
     * from the row buttons. The adapter itself never reads either one.
     */
    Handler handler;
    Activity activity;

    public UserMyOrderAdapter(Handler handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    /**
     * One holder type serves both layouts. findViewById returns null for ids that the inflated
     * layout does not contain, so each bind path touches only the views its own view type has.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView titlePic;
        TextView title, name, time, teacher, school, level, pay, bottom1, bottom2, bottom3, txtNoData;
        ImageView ground;

        public ViewHolder(View itemView) {
            super(itemView);
            bottom1 = itemView.findViewById(R.id.textView21);
            bottom2 = itemView.findViewById(R.id.textView20);
            bottom3 = itemView.findViewById(R.id.textView19);
            titlePic = itemView.findViewById(R.id.imageView10);
            title = itemView.findViewById(R.id.textView9);
            name = itemView.findViewById(R.id.textView10);
            time = itemView.findViewById(R.id.textView11);
            teacher = itemView.findViewById(R.id.textView18);
            school = itemView.findViewById(R.id.textView12);
            level = itemView.findViewById(R.id.textView134);
            pay = itemView.findViewById(R.id.textView38);
            ground = itemView.findViewById(R.id.imageView44);
            txtNoData = itemView.findViewById(R.id.txtNoData);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        // The view type comes from getItemViewType: 0 means at least one order exists and 1 means
        // the single empty-state row.
        if(viewType==0) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_main_content_order, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_no_data, viewGroup, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == 0) {
            // Glide shows mainreport0 while the avatar loads, and also when the load fails.
            Glide.with(viewHolder.itemView.getContext())
                    .load(MainActivity.orderLIst.getData().get(position).getStudentNickImg())
                    .placeholder(R.drawable.mainreport0)
                    .error(R.drawable.mainreport0)
                    .into(viewHolder.titlePic);
            viewHolder.title.setText(MainActivity.orderLIst.getData().get(position).getTitle());
            String studentName = MainActivity.orderLIst.getData().get(position).getStudentName();
            // A null or empty student name is shown as "匿名学员", so the label never ends in a blank.
            String name = TextUtils.isEmpty(studentName) ? "匿名学员" : studentName;
            viewHolder.name.setText("姓名: " + name);
            viewHolder.time.setText("时间: " + MainActivity.orderLIst.getData().get(position).getCreateTime());
            viewHolder.teacher.setText("教师: " + MainActivity.orderLIst.getData().get(position).getTeacher());
            viewHolder.school.setText("学校: " + MainActivity.orderLIst.getData().get(position).getSchool());
            // The level text is copied from heizi. If statusz is "1", the badge is zhuan for every
            // level. Otherwise 小学 and 初高中 use mainreport10, while 附中, 中考 and 高考 use mainreport13.
            // Any other heizi value leaves both the level text and the badge untouched by this
            // bind.
            if ("小学".equals(MainActivity.orderLIst.getData().get(position).getHeizi())) {
                viewHolder.level.setText("小学");
                if ("1".equals(MainActivity.orderLIst.getData().get(position).getStatusz())) {
                    viewHolder.ground.setImageResource(R.drawable.zhuan);
                } else {
                    viewHolder.ground.setImageResource(R.drawable.mainreport10);
                }
            } else if ("初高中".equals(MainActivity.orderLIst.getData().get(position).getHeizi())) {
                viewHolder.level.setText("初高中");
                if ("1".equals(MainActivity.orderLIst.getData().get(position).getStatusz())) {
                    viewHolder.ground.setImageResource(R.drawable.zhuan);
                } else {
                    viewHolder.ground.setImageResource(R.drawable.mainreport10);
                }
            } else if ("附中".equals(MainActivity.orderLIst.getData().get(position).getHeizi())) {
                viewHolder.level.setText("附中");
                if ("1".equals(MainActivity.orderLIst.getData().get(position).getStatusz())) {
                    viewHolder.ground.setImageResource(R.drawable.zhuan);
                } else {
                    viewHolder.ground.setImageResource(R.drawable.mainreport13);
                }
            } else if ("中考".equals(MainActivity.orderLIst.getData().get(position).getHeizi())) {
                viewHolder.level.setText("中考");
                if ("1".equals(MainActivity.orderLIst.getData().get(position).getStatusz())) {
                    viewHolder.ground.setImageResource(R.drawable.zhuan);
                } else {
                    viewHolder.ground.setImageResource(R.drawable.mainreport13);
                }
            } else if ("高考".equals(MainActivity.orderLIst.getData().get(position).getHeizi())) {
                viewHolder.level.setText("高考");
                if ("1".equals(MainActivity.orderLIst.getData().get(position).getStatusz())) {
                    viewHolder.ground.setImageResource(R.drawable.zhuan);
                } else {
                    viewHolder.ground.setImageResource(R.drawable.mainreport13);
                }
            }
            // moneyon is shown as the raw string. The pay button below parses the same string as
            // an amount.
            viewHolder.pay.setText(MainActivity.orderLIst.getData().get(position).getMoneyon());
            // The status chooses how bottom1 to bottom3 are set up. "0" means unpaid, "1" means
            // paid and ready to evaluate, "3" means evaluation in progress, and every other value,
            // null included, means the report can be viewed.
            if ("0".equals(MainActivity.orderLIst.getData().get(position).getStatus())) {
                viewHolder.bottom1.setVisibility(View.INVISIBLE);
                viewHolder.bottom2.setVisibility(View.INVISIBLE);
                viewHolder.bottom3.setVisibility(View.VISIBLE);
                // By default an unpaid order gets a grey, non-clickable-looking "等待支付" label.
                viewHolder.bottom3.setText("等待支付");
                viewHolder.bottom3.setTextColor(viewHolder.bottom3.getContext().getColor(R.color.gray));
                viewHolder.bottom3.setBackgroundDrawable(viewHolder.bottom3.getContext().getResources().getDrawable(R.drawable.semiround_light));
                // The default label is replaced by an active "去支付" button only when the logged-in
                // account has an admin_id and payuser is "2". For example, status "0", a non-null
                // admin_id and payuser "2" give "去支付", while payuser "1" keeps "等待支付".
                if (MainActivity.accountLogin.getData().getAdmin_id() != null) {
                    if("2".equals(MainActivity.orderLIst.getData().get(position).getPayuser())) {
                        viewHolder.bottom1.setVisibility(View.INVISIBLE);
                        viewHolder.bottom2.setVisibility(View.INVISIBLE);
                        viewHolder.bottom3.setVisibility(View.VISIBLE);
                        viewHolder.bottom3.setText("去支付");
                        viewHolder.bottom3.setTextColor(viewHolder.bottom3.getContext().getColor(R.color.gray_100));
                        viewHolder.bottom3.setBackgroundDrawable(viewHolder.bottom3.getContext().getResources().getDrawable(R.drawable.semiround));
                        // On click, moneyon is parsed with new BigDecimal, so it must be a plain
                        // decimal string such as "99.00". Anything else makes the constructor
                        // throw NumberFormatException.
                        viewHolder.bottom3.setOnClickListener(
                                view -> MainActivity.getHttpsByte.getRewardPrePay(
                                        MainActivity.accountLogin.getData().getId(),
                                        new BigDecimal(MainActivity.orderLIst.getData().get(position).getMoneyon()),
                                        position,
                                        handler,
                                        activity));
                    }
                }
            } else if ("1".equals(MainActivity.orderLIst.getData().get(position).getStatus())) {
                // A paid order shows a grey "已支付" label in bottom3 and the "开始评测" action in
                // bottom2.
                viewHolder.bottom1.setVisibility(View.INVISIBLE);
                viewHolder.bottom2.setVisibility(View.VISIBLE);
                viewHolder.bottom3.setVisibility(View.VISIBLE);
                viewHolder.bottom3.setText("已支付");
                viewHolder.bottom3.setTextColor(viewHolder.bottom3.getContext().getColor(R.color.gray));
                viewHolder.bottom3.setBackgroundDrawable(viewHolder.bottom3.getContext().getResources().getDrawable(R.drawable.semiround_light));
                viewHolder.bottom2.setText("开始评测");
                // MainActivity.expert is set from statusz ("1" gives true) before getVideoList
                // runs, so that call and whatever follows it see the flag for this order.
                viewHolder.bottom2.setOnClickListener(view -> {
                    if ("1".equals(MainActivity.orderLIst.getData().get(position).getStatusz())) {
                        MainActivity.expert = true;
                    } else {
                        MainActivity.expert = false;
                    }
                    MainActivity.getHttpsByte.getVideoList(MainActivity.orderLIst.getData().get(position).getC_exam_id(), MainActivity.accountLogin.getData().getId(), position, handler, activity);
                });
            } else if ("3".equals(MainActivity.orderLIst.getData().get(position).getStatus())) {
                // While an evaluation is running, both bottom2 and bottom3 are styled as grey
                // labels.
                viewHolder.bottom1.setVisibility(View.INVISIBLE);
                viewHolder.bottom2.setVisibility(View.VISIBLE);
                viewHolder.bottom3.setVisibility(View.VISIBLE);
                viewHolder.bottom2.setText("评测中");
                viewHolder.bottom2.setTextColor(viewHolder.bottom2.getContext().getColor(R.color.gray));
                viewHolder.bottom2.setBackgroundDrawable(viewHolder.bottom2.getContext().getResources().getDrawable(R.drawable.semiround_light));
                viewHolder.bottom3.setText("已支付");
                viewHolder.bottom3.setTextColor(viewHolder.bottom3.getContext().getColor(R.color.gray));
                viewHolder.bottom3.setBackgroundDrawable(viewHolder.bottom3.getContext().getResources().getDrawable(R.drawable.semiround_light));
            } else {
                // The fallback status shows "查看报告", which opens the report detail screen for this
                // order.
                viewHolder.bottom1.setVisibility(View.INVISIBLE);
                viewHolder.bottom2.setVisibility(View.VISIBLE);
                viewHolder.bottom3.setVisibility(View.VISIBLE);
                viewHolder.bottom3.setText("已支付");
                viewHolder.bottom3.setTextColor(viewHolder.bottom3.getContext().getColor(R.color.gray));
                viewHolder.bottom3.setBackgroundDrawable(viewHolder.bottom3.getContext().getResources().getDrawable(R.drawable.semiround_light));
                viewHolder.bottom2.setText("查看报告");
                viewHolder.bottom2.setOnClickListener(view -> {
                    Intent intent = new Intent(view.getContext(), UserTestReportDetailActivity.class);
                    intent.putExtra("id", MainActivity.orderLIst.getData().get(position).getId());
                    intent.putExtra("name", MainActivity.orderLIst.getData().get(position).getTitle());
                    // The "type" extra is "zhuan" when statusz is "1" and "pu" otherwise. This
                    // matches how the badge above is chosen.
                    if ("1".equals(MainActivity.orderLIst.getData().get(position).getStatusz())) {
                        intent.putExtra("type", "zhuan");
                    } else {
                        intent.putExtra("type", "pu");
                    }
                    view.getContext().startActivity(intent);
                });
            }
            // This check runs after the status branches, so a startzhi of "0" hides bottom2 even
            // where a branch had just made it visible.
            if ("0".equals(MainActivity.orderLIst.getData().get(position).getStartzhi())) {
                viewHolder.bottom2.setVisibility(View.INVISIBLE);
            }
        } else {
            // Reached only for view type 1, where the holder was built from the empty-state
            // layout.
            viewHolder.txtNoData.setText("暂无订单");
        }
    }

    @Override
    public int getItemCount() {
        // A null wrapper, null data or an empty list all give a count of 1, which leaves room for
        // the "暂无订单" row. For example, 3 orders give 3 and 0 orders give 1.
        if(MainActivity.orderLIst == null)
            return 1;
        if(MainActivity.orderLIst.getData() == null)
            return 1;
        if(MainActivity.orderLIst.getData().size() > 0) {
            return MainActivity.orderLIst.getData().size();
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The result does not depend on position: every row is type 0 when orders exist, and the
        // single row is type 1 otherwise.
        if (MainActivity.orderLIst == null)
            return 1;
        if (MainActivity.orderLIst.getData() == null)
            return 1;
        if (MainActivity.orderLIst.getData().size() > 0) {
            return 0;
        } else {
            return 1;
        }
    }
}
