/*
 * Lists exams for the student named by the "studentId" intent extra, which is stored statically.
 * onCreate requests the exam list with getExamList(false, ...), then attaches the adapter. The
 * refresh layout is given heights and overscroll behaviour, but this class registers no refresh
 * listener, so pulling sends no request from here.
 */
package com.obdedor.xingyikaojiao;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.adapter.BeginTestListContentAdapter;
import com.obdedor.xingyikaojiao.entity.ExamList;
import com.obdedor.xingyikaojiao.entity.ExamType;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.tool.Tools;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.security.NoSuchAlgorithmException;

public class BeginTestListActivity extends AppCompatActivity {
    public static ExamList examList;
    public static boolean change;
    public static int num;
    public static boolean isExpert;
    public static ExamType examType;
    /**
     * This is the only static field assigned in this class, and it is replaced on each onCreate.
     */
    public static String studentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_begin_test_list);
        Tools.setStatusBar(this);
        GetHttpsByte ghb = new GetHttpsByte();
        // The no-argument Handler uses the main thread's looper, since onCreate runs there.
        Handler handler = new Handler();
        studentId = getIntent().getStringExtra("studentId");
        ImageButton back = findViewById(R.id.ib_title_back);
        RecyclerView recyclerView = findViewById(R.id.beginTestRecyclerVIew);
        recyclerView.setLayoutManager(new LinearLayoutManager(BeginTestListActivity.this));
        try {
            ghb.getExamList(false,handler,BeginTestListActivity.this);
        } catch (NoSuchAlgorithmException e) {
            // The exception is only logged, and the adapter is still attached below.
            e.printStackTrace();
        }
        recyclerView.setAdapter(new BeginTestListContentAdapter());

        RefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setHeaderHeight(100);
        refreshLayout.setFooterHeight(100);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);

        back.setOnClickListener(view -> {
            finish();
        });


    }
}
