/*
 * Hosts a single-row RecyclerView whose row inflates an exam-content layout containing a nested
 * RecyclerView. On each bind, it calls getItemViewType, which copies the type of the current exam
 * into examType. It finds that exam in the static ExamBriefListActivity.examStartList at index
 * ExamStartContentActivityback.num. The bind then gives the nested list a fresh vertical
 * LinearLayoutManager.
 */
package com.obdedor.xingyikaojiao.adapter.exam;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.ExamBriefListActivity;
import com.obdedor.xingyikaojiao.ExamStartContentActivityback;
import com.obdedor.xingyikaojiao.R;

public class ContentOutAdapter extends RecyclerView.Adapter<ContentOutAdapter.ViewHolder> {

    private ExamSelectAdapter examSelectAdapter;
    private OnItemClickListener listener;

    private String examType = "";

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_type_8, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Called only for its side effect of refreshing examType, and the returned type is
        // discarded.
        getItemViewType(position);

        // A new manager is built on every bind because a RecyclerView's layout manager cannot be
        // shared between views.
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.rvContent.setLayoutManager(layoutManager);
    }

    @Override
    public int getItemViewType(int position) {
        // Also stores the current exam's type in examType
        if (ExamBriefListActivity.examStartList.getData().getExam() != null &&
                ExamBriefListActivity.examStartList.getData().getExam().get(ExamStartContentActivityback.num) != null &&
                ExamBriefListActivity.examStartList.getData().getExam().get(ExamStartContentActivityback.num).getType() != null)
            examType = ExamBriefListActivity.examStartList.getData().getExam().get(ExamStartContentActivityback.num).getType();
        // When any null check fails, examType keeps its previous value, which starts as the empty
        // string. The view type itself is always the default one.
        return super.getItemViewType(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The adapter always shows exactly one row, whatever the exam data holds.
        return 1;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvType;
        TextView tvPageNow;
        TextView tvTitle;
        View vClick;
        RecyclerView rvContent;
        ImageView imgTop;

        public ViewHolder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_exam_type);
            tvPageNow = itemView.findViewById(R.id.tv_exam_num);
            tvTitle = itemView.findViewById(R.id.tv_exam_title);
            rvContent = itemView.findViewById(R.id.rv_content);
        }
    }
}
