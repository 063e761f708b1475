/*
 * Lists the admin user's coupon exchange records from the static
 * AdminUserPartActivity.adminCouponRecord, one row per record, or a single "no records" row when
 * that holder, its data or its list is missing or empty. getItemCount and getItemViewType apply
 * the same empty test, so that single row always gets view type 1 and the no-data layout. Records
 * that the coupon pager's use click inserts at index 0 appear first on the next bind.
 */
package com.obdedor.xingyikaojiao.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.AdminUserPartActivity;
import com.obdedor.xingyikaojiao.R;

public class AdminUserRewardMoneyListAdapter extends RecyclerView.Adapter<AdminUserRewardMoneyListAdapter.ViewHolder> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is a record row; any other type gets the no-data layout, whose only view read
        // during binding is txtNoData.
        if(viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_my_income_get_cash_record_content_date_detail, parent, false);
            return new ViewHolder(v);
        }else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_content_no_data, parent, false);
            return new ViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if(getItemViewType(position) == 1) {
            holder.txtNoData.setText("暂无兑换记录");
        }else{
            // Each row reads the record at the index equal to its position, e.g. a record titled T
            // with coupon_num 5 shows "T 兑换成功" and "+5".
            holder.title.setText(AdminUserPartActivity.adminCouponRecord.getData().get(position).getTitle() + " 兑换成功");
            holder.date.setText(AdminUserPartActivity.adminCouponRecord.getData().get(position).getShop_time());
            holder.count.setText("+"+AdminUserPartActivity.adminCouponRecord.getData().get(position).getCoupon_num());
        }
    }

    @Override
    public int getItemCount() {
        // A null holder, null data or an empty list all count as one row, the no-data placeholder.
        if(AdminUserPartActivity.adminCouponRecord == null || AdminUserPartActivity.adminCouponRecord.getData() == null || AdminUserPartActivity.adminCouponRecord.getData().size() <= 0) return 1;
        return AdminUserPartActivity.adminCouponRecord.getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        if(AdminUserPartActivity.adminCouponRecord == null || AdminUserPartActivity.adminCouponRecord.getData() == null || AdminUserPartActivity.adminCouponRecord.getData().size() <= 0) return 1;
        else return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView date;
        TextView count;

        TextView txtNoData;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The three record views exist in the record layout and txtNoData in the no-data
            // layout; each bind branch reads only the views of its own layout.
            title = itemView.findViewById(R.id.textView58);
            date = itemView.findViewById(R.id.textView59);
            count = itemView.findViewById(R.id.textView60);

            txtNoData = itemView.findViewById(R.id.txtNoData);

        }
    }
}
