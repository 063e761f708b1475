/*
 * Shows the logged-in user's orders as a paged list in a vertical RecyclerView inside a
 * pull-to-refresh layout. The page counter and the end flag are static, so onCreate resets them to
 * 1 and false before it requests the first page. Pulling down resets them the same way and
 * requests page 1 again. Pulling up advances the page and requests it unless end is set. Each
 * request passes the activity and a main-looper handler to GetHttpsByte.getOrderList, and the
 * adapter gets the same handler. ToastUtils.cancel is called on pause, stop and destroy.
 */
package com.obdedor.xingyikaojiao;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.adapter.UserMyOrderAdapter;
import com.obdedor.xingyikaojiao.entity.OrderLIst;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.Tools;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class UserMyOrderActivity extends AppCompatActivity {
    public Handler handler;

    public static List<byte[]> orderListPic=new ArrayList<>();
    public static boolean playVieo=false;
    public static boolean expert=false;
    /**
     * Set to true only while the refresh listener body runs, and cleared again before that body
     * returns.
     */
    public static boolean needRefresh=false;

    /**
     * This class only ever clears the flag. While it is true, load-more neither advances page nor
     * sends a request.
     */
    public static boolean end=false;

    //定义主动刷新页数
    public static int page=1;

    /**
     * Static reference to the current instance, assigned in onCreate.
     */
    public static Activity activity;

    public static int posit=1;
    public GetHttpsByte getHttpsByte=new GetHttpsByte();

    public static OrderLIst orderLIst;
    public static Toast toast;

    public RecyclerView recyclerView;
    public RecyclerView.OnScrollListener onScrollListener;
    public boolean isSlidingUpward=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_my_order);

        activity=this;
        Tools.setStatusBar(this);

        // Bound to the main looper, so messages posted to it run on the UI thread.
        handler=new Handler(this.getMainLooper());
        recyclerView=findViewById(R.id.myOrderRecyclerView);

        ImageButton ibTitleBack=findViewById(R.id.ib_title_back);
        ibTitleBack.setOnClickListener(v -> {
            finish();
        });

        // Static values survive from an earlier visit to this screen, so they are reset before the
        // first request; otherwise a later page could be fetched first.
        page = 1;
        end = false;
        getHttpInfo(page);

        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // With a view cache of 0 and a pool limit of 0 for view type 0, views of that type that
        // scroll off are dropped instead of reused, so the adapter creates new holders for them.
        recyclerView.setItemViewCacheSize(0);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0,0);

        // The adapter receives the same handler that the order requests are given.
        recyclerView.setAdapter(new UserMyOrderAdapter(handler,this));

        //注册刷新控件
        RefreshLayout refreshLayout=findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //主动设置header和footer高度
        refreshLayout.setHeaderHeight(50f);
        refreshLayout.setFooterHeight(50f);
        //是否回弹
        refreshLayout.setEnableOverScrollBounce(true);
        //是否允许越界拖动
        refreshLayout.setEnableOverScrollDrag(true);
        //设置回弹动画时长
        refreshLayout.setReboundDuration(100);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                //重置刷新状态
                needRefresh=true;
                //重置页面数据
                end=false;
                //设置页数为第一页，主动刷新
                page=1;
                //刷新数据
                getHttpInfo(page);
                // The redraw is requested as soon as getHttpInfo returns, whether or not the
                // response has arrived yet.
                recyclerView.getAdapter().notifyDataSetChanged();

                // Ends the header animation after a 100 ms delay.
                refreshlayout.finishRefresh(100);
                needRefresh=false;
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //未到末页时加载下一页
                if(!end){
                    // Example: page 1 becomes 2 and page 2 is requested. Page is not rolled back
                    // if the request fails.
                    page++;
                    getHttpInfo(page);
                }

                // Called on both branches, so the footer stops loading even when end is set.
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Passes 1, the account id from MainActivity.accountLogin, and the page number as a string. A
     * NoSuchAlgorithmException is only printed, and the caller is not told of it.
     */
    public void getHttpInfo(int page){
        try {
            getHttpsByte.getOrderList(1, MainActivity.accountLogin.getData().getId(),String.valueOf(page),handler,this);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ToastUtils.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Called again in onStop and onDestroy, so the ToastUtils cancel runs at each of these
        // exits.
        ToastUtils.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ToastUtils.cancel();
    }
}
