/*
 * Shows a horizontally scrolling RecyclerView backed by AddStudentAdapter, with a title back
 * button that closes the screen.
 */
package com.obdedor.xingyikaojiao;

import android.os.Bundle;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.adapter.AddStudentAdapter;
import com.obdedor.xingyikaojiao.tool.Tools;

public class AddStudentActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_student);
        Tools.setStatusBar(this);
        ImageButton title_back=findViewById(R.id.ib_title_back);
        title_back.setOnClickListener((view)->{
            finish();
        });
        RecyclerView recyclerView=findViewById(R.id.addStudentRecyclerView);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        // Horizontal orientation makes the list scroll sideways. The adapter is built with no
        // arguments, so nothing in this activity feeds it data or callbacks.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        AddStudentAdapter addStudentAdapter=new AddStudentAdapter();
        recyclerView.setAdapter(addStudentAdapter);

    }

}
