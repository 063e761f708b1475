/*
 * Shows the admin's reward-money screen: a ViewPager2 with its own adapter above a RecyclerView of
 * reward records. Nothing is requested in onCreate. Each pull-to-refresh sends
 * getAdminCouponRecord with 1 and the account id, passing a main-looper handler and this activity.
 * Pending toasts are cancelled on pause, stop and destroy.
 */
package com.obdedor.xingyikaojiao;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.obdedor.xingyikaojiao.adapter.AdminUserRewardMoneyListAdapter;
import com.obdedor.xingyikaojiao.adapter.AdminUserRewardMoneyViewPagerAdapter;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.Tools;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class AdminUserRewardMoneyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_user_reward_money);
        Tools.setStatusBar(this);

        //一级获奖记录
        RecyclerView recyclerView = findViewById(R.id.myRewardMoneyRecyclerView);
        ViewPager2 viewPager2 = findViewById(R.id.viewPager2);
        ImageButton back = findViewById(R.id.ib_title_back);
        back.setOnClickListener(view-> finish());
        viewPager2.setAdapter(new AdminUserRewardMoneyViewPagerAdapter(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(AdminUserRewardMoneyActivity.this));
        recyclerView.setAdapter(new AdminUserRewardMoneyListAdapter());
        // Created once per activity instance and captured by the refresh listener below.
        Handler handler = new Handler(Looper.getMainLooper());

        RefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(AdminUserRewardMoneyActivity.this));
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
                // Each pull creates a new GetHttpsByte. This line requires
                // MainActivity.accountLogin and its data to be non-null.
                new GetHttpsByte().getAdminCouponRecord(1,MainActivity.accountLogin.getData().getId(),handler,AdminUserRewardMoneyActivity.this);
                //刷新回弹
                refreshlayout.finishRefresh(100);
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses any pending toast when the screen is no longer visible.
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
