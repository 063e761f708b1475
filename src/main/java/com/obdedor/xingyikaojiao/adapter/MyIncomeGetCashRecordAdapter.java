/*
 * Shows withdrawal records grouped by
 * AdminUserPartActivity.adminRewardRecord.getAdminRewardRecordSorted(). Each group is drawn as a
 * header with its time and amount above a nested RecyclerView that lists the group's entries
 * through MyIncomeGetCashRecordDetailAdapter. Every holder is a bare LinearLayout whose content is
 * inflated during binding. getItemCount sets the isEmpty flag that onBindViewHolder reads, so
 * binding relies on the count having been taken first. Nothing is bound unless
 * AdminUserPocketActivity.status is 0.
 */
package com.obdedor.xingyikaojiao.adapter;

import static android.content.ContentValues.TAG;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.AdminUserPartActivity;
import com.obdedor.xingyikaojiao.AdminUserPocketActivity;
import com.obdedor.xingyikaojiao.R;

public class MyIncomeGetCashRecordAdapter extends RecyclerView.Adapter<MyIncomeGetCashRecordAdapter.ViewHolder> {
    /**
     * Set only by getItemCount; true means there is no sorted record list and the single row shows
     * the no-data layout.
     */
    boolean isEmpty = true;

    public MyIncomeGetCashRecordAdapter() {
    }

    @NonNull
    @Override
    public MyIncomeGetCashRecordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the container is inflated here, and the row content is added per bind.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_linearlayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if(AdminUserPocketActivity.status == 0){
            if(isEmpty){
                //添加到上级
                View row = LayoutInflater.from(holder.linearLayout.getContext()).inflate(R.layout.activity_content_no_data,holder.linearLayout,false);
                // Removing the children before adding keeps a reused holder from ending up with
                // two children.
                holder.linearLayout.removeAllViews();
                holder.linearLayout.addView(row);
            }else if(holder.linearLayout.getChildCount() == 0){
                View row = LayoutInflater.from(holder.linearLayout.getContext()).inflate(R.layout.activity_my_income_get_cash_record_content_date,holder.linearLayout,false);
                TextView title = row.findViewById(R.id.textView56);
                TextView rightTitle = row.findViewById(R.id.textView57);
                title.setText(AdminUserPartActivity.adminRewardRecord.getAdminRewardRecordSorted().get(position).getTime());
                rightTitle.setText("提现: ¥" + AdminUserPartActivity.adminRewardRecord.getAdminRewardRecordSorted().get(position).getMoney());

                RecyclerView recyclerView = row.findViewById(R.id.getCashRecordDetailRecyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(row.getContext()));
                // Each bind builds a new nested adapter over this group's entries; a null
                // getData() list gives the detail adapter's single blank row.
                recyclerView.setAdapter(new MyIncomeGetCashRecordDetailAdapter(AdminUserPartActivity.adminRewardRecord.getAdminRewardRecordSorted().get(position).getData()));

                holder.linearLayout.addView(row);
            }else{
                //删除全部子视图

                holder.linearLayout.removeAllViews();
                //添加到上级
                View row = LayoutInflater.from(holder.linearLayout.getContext()).inflate(R.layout.activity_my_income_get_cash_record_content_date,holder.linearLayout,false);
                TextView title = row.findViewById(R.id.textView56);
                TextView rightTitle = row.findViewById(R.id.textView57);
                title.setText(AdminUserPartActivity.adminRewardRecord.getAdminRewardRecordSorted().get(position).getTime());
                rightTitle.setText("提现: ¥" + AdminUserPartActivity.adminRewardRecord.getAdminRewardRecordSorted().get(position).getMoney());

                RecyclerView recyclerView = row.findViewById(R.id.getCashRecordDetailRecyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(row.getContext()));
                recyclerView.setAdapter(new MyIncomeGetCashRecordDetailAdapter(AdminUserPartActivity.adminRewardRecord.getAdminRewardRecordSorted().get(position).getData()));

                holder.linearLayout.addView(row);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Example: 4 groups set isEmpty to false and give 4 rows, while a null record or null
        // sorted list sets it to true and gives 1 row.
        if(AdminUserPartActivity.adminRewardRecord != null && AdminUserPartActivity.adminRewardRecord.getAdminRewardRecordSorted() != null){
            isEmpty = false;
            // Both the size and the whole record's toString are logged on every count query.
            Log.d(TAG, "getItemCount: " + AdminUserPartActivity.adminRewardRecord.getAdminRewardRecordSorted().size());
            Log.d(TAG, "getItemCount: " + AdminUserPartActivity.adminRewardRecord.toString());
            return AdminUserPartActivity.adminRewardRecord.getAdminRewardRecordSorted().size();
        }else{
            isEmpty = true;
            return 1;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.linearLayout = itemView.findViewById(R.id.linearlayout);
        }
    }
}
