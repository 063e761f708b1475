/*
 * Two-column grid of videos for one exam, identified by the "cExamId" extra and titled by the
 * "title" extra. Static fields expose this screen, a main-thread handler and an HTTP client to
 * other classes; activity always points at the most recently resumed instance. A pull-down reloads
 * the list through getHttpInfo, and the start tile sets needRefresh so the main screen does a full
 * reload when it is next shown.
 */
package com.obdedor.xingyikaojiao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.adapter.MainPlayVideoListAdapter;
import com.obdedor.xingyikaojiao.entity.VideoList;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.tool.Tools;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.rtmp.TXVodPlayer;

import java.util.List;

import okhttp3.OkHttpClient;

public class MainPlayVideoListActivity extends AppCompatActivity {
    /**
     * Static, so the adapter and the network code can reach them without holding a reference to
     * this screen.
     */
    public static List<String> duration;
    public static List<byte[]> titlePic;
    public static VideoList videoList;
    public static Handler handler;
    public static OkHttpClient okHttpClient;
    public static TXVodPlayer txVodPlayer;
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_play_video_list);
        //沉浸式状态栏
        Tools.setStatusBar(this);

        RecyclerView recyclerView = findViewById(R.id.mainPlayVideo);
        ImageButton imageButton = findViewById(R.id.ib_title_back);
        TextView textView = findViewById(R.id.textView48);
        ConstraintLayout examStart = findViewById(R.id.examStartconstraint);

        // A new client replaces the shared one each time an instance is created.
        okHttpClient = new OkHttpClient();

        textView.setText(getIntent().getStringExtra("title"));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Up to 35 item views are kept off-screen before they are rebound.
        recyclerView.setItemViewCacheSize(35);
        // The adapter gets the exam id from the intent; getHttpInfo uses the same id.
        recyclerView.setAdapter(new MainPlayVideoListAdapter(this, getIntent().getStringExtra("cExamId")));
        activity = this;
        handler = new Handler(getMainLooper());

        imageButton.setOnClickListener(v -> finish());

        RefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setHeaderHeight(50);
        refreshLayout.setFooterHeight(50);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setReboundDuration(100);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getHttpInfo();
                // The header closes after a fixed 100 ms delay, regardless of when the request
                // finishes.
                refreshlayout.finishRefresh(100);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more ends at once and fetches no further page.
                refreshLayout.finishLoadMore();
            }
        });

        examStart.setOnClickListener(v -> {
            Intent intent = new Intent(MainPlayVideoListActivity.this,MainActivity.class);
            // Setting needRefresh before returning makes the main screen's onResume run its full
            // reload.
            MainActivity.needRefresh = true;
            startActivity(intent);
        } );
    }
    /**
     * Builds a new handler and request object for each refresh.
     */
    public void getHttpInfo(){
        Handler handler = new Handler(getMainLooper());
        GetHttpsByte getHttpsByte = new GetHttpsByte();
        // MainActivity.accountLogin and its data must be loaded. The static activity is passed;
        // onResume makes it this screen, and only this screen's onDestroy sets it to null.
        getHttpsByte.getVideoList(getIntent().getStringExtra("cExamId"),MainActivity.accountLogin.getData().getId(),null,handler,MainPlayVideoListActivity.activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen in front gets the refreshed list, also when another instance was destroyed.
        activity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only when it still points at this instance, so an instance in front
        // is not lost.
        if (activity == this)
            activity = null;
    }
}
