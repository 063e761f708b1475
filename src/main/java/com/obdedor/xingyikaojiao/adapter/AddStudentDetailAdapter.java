/*
 * Shows one detail card for the student picked by the static index AddStudentDetailActivity.num,
 * and lets the user add that student through GetHttpsByte.addStudent. Text fields come from
 * MainActivity.getStudents and the photo bytes from MainActivity.studentsPic, both at index num.
 * The Handler and Activity given to the constructor are kept only so they can be passed on to
 * addStudent when the button is tapped. The card is added even when no student data is loaded. In
 * that case it shows only the "添加" button, and the button has no click listener.
 */
package com.obdedor.xingyikaojiao.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.AddStudentDetailActivity;
import com.obdedor.xingyikaojiao.MainActivity;
import com.obdedor.xingyikaojiao.R;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;

//添加学生页面适配器
public class AddStudentDetailAdapter extends RecyclerView.Adapter<AddStudentDetailAdapter.ViewHolder>{
    /**
     * Not used while binding; these are handed unchanged to addStudent from the button's click
     * listener.
     */
    Handler handler;
    Activity activity;
    public AddStudentDetailAdapter(Handler handler,Activity activity){
        this.handler = handler;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_linearlayout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final View card = LayoutInflater.from(holder.linearLayout.getContext()).inflate(R.layout.activity_user_mychild_detail_list, holder.linearLayout, false);
        Button add = card.findViewById(R.id.button);
        ImageView photo = card.findViewById(R.id.imageView3);
        TextView name = card.findViewById(R.id.editTextTextPersonName);
        TextView sex = card.findViewById(R.id.sexTextView);
        TextView cardId = card.findViewById(R.id.editTextNumberPassword);
        TextView level = card.findViewById(R.id.levelVIew2);
        TextView phone = card.findViewById(R.id.textView91);
        TextView school = card.findViewById(R.id.textView96);

        add.setText("添加");
        // When the student list or its data is null, every field keeps its layout default and the
        // button gets no listener.
        if (MainActivity.getStudents != null&&MainActivity.getStudents.getData()!=null) {
            // A null getStudentsPic selects the placeholder drawable. Otherwise the byte array at
            // index num in studentsPic is decoded whole, from offset 0 to its length, into a
            // bitmap.
            if (MainActivity.getStudentsPic == null) {
                photo.setImageResource(R.drawable.mainreport0);
            } else {
                photo.setImageBitmap(BitmapFactory.decodeByteArray(MainActivity.studentsPic.get(AddStudentDetailActivity.num), 0, MainActivity.studentsPic.get(AddStudentDetailActivity.num).length));
            }
            // num indexes getData() directly, so it must be a valid index into the loaded student
            // list.
            name.setText(MainActivity.getStudents.getData().get(AddStudentDetailActivity.num).getName());
            sex.setText(MainActivity.getStudents.getData().get(AddStudentDetailActivity.num).getSex());
            cardId.setText(MainActivity.getStudents.getData().get(AddStudentDetailActivity.num).getCard_id());
            level.setText(MainActivity.getStudents.getData().get(AddStudentDetailActivity.num).getLevel());
            phone.setText(MainActivity.getStudents.getData().get(AddStudentDetailActivity.num).getTel());
            school.setText(MainActivity.getStudents.getData().get(AddStudentDetailActivity.num).getSchool());
            // The lambda reads the account id, student id and age from the statics at the moment
            // of the tap, not at bind time. It therefore uses whatever num and lists hold when the
            // button is pressed.
            add.setOnClickListener((ev) -> {
                GetHttpsByte getHttpsByte = new GetHttpsByte();
                getHttpsByte.addStudent(MainActivity.accountLogin.getData().getId(), MainActivity.getStudents.getData().get(AddStudentDetailActivity.num).getId(),MainActivity.getStudents.getData().get(AddStudentDetailActivity.num).getAge(), handler, activity);
            });
        }
        // A rebind replaces the card instead of adding a second one.
        holder.linearLayout.removeAllViews();
        holder.linearLayout.addView(card);
    }

    @Override
    public int getItemCount() {
        // A single card is shown; which student it shows depends only on
        // AddStudentDetailActivity.num, not on the bound position.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout linearLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.linearlayout);
        }
    }
}
