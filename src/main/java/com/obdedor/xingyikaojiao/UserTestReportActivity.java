/*
 * Shows a paged list of test reports with pull-to-refresh and load-more. getReport sends the
 * current page number for the logged-in account, along with the activity's main-looper handler.
 * Load-more increases page before requesting, unless end is set. The request and its handling
 * belong to GetHttpsByte.getTestReport, which receives this activity.
 */
package com.obdedor.xingyikaojiao;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.adapter.UserTestReportAdapter;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.Tools;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.security.NoSuchAlgorithmException;

/**
 * A paged list of test reports. page and end are static; both restart when the screen opens.
 */
public class UserTestReportActivity extends AppCompatActivity {
    /**
     * Page numbers start at 1 and are sent to the server as text.
     */
    public static int page = 1;
    public Handler handler;
    public static int posit = 1;
    /**
     * When true, load-more sends no request. Opening the screen and pull-to-refresh reset it.
     */
    public static boolean end = false;
    public RecyclerView recyclerView;
    public boolean isSlidingUpward = false;
    GetHttpsByte getHttpsByte = new GetHttpsByte();

    public RecyclerView.OnScrollListener onScrollListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_test_report);
        Tools.setStatusBar(this);
        recyclerView = findViewById(R.id.testReportRecyclerView);
        ImageButton backView = findViewById(R.id.ib_title_back);
        // Must be created before getReport runs in onCreate, because getReport passes this handler
        // to the request.
        handler = new Handler(getMainLooper());
        backView.setOnClickListener(view -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new UserTestReportAdapter());
        // Both statics are reset because they survive from an earlier visit. Without the reset, a
        // reopened screen would continue from the old page.
        page = 1;
        end = false;
        getReport();
        RefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(this);
        refreshLayout.setRefreshHeader(header);
        ClassicsFooter footer = new ClassicsFooter(this);
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setHeaderHeight(50);
        refreshLayout.setFooterHeight(50);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setReboundDuration(300);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // end is cleared before page returns to 1, so load-more works again after a
                // refresh.
                end = false;
                page = 1;
                getReport();
                refreshlayout.finishRefresh(100);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 have loaded, the next load-more sets page to 3 and
                // requests it. While end is true, page stays the same and nothing is sent.
                if (!end) {
                    page++;
                    getReport();
                }
                // The footer is closed at once, even when no request was made because end is true.
                refreshLayout.finishLoadMore();
            }
        });
    }


    @Override
    protected void onResume() {
        // Does nothing beyond the base call, so returning to this screen does not reload the list.
        super.onResume();
    }

    public void getReport() {
        try {
            // Reads the static page, so the caller must set page before calling. The first
            // argument is always 1. MainActivity.accountLogin and its data must be non-null.
            getHttpsByte.getTestReport(1, MainActivity.accountLogin.getData().getId(), String.valueOf(page), handler, UserTestReportActivity.this);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Any ToastUtils toast is cancelled on pause, stop and destroy, so it does not outlive the
        // screen.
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
