/*
 * Shows the teachers still awaiting review for the logged-in account, or a no-data panel when
 * AdminUserPartActivity.uncheckedTeachers has nothing to list. onCreate sends the first request
 * through getHttpInfo and attaches the adapter, and pull-to-refresh sends it again. onResume
 * re-requests only when the static needRefresh flag is set, then calls setView. setView chooses
 * between the list and the panel. Toasts are cancelled whenever the screen pauses, stops or is
 * destroyed.
 */
package com.obdedor.xingyikaojiao;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.adapter.AdminUserPartUncheckedTeachersAdapter;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.Tools;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.security.NoSuchAlgorithmException;

public class AdminUserPartUncheckedTeachersActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance of this screen. onResume clears it and re-requests
     * when it is true.
     */
    public static boolean needRefresh;
    public static int selectedPosition;
    public RecyclerView recyclerView;
    public ConstraintLayout conNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_mychild_uncheck);
        Tools.setStatusBar(this);
        conNoData = findViewById(R.id.NoMessage31);
        recyclerView = findViewById(R.id.myChildRecyclerView);
        ImageButton back = findViewById(R.id.ib_title_back);
        back.setOnClickListener(view-> finish());

        getHttpInfo();

        recyclerView.setLayoutManager(new LinearLayoutManager(AdminUserPartUncheckedTeachersActivity.this));
        recyclerView.setAdapter(new AdminUserPartUncheckedTeachersAdapter());

        RefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(AdminUserPartUncheckedTeachersActivity.this));
        //设置 Header 标准高度
        refreshLayout.setHeaderHeight(50);
        //设置整体内容拖动是否有回弹效果
        refreshLayout.setEnableOverScrollBounce(true);
        //设置 Header 在下拉过程中是否拖动显示内容
        refreshLayout.setEnableOverScrollDrag(true);
        //设置 Header 或 Footer 回弹动画的时长 单位毫秒
        refreshLayout.setReboundDuration(300);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The flag is true only while getHttpInfo runs on this call and is reset at 63, so
                // onResume never sees it as set by a pull.
                needRefresh = true;
                getHttpInfo();
                //刷新回弹
                refreshlayout.finishRefresh(100);
                needRefresh = false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the list again when a rejection flagged it, then recomputes list or empty state
        // from whatever uncheckedTeachers holds at that moment.
        if (needRefresh) {
            // Cleared before requesting, so a later onResume does not request again unless the
            // flag is set anew.
            needRefresh = false;
            getHttpInfo();
        }
        setView();

    }

    public void getHttpInfo(){
        GetHttpsByte ghb = new GetHttpsByte();
        // The handler is bound to the main looper, so work posted to it runs on the UI thread.
        Handler handler = new Handler(getMainLooper());
        // With no logged-in account id, nothing is requested.
        if (MainActivity.accountLogin != null) {
            if (MainActivity.accountLogin.getData() != null) {
                if (MainActivity.accountLogin.getData().getId() != null){
                    try {
                        ghb.refreshUncheckTeachers(MainActivity.accountLogin.getData().getId(),handler,this);
                    } catch (NoSuchAlgorithmException e) {
                        // The failure is only logged: no request is sent and the current view
                        // stays as it is.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any toast still showing is dismissed as soon as the screen leaves the foreground.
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

    /**
     * Shows the list only when the holder, its data and a size above 0 are all present. A null
     * holder, null data or an empty list each show conNoData instead. For example, data of size 0
     * hides the RecyclerView and shows the panel.
     */
    public void setView(){
        if (AdminUserPartActivity.uncheckedTeachers != null) {
            if (AdminUserPartActivity.uncheckedTeachers.getData() != null) {
                if (AdminUserPartActivity.uncheckedTeachers.getData().size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    conNoData.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    conNoData.setVisibility(View.VISIBLE);
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                conNoData.setVisibility(View.VISIBLE);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            conNoData.setVisibility(View.VISIBLE);
        }
    }
}
