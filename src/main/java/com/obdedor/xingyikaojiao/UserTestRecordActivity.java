/*
 * Shows completed test records in a list. getHttpInfo asks GetHttpsByte.getCompletedTestReport for
 * the account's records, both when the screen opens and on each pull-to-refresh. The results are
 * handled inside that call through a main-looper Handler and this activity. testReport is a static
 * field that starts as null.
 */
package com.obdedor.xingyikaojiao;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.adapter.UserTestRecordAdapter;
import com.obdedor.xingyikaojiao.entity.TestReport;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.Tools;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class UserTestRecordActivity extends AppCompatActivity {
    /**
     * Static, so it outlives this activity and is shared across every instance of it.
     */
    public static TestReport testReport = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_consum_record);
        Tools.setStatusBar(this);
        ImageButton backView = findViewById(R.id.ib_title_back);
        RecyclerView recyclerView = findViewById(R.id.testRecordRecyclerView1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new UserTestRecordAdapter());
        // The first request is sent during onCreate, before the refresh layout is configured.
        getHttpInfo();
        backView.setOnClickListener(view -> finish());
        RefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(this);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setHeaderHeight(50);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setReboundDuration(300);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getHttpInfo();
                // The header closes after 100 ms, without waiting for the reply.
                refreshlayout.finishRefresh(100);
            }
        });
    }

    /**
     * A new Handler and a new GetHttpsByte are created on every call. MainActivity.accountLogin
     * and its data must be non-null when this runs.
     */
    public void getHttpInfo() {
        final Handler handler = new Handler(getMainLooper());
        GetHttpsByte ghb = new GetHttpsByte();
        ghb.getCompletedTestReport(MainActivity.accountLogin.getData().getId(), handler, UserTestRecordActivity.this);

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Any ToastUtils toast is cancelled when the screen pauses, stops or is destroyed.
        ToastUtils.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToastUtils.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ToastUtils.cancel();
    }
}
