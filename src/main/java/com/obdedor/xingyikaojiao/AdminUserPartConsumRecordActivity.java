/*
 * Shows the admin's consumption records in a list with pull-to-refresh. Records are requested once
 * in onCreate and again on each pull, so returning to the screen does not reload them. The adapter
 * is attached before the first request is made.
 */
package com.obdedor.xingyikaojiao;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.adapter.AdminUserPartConsumRecordAdapter;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.Tools;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class AdminUserPartConsumRecordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_user_part_consum_record);
        Tools.setStatusBar(this);
        RecyclerView recyclerView = findViewById(R.id.testReportRecyclerView);
        ImageButton backButton = findViewById(R.id.ib_title_back);

        backButton.setOnClickListener((v)->{
            finish();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        AdminUserPartConsumRecordAdapter consumRecordAdapter = new AdminUserPartConsumRecordAdapter();
        recyclerView.setAdapter(consumRecordAdapter);

        getHttpInfo();

        RefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setHeaderHeight(50f);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setReboundDuration(300);
        //刷新事件
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            getHttpInfo();

            // The header closes after a fixed 100 ms, not when the records arrive.
            refreshlayout.finishRefresh(100);
        });
    }

    /**
     * Builds a fresh main-looper Handler and GetHttpsByte on every call. Expects
     * MainActivity.accountLogin and its data to be non-null, since the id is read without a check.
     */
    public void getHttpInfo() {
        Handler handler = new Handler(getMainLooper());
        GetHttpsByte ghb = new GetHttpsByte();
        ghb.getAdminConsumRecord(MainActivity.accountLogin.getData().getId(), handler, this);
    }

    @Override
    protected void onStop() {
        // ToastUtils.cancel runs on pause, stop and destroy alike.
        super.onStop();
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
