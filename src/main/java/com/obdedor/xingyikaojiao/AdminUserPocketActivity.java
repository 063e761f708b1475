/*
 * Shows the admin's wallet: the coupon balance from AdminUserPartActivity.coupon and one
 * RecyclerView that switches between two tabs. The static status field selects the tab. When it is
 * 0, reward records appear in a linear list. When it is 1, certificate pictures appear in a
 * 3-column staggered grid. Pull-to-refresh calls getHttpInfo, which repeats the request for
 * whichever tab status names. The handler and the activity are kept in static fields, and both are
 * reassigned on each onCreate.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obdedor.xingyikaojiao.adapter.MyIncomeGetCashCertificateAdapter;
import com.obdedor.xingyikaojiao.adapter.MyIncomeGetCashRecordAdapter;
import com.obdedor.xingyikaojiao.entity.InvestPicList;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.tool.Tools;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class AdminUserPocketActivity extends AppCompatActivity {
    /**
     * Tab selector: 0 is the record tab, and getHttpInfo treats any other value as the certificate
     * tab. It is reset to 0 on every onCreate.
     */
    public static int status;
    /**
     * Set to null before each certificate request, so the pictures from an earlier request are
     * discarded.
     */
    public static List<byte[]> investPics;
    public static InvestPicList investPicList;
    public static Handler handler;
    public static Activity activity;
    public GetHttpsByte getHttpsByte = new GetHttpsByte();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_user_pocket);
        Tools.setStatusBar(this);
        ImageButton backButton = findViewById(R.id.ib_title_back);
        RecyclerView recyclerView = findViewById(R.id.recyclerView10);
        TextView myCoupon = findViewById(R.id.textView117);
        TextView myInvest = findViewById(R.id.textView116);
        TextView investCertificate = findViewById(R.id.textView120);
        TextView shouyiRecord = findViewById(R.id.textView119);
        RefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(AdminUserPocketActivity.this));
        refreshLayout.setHeaderHeight(60);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setReboundDuration(300);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getHttpInfo();
                //刷新回弹
                refreshlayout.finishRefresh(100);
            }
        });
        activity = this;
        // Assigned before onCreate returns, so it is set before any refresh or click can use it.
        handler = new Handler(this.getMainLooper());
        if (AdminUserPartActivity.coupon != null) {
            myCoupon.setText(AdminUserPartActivity.coupon);
        }
        // Starts on the record tab, which matches the linear layout and record adapter attached at
        // 205 and 206.
        status = 0;
        myInvest.setOnClickListener(view->{
            startActivity(new Intent(this,AdminUserInvestActivity.class));
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(AdminUserPocketActivity.this));
        recyclerView.setAdapter(new MyIncomeGetCashRecordAdapter());
        backButton.setOnClickListener(view-> finish());
        investCertificate.setOnClickListener(view->{
            // Set before the request, so a later pull-to-refresh repeats the certificate request
            // rather than the record one.
            status = 1;
            investPics = null;
            getHttpsByte.getInvestCertificatePic(MainActivity.accountLogin.getData().getId(),handler,this);
            investCertificate.setTextColor(getColor(R.color.black_100));
            shouyiRecord.setTextColor(getColor(R.color.gray));
            recyclerView.setAdapter(new MyIncomeGetCashCertificateAdapter());
            // Shows three vertical columns of varying height.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        });
        // Switching back only rebuilds the layout and adapter. No request is sent until the next
        // pull-to-refresh.
        shouyiRecord.setOnClickListener(view->{
            status = 0;
            investCertificate.setTextColor(getColor(R.color.gray));
            shouyiRecord.setTextColor(getColor(R.color.black_100));
            recyclerView.setLayoutManager(new LinearLayoutManager(AdminUserPocketActivity.this));
            recyclerView.setAdapter(new MyIncomeGetCashRecordAdapter());
        });
    }

    public void getHttpInfo(){
        // Either branch assumes MainActivity.accountLogin and its data are non-null.
        if (status == 0){
            getHttpsByte.getAdminRewardRecord(MainActivity.accountLogin.getData().getId(),handler,this);
        } else {
            getHttpsByte.getInvestCertificatePic(MainActivity.accountLogin.getData().getId(),handler,this);
        }
    }


}
