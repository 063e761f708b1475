/*
 * Lists the sections of an exam summary, with one row for each entry in the name list of
 * ExamBriefListActivity.examBriefList's data. The count and score for a row come from two parallel
 * lists at the same position. getItemCount sizes the list from the names alone, and
 * onBindViewHolder indexes all three lists, so the count and score lists must be at least as long
 * as the name list.
 */
package com.obdedor.xingyikaojiao.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.ExamBriefListActivity;
import com.obdedor.xingyikaojiao.R;

public class ExamBriefListContentAdapter  extends RecyclerView.Adapter<ExamBriefListContentAdapter.ViewHolder> {
    private static final String TAG = "ContentValues";

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_exam_brief_list_content_detail,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Position 2, for example, shows the third name, the third count and the third score.
        viewHolder.title.setText(ExamBriefListActivity.examBriefList.getData().getMingzi().get(position));
        viewHolder.count.setText(ExamBriefListActivity.examBriefList.getData().getNums().get(position));
        viewHolder.value.setText(ExamBriefListActivity.examBriefList.getData().getFenshuz().get(position));
    }

    @Override
    public int getItemCount() {
        // With no summary loaded the list has no rows, so onBindViewHolder is never reached while
        // the data is null.
        if(ExamBriefListActivity.examBriefList!=null&&ExamBriefListActivity.examBriefList.getData()!=null){
            Log.d(TAG, "getItemCount: "+ExamBriefListActivity.examBriefList.getData().getMingzi().size());
            return ExamBriefListActivity.examBriefList.getData().getMingzi().size();
        }

        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView title;
        TextView count;
        TextView value;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textView141);
            count = itemView.findViewById(R.id.textView142);
            value = itemView.findViewById(R.id.textView143);
        }
    }
}
