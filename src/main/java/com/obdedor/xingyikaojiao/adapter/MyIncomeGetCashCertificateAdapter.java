/*
 * Lists the uploaded certificate images from the static AdminUserPocketActivity.investPicList and
 * adds one trailing tile that opens UploadInvestCertificateChoosePhotoActivity. Binding only
 * happens while AdminUserPocketActivity.status is 1. Each image row loads its picture through
 * Glide, shows its upload time and opens ViewPhotoActivity with the image URL when tapped. Its
 * delete icon opens DialogSureCancel with the record id, the teacher id and the "from" code "5".
 * The extra count from getItemCount is what creates the trailing tile.
 */
package com.obdedor.xingyikaojiao.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obdedor.xingyikaojiao.AdminUserPocketActivity;
import com.obdedor.xingyikaojiao.DialogSureCancel;
import com.obdedor.xingyikaojiao.R;
import com.obdedor.xingyikaojiao.UploadInvestCertificateChoosePhotoActivity;
import com.obdedor.xingyikaojiao.ViewPhotoActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyIncomeGetCashCertificateAdapter extends RecyclerView.Adapter<MyIncomeGetCashCertificateAdapter.ViewHolder> {
    @NonNull
    @Override
    public MyIncomeGetCashCertificateAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyIncomeGetCashCertificateAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_admin_get_cash_certificate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyIncomeGetCashCertificateAdapter.ViewHolder holder, int position) {
        // With any other status, rows are left showing whatever they held before.
        if (1 == AdminUserPocketActivity.status) {
            if(AdminUserPocketActivity.investPicList != null && AdminUserPocketActivity.investPicList.getData() != null) {
                // The position equal to the list size is the extra row; with 3 certificates,
                // positions 0 to 2 show images and position 3 is the add tile.
                if (AdminUserPocketActivity.investPicList.getData().size() == position) {
                    // Only the add icon is left visible on this tile.
                    holder.del.setVisibility(View.GONE);
                    holder.title.setVisibility(View.GONE);
                    holder.image.setImageResource(R.drawable.add);
                    holder.image.setOnClickListener(v -> {
                        Intent intent = new Intent(v.getContext(), UploadInvestCertificateChoosePhotoActivity.class);
                        v.getContext().startActivity(intent);
                    });
                } else {
                    // A holder that showed the add tile gets its delete control and date back.
                    holder.del.setVisibility(View.VISIBLE);
                    holder.title.setVisibility(View.VISIBLE);
                    holder.del.setOnClickListener(v -> {
                        Intent intent = new Intent(holder.itemView.getContext(),DialogSureCancel.class);
                        // Both ids are read from the shared list at the bound position when the
                        // delete icon is clicked.
                        intent.putExtra("chongzhiId", AdminUserPocketActivity.investPicList.getData().get(position).getId());
                        intent.putExtra("teachersId", AdminUserPocketActivity.investPicList.getData().get(position).getTeachers_id());
                        intent.putExtra("from", "5");
                        holder.itemView.getContext().startActivity(intent);
                    });
                    //时间戳只精确到秒，乘以1000转为毫秒
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    // A null addtime leaves the text from this holder's last bind, and a
                    // non-numeric value makes Long.parseLong throw NumberFormatException; for
                    // example, "120" becomes 120000 ms.
                    if (AdminUserPocketActivity.investPicList.getData().get(position).getAddtime() != null ) {
                        holder.title.setText(sdf.format(new Date(Long.parseLong(AdminUserPocketActivity.investPicList.getData().get(position).getAddtime()) * 1000L)));
                    }
                    // The add drawable also serves as the placeholder and error image, so a failed
                    // load looks like the add tile but still has its delete icon.
                    Glide.with(holder.itemView.getContext()).load(AdminUserPocketActivity.investPicList.getData().get(position).getImg()).placeholder(R.drawable.add).error(R.drawable.add).into(holder.image);
                    holder.image.setOnClickListener(v -> {
                        Intent intent = new Intent(v.getContext(), ViewPhotoActivity.class);
                        intent.putExtra("url", AdminUserPocketActivity.investPicList.getData().get(position).getImg());
                        v.getContext().startActivity(intent);
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the certificates plus one for the add tile; when the list is missing it reports 1
        // row, and binding leaves that row alone.
        if (AdminUserPocketActivity.investPicList != null&& AdminUserPocketActivity.investPicList.getData() != null) {
            return AdminUserPocketActivity.investPicList.getData().size() + 1;
        }
        else{
            return 1;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        ImageView del;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.imageView76);
            title = itemView.findViewById(R.id.textView176);
            del = itemView.findViewById(R.id.imageView100);
        }
    }
}
