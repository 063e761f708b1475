/*
 * Renders one summary card for an exam, reading the question total, score total and title from
 * static fields on ExamBriefListActivity. Inside the card it nests a second RecyclerView, and
 * ExamBriefListContentAdapter fills that list from the same shared data. The activity must fill
 * examBriefList before this list is laid out or notified, because binding reads it directly.
 */
package com.obdedor.xingyikaojiao.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.ExamBriefListActivity;
import com.obdedor.xingyikaojiao.R;

public class ExamBriefListAdapter extends RecyclerView.Adapter<ExamBriefListAdapter.ViewHolder> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_exam_brief_list_content,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // While the summary or its data is still null, the card keeps its inflated defaults and
        // nothing inside it is set up.
        if(ExamBriefListActivity.examBriefList!=null&&ExamBriefListActivity.examBriefList.getData()!=null){
            viewHolder.totalCount.setText("题目总数: "+ExamBriefListActivity.examBriefList.getData().getZongshu());
            viewHolder.totalValue.setText("题目总分: "+ExamBriefListActivity.examBriefList.getData().getZongfen());
            viewHolder.title.setText(ExamBriefListActivity.title);
            // Every bind attaches a new layout manager and a new content adapter, so the inner
            // list reads the shared data again.
            viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(viewHolder.itemView.getContext()));
            //加载内容
            viewHolder.recyclerView.setAdapter(new ExamBriefListContentAdapter());
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at one because the whole summary is a single card and the per-section
        // rows live inside it.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView totalValue;
        TextView totalCount;
        RecyclerView recyclerView;

        TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            totalValue = itemView.findViewById(R.id.textView136);
            totalCount = itemView.findViewById(R.id.textView137);
            recyclerView = itemView.findViewById(R.id.examListLinearLayout);
            title = itemView.findViewById(R.id.textView138);
        }
    }
}
