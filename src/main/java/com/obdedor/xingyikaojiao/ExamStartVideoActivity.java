/*
 * Shows the video list for one exam in a two-column grid and decides where the bottom button
 * leads. State is shared through static fields: `videoList` is read here to build the adapter, and
 * `handler` and `activity` are set in `onCreate` so `GetHttpsByte` requests can report back to
 * this screen. With a "flag" extra, the list is fetched at once and the button returns to
 * `MainActivity` or `UserActivity`. Without it, the button opens `ExamBriefListActivity` only once
 * every video is marked watched. Tapping a tile opens `FullScreenVideoActivity` for that video,
 * and pull-to-refresh fetches the list again.
 */
package com.obdedor.xingyikaojiao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.obdedor.xingyikaojiao.adapter.ExamVideoStartAdapter;
import com.obdedor.xingyikaojiao.entity.VideoList;
import com.obdedor.xingyikaojiao.entity.VideoListData;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.Tools;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.rtmp.TXVodPlayer;

import java.util.List;

import okhttp3.OkHttpClient;

public class ExamStartVideoActivity extends AppCompatActivity {
    /**
     * Static fields are shared by all instances and reachable from other classes; `handler` and
     * `activity` are reassigned on every `onCreate`, so they point at the newest instance.
     */
    public static TXVodPlayer txVodPlayer;
    public static OkHttpClient okHttpClient;
    public static Handler handler;
    public static VideoList videoList;
    public static List<String> duration;
    public static List<byte []> titlePic;
    public static Activity activity;
    private RecyclerView recyclerView;
    private ExamVideoStartAdapter examVideoStartAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_start);
        Tools.setStatusBar(this);
        recyclerView = findViewById(R.id.examVideoRecyclerView);
        ImageButton back = findViewById(R.id.ib_title_back);
        ConstraintLayout startEvaluation = findViewById(R.id.examStartconstraint);
        TextView examStartTxtTitle = findViewById(R.id.textView48);
        TextView complete = findViewById(R.id.textView145);

        okHttpClient =new OkHttpClient();
        activity = this;
        // Bound to the main looper, so work posted to it runs on the UI thread.
        handler = new Handler(getMainLooper());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Keeps up to 40 off-screen item views ready without rebinding them.
        recyclerView.setItemViewCacheSize(40);
        if(getIntent().getStringExtra("flag")!= null){
            // Must come after `activity` and `handler` are assigned above, because `getHttpInfo`
            // passes both static fields to the request.
            getHttpInfo();
            examStartTxtTitle.setText(getIntent().getStringExtra("title"));
            complete.setText("完成");
            startEvaluation.setOnClickListener(v -> {
                // Flag 0 sets `MainActivity.needRefresh` before starting it, flag 1 opens
                // `UserActivity`, and any other value makes the button do nothing.
                if(MainChoosePlayVideoActivity.flag==0){
                    Intent intent = new Intent(this,MainActivity.class);
                    MainActivity.needRefresh = true;
                    startActivity(intent);
                }else if(MainChoosePlayVideoActivity.flag==1){
                    startActivity(new Intent(this,UserActivity.class));
                }
            });
        }else{
            startEvaluation.setOnClickListener(v -> {
                boolean allWatched = true;
                // The watched check runs only when `STATUS_NORMAL` is true; otherwise `allWatched`
                // stays true and the button always proceeds. Only an is_look of exactly "0" counts
                // as unwatched. For example, items marked "1" and "0" give false and show the
                // toast. An empty list passes.
                if(MainActivity.STATUS_NORMAL){
                    for(VideoListData videoListData : videoList.getData()){
                        if("0".equals(videoListData.getIs_look())){
                            allWatched = false;
                        }
                    }
                }
                if(allWatched){
                    // Forwards the five exam extras from this screen's intent unchanged.
                    Intent intent = new Intent(activity, ExamBriefListActivity.class);
                    intent.putExtra("cExamId",getIntent().getStringExtra("cExamId"));
                    intent.putExtra("title",getIntent().getStringExtra("title"));
                    intent.putExtra("cStudentExamId",getIntent().getStringExtra("cStudentExamId"));
                    intent.putExtra("cStudentId",getIntent().getStringExtra("cStudentId"));
                    intent.putExtra("position",getIntent().getStringExtra("position"));
                    startActivity(intent);
                }else{
                    ToastUtils.showShort(this,"请看完所有视频后评测");
                }
            });
        }
        // The adapter is built only if `videoList` is already non-null when the screen is created;
        // otherwise the grid has no adapter.
        if(videoList!=null){
            examVideoStartAdapter = new ExamVideoStartAdapter(R.layout.activity_exam_start_video_content, videoList.getData());
            recyclerView.setAdapter(examVideoStartAdapter);
            examVideoStartAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    int id = view.getId();
                    Intent intent = new Intent();
                    // Only taps on this child view open the player. `position` indexes the same
                    // list given to the adapter, and flag "id" makes the player treat fileID as a
                    // file id.
                    if (id == R.id.constraintLayout53) {
                        intent.putExtra("flag", "id");
                        intent.putExtra("fileID", videoList.getData().get(position).getVideo());
                        intent.putExtra("cExamId",getIntent().getStringExtra("cExamId"));
                        intent.setClass(ExamStartVideoActivity.this, FullScreenVideoActivity.class);
                        ExamStartVideoActivity.this.startActivity(intent);
                    }
                }
            });
        }
        back.setOnClickListener(v -> finish());
        GetHttpsByte getHttpsByte = new GetHttpsByte();
        getHttpsByte.getStatus(handler,this);
        RefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setHeaderHeight(50);
        refreshLayout.setFooterHeight(50);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setReboundDuration(100);
        // Refetches the list; `finishRefresh(100)` closes the header after 100 ms without waiting
        // for the response.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getHttpInfo();
                refreshlayout.finishRefresh(100);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more fetches nothing; it only closes the footer.
                refreshlayout.finishLoadMore();
            }
        });
    }

    /**
     * Requests the video list for this intent's cExamId and the logged-in account's id, with null
     * as the third argument. Results go through the static `handler` and `activity`.
     */
    public void getHttpInfo(){
        GetHttpsByte getHttpsByte = new GetHttpsByte();
        getHttpsByte.getVideoList(getIntent().getStringExtra("cExamId"),MainActivity.accountLogin.getData().getId(),null,
                handler,activity);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Toasts are cancelled on stop, pause and destroy so none linger after leaving the screen.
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
