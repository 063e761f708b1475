/*
 * Lists items fetched page by page through `GetHttpsByte.getZhuanLists`. Pull-to-refresh restarts
 * at page 1, and load-more asks for the next page. Paging state lives in the static `pageExport`
 * and `endExport` fields. This class only resets `endExport` to false; once it is true, load-more
 * stops requesting pages. Two bottom tabs switch to `MainActivity` or `UserActivity` and close
 * this screen.
 */
package com.obdedor.xingyikaojiao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.adapter.ExportListAdapter;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.tool.Tools;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class ExportActivity extends AppCompatActivity {
    /**
     * Static, so a new instance starts with whatever page and end flag the previous one left until
     * a refresh resets them.
     */
    public static int pageExport=1;
    public static boolean endExport=false;
    public RecyclerView recyclerView;
    public ConstraintLayout maincons,usercons;
    public RefreshLayout refreshLayout;
    public GetHttpsByte getHttpsByte;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export);
        Tools.setStatusBar(this);

        recyclerView = findViewById(R.id.exportRecyclerView);
        maincons = findViewById(R.id.maincons);
        usercons = findViewById(R.id.usercons);
        getHttpsByte = new GetHttpsByte();

        // Local handler on the main looper, captured by both the refresh and load-more listeners.
        Handler handler = new Handler(getMainLooper());
        maincons.setOnClickListener(v -> {
            startActivity(new Intent(ExportActivity.this,MainActivity.class));
            // Finishing after starting the other tab stops screens from piling up on the back
            // stack.
            finish();
        });
        usercons.setOnClickListener(v -> {
            startActivity(new Intent(ExportActivity.this,UserActivity.class));
            finish();
        });
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(ExportActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // No request is made in `onCreate`; the first fetch comes from a refresh or load-more.
        recyclerView.setAdapter(new ExportListAdapter());

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setHeaderHeight(50);
        refreshLayout.setFooterHeight(50);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setReboundDuration(300);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The end flag, the page and load-more are all reset before page 1 is requested,
                // so a list that had reached its end can page again.
                endExport=false;
                pageExport=1;
                refreshLayout.setEnableLoadMore(true);
                getHttpsByte.getZhuanLists(0,handler,"",pageExport,ExportActivity.this);
                refreshlayout.finishRefresh(100);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, `pageExport` 1 becomes 2 and page 2 is requested. If `endExport` is
                // true, no request is made and the page number stays put.
                if(!endExport){
                    pageExport++;
                    getHttpsByte.getZhuanLists(0,handler,"",pageExport,ExportActivity.this);
                }
                refreshlayout.finishLoadMore();
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Runs before `super.onDestroy()`.
        Tools.fixInputMethodManagerLeak(this);
        super.onDestroy();
    }
}
