/*
 * Lists the individual withdrawals of one group, showing each entry's time as month, day, hours
 * and minutes next to its amount. A null list still yields one row, which binding leaves blank.
 */
package com.obdedor.xingyikaojiao.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.R;
import com.obdedor.xingyikaojiao.entity.AdminRewardRecordSortedData;

import java.text.SimpleDateFormat;
import java.util.List;

public class MyIncomeGetCashRecordDetailAdapter extends RecyclerView.Adapter<MyIncomeGetCashRecordDetailAdapter.ViewHolder> {
    List<AdminRewardRecordSortedData> cashRecordSortedData;

    /**
     * The list reference is kept as given, and null is allowed.
     */
    public MyIncomeGetCashRecordDetailAdapter(List<AdminRewardRecordSortedData> cashRecordSortedData) {
        this.cashRecordSortedData = cashRecordSortedData;
    }

    @NonNull
    @Override
    public MyIncomeGetCashRecordDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_my_income_get_cash_record_content_date_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // no data: the single placeholder row stays empty
        if (cashRecordSortedData == null) {
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM月-dd日 HH:mm");
        // getTime holds seconds, so "60" becomes 60000 ms; DateFormat.format accepts a Number as
        // epoch milliseconds, and a non-numeric time makes parseLong throw NumberFormatException.
        holder.date.setText(sdf.format(Long.parseLong(cashRecordSortedData.get(position).getTime()) * 1000L));
        holder.count.setText(cashRecordSortedData.get(position).getMoney());
    }

    @Override
    public int getItemCount() {
        if(cashRecordSortedData != null){
            // With a non-null list the count matches its size, so an empty list shows no rows.
            return cashRecordSortedData.size();
        }else {
            return 1;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView date;
        TextView count;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.textView58);
            date = itemView.findViewById(R.id.textView59);
            count = itemView.findViewById(R.id.textView60);
        }
    }
}
