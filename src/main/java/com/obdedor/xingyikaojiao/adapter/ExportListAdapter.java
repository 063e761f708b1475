/*
 * Shows the expert list held in MainActivity.zhuanLists, or a single placeholder row when the list
 * is empty. getItemViewType returns the content type only while the data list is non-empty and the
 * footer type otherwise, and getItemCount returns 1 in the empty case, so exactly one "no experts"
 * row appears. Content rows fill in the avatar, name, title, employer and specialty, with
 * Tools.setTxt supplying fallback text. Tapping a row asks GetHttpsByte for that expert's details.
 */
package com.obdedor.xingyikaojiao.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obdedor.xingyikaojiao.MainActivity;
import com.obdedor.xingyikaojiao.R;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.tool.Tools;

public class ExportListAdapter extends RecyclerView.Adapter<ExportListAdapter.ViewHolder> {

    /**
     * Content rows inflate recycler_export, and the footer inflates the no-data layout. In a
     * footer holder only txtNoData resolves, so the other view fields are null there.
     */
    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_FOOTER = 1;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_CONTENT) {
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_export, viewGroup, false));
        } else {
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_no_data, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // The view type is checked instead of the position because the footer type is chosen for
        // every position whenever there is no data.
        if (TYPE_FOOTER == getItemViewType(position)) {
            viewHolder.txtNoData.setText("暂无专家");
        } else {
            // Glide shows main8 while the avatar loads and again if loading fails, for example on
            // a broken URL.
            Glide.with(viewHolder.img.getContext()).load(MainActivity.zhuanLists.getData().get(position).getNick_img()).placeholder(R.drawable.main8).error(R.drawable.main8).into(viewHolder.img);
            viewHolder.name.setText("姓名：" + Tools.setTxt(MainActivity.zhuanLists.getData().get(position).getName(), "匿名"));
            viewHolder.level.setText("职称：" + Tools.setTxt(MainActivity.zhuanLists.getData().get(position).getLevel(), ""));
            viewHolder.work.setText("任职单位：" + Tools.setTxt(MainActivity.zhuanLists.getData().get(position).getSchool(), "暂无任职单位"));
            viewHolder.good.setText("擅长：" + Tools.setTxt(MainActivity.zhuanLists.getData().get(position).getContent(), "暂无擅长"));

            //listONclick
            viewHolder.consMain.setOnClickListener(view -> {
                // Requests this expert's details by id and delivers the result on the main looper.
                // The context is cast to Activity, so the list must sit directly in an Activity.
                // position is captured when the row is bound.
                new GetHttpsByte().getZhuanLists(1, new Handler(view.getContext().getMainLooper()), MainActivity.zhuanLists.getData().get(position).getId(), 1, (Activity) view.getContext());
            });
        }
    }

    @Override
    public int getItemCount() {
        // Three cases: a null list gives 1, an empty list gives 1 (the footer), and n experts give
        // n rows. For example, 5 experts give 5 content rows and no footer.
        if (MainActivity.zhuanLists != null) {
            if (MainActivity.zhuanLists.getData().size() == 0) {
                return 1;
            }
            if (MainActivity.zhuanLists != null)
                return MainActivity.zhuanLists.getData().size();
        }

        return 1;

    }

    @Override
    public int getItemViewType(int position) {
        // The result does not depend on position, so the whole list is either all content rows or
        // a single footer.
        if (MainActivity.zhuanLists != null && MainActivity.zhuanLists.getData() != null && MainActivity.zhuanLists.getData().size() > 0) {
            return TYPE_CONTENT;
        }
        return TYPE_FOOTER;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView level;
        TextView work;
        TextView good;
        TextView renzheng;
        ImageView imgRenZheng;
        ImageView img;
        ConstraintLayout consMain;
        TextView txtNoData;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txt_name);
            level = itemView.findViewById(R.id.txt_level);
            work = itemView.findViewById(R.id.txt_work);
            good = itemView.findViewById(R.id.txt_good);
            renzheng = itemView.findViewById(R.id.txt_renzheng);
            imgRenZheng = itemView.findViewById(R.id.img_rezheng);
            img = itemView.findViewById(R.id.img_nick);
            consMain = itemView.findViewById(R.id.cons_main);
            txtNoData = itemView.findViewById(R.id.txtNoData);
        }
    }

}
