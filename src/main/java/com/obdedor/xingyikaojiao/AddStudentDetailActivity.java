/*
 * Reads the "num" string extra into the static num. It then shows a vertical list through
 * AddStudentDetailAdapter, which gets a main-thread Handler and this activity. The image button
 * closes the screen.
 */
package com.obdedor.xingyikaojiao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.adapter.AddStudentDetailAdapter;
import com.obdedor.xingyikaojiao.tool.Tools;

public class AddStudentDetailActivity  extends AppCompatActivity {

    /**
     * Static, so it holds the value from the most recently created instance and can be read
     * without a reference to this activity.
     */
    public static int num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_mychild_detail);
        Tools.setStatusBar(this);
        ImageButton imageButton=findViewById(R.id.imageButton);
        imageButton.setOnClickListener(view -> finish());

        Intent intent=getIntent();
        // Integer.parseInt throws NumberFormatException if the extra is missing or not a whole
        // number. For example, "3" gives 3, while "3a" or a null extra stops the launch.
        num=Integer.parseInt(intent.getStringExtra("num"));
        Handler handler=new Handler();
        RecyclerView recyclerView=findViewById(R.id.addRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        AddStudentDetailAdapter addStudentDetailAdapter=new AddStudentDetailAdapter(handler,this);
        recyclerView.setAdapter(addStudentDetailAdapter);

    }

}
