/*
 * Shows a single student card in a RecyclerView, filled from the static list
 * MainActivity.getStudents, and opens AddStudentDetailActivity when the card is tapped. Each row
 * is the empty_linearlayout container. onBindViewHolder builds a card, fills it from the student
 * at the bound position and places it in that container. Tapping the card sends the position as
 * the string extra "num". getItemCount always reports one item, so only position 0 is bound and
 * only the first student in the list appears.
 */
package com.obdedor.xingyikaojiao.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.AddStudentDetailActivity;
import com.obdedor.xingyikaojiao.MainActivity;
import com.obdedor.xingyikaojiao.R;

public class AddStudentAdapter extends RecyclerView.Adapter<AddStudentAdapter.ViewHolder>{


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_linearlayout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The card is inflated into the holder's LinearLayout instead of being the item view
        // itself, and each bind replaces the card left there by the last one.
        final View card = LayoutInflater.from(holder.linearLayout.getContext()).inflate(R.layout.activity_main_mychild, holder.linearLayout, false);
        ConstraintLayout child = card.findViewById(R.id.constraint);
        TextView name = card.findViewById(R.id.textView57);
        TextView sex = card.findViewById(R.id.textView58);
        TextView age = card.findViewById(R.id.textView59);
        TextView level = card.findViewById(R.id.textView60);
        TextView tel = card.findViewById(R.id.textView61);
        TextView school = card.findViewById(R.id.textView94);
        // The list is read without a null check here, so MainActivity.getStudents and its data
        // must be loaded, with at least one entry, before the first bind. Every label except the
        // name gets a fixed Chinese prefix.
        name.setText(MainActivity.getStudents.getData().get(position).getName());
        sex.setText("性别: "+ MainActivity.getStudents.getData().get(position).getSex());
        level.setText("教育阶段: "+MainActivity.getStudents.getData().get(position).getLevel());
        tel.setText("联系电话: "+MainActivity.getStudents.getData().get(position).getTel());
        age.setText("年龄: "+MainActivity.getStudents.getData().get(position).getAge());
        school.setText("学校: "+MainActivity.getStudents.getData().get(position).getSchool());
        child.setOnClickListener((ev) -> {
            Intent intent = new Intent(ev.getContext(), AddStudentDetailActivity.class);
            // The position travels as text, so the one bound row sends "0".
            intent.putExtra("num", String.valueOf(position));//要传输的内容
            ev.getContext().startActivity(intent);
        });

        holder.linearLayout.removeAllViews();
        holder.linearLayout.addView(card);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 1 whatever the list size. With three students loaded, only the
        // card for index 0 is built.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout linearLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The bind step fills this container, so R.id.linearlayout must exist in
            // empty_linearlayout.
            linearLayout = itemView.findViewById(R.id.linearlayout);
        }
    }
}
