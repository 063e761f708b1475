/*
 * Shows the logged-in account's students in a RecyclerView with pull-to-refresh. On open and on
 * every refresh, GetHttpsByte.getStudentList is called with the account id, a main-looper Handler,
 * "2" and this activity. The adapter starts with no arguments, and the results are handled inside
 * getStudentList. Any toast from ToastUtils is cancelled when the screen pauses, stops or is
 * destroyed.
 */
package com.obdedor.xingyikaojiao;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.adapter.UserMychildAdapter;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.Tools;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class UserStudentActivity extends AppCompatActivity {
    public ConstraintLayout conNoData;
    public static String num = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_mychild_uncheck);
        Tools.setStatusBar(this);
        RecyclerView recyclerView = findViewById(R.id.myChildRecyclerView);
        ImageButton backView = findViewById(R.id.ib_title_back);
        TextView textName = findViewById(R.id.textView48);
        // The no-data view starts hidden. The field is public, so code outside onCreate can reach
        // it.
        conNoData = findViewById(R.id.NoMessage31);
        conNoData.setVisibility(View.GONE);
        textName.setText("我的学员");
        backView.setOnClickListener(view -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created before any data arrives; the list starts with whatever it holds
        // at that point.
        recyclerView.setAdapter(new UserMychildAdapter());

        // The Handler is bound to the main looper, so whatever getStudentList posts to it runs on
        // the UI thread.
        final Handler handler = new Handler(getMainLooper());
        GetHttpsByte ghb = new GetHttpsByte();
        // Without a login, its data or its id, no request is made and the list keeps its initial
        // state.
        if (MainActivity.accountLogin != null && MainActivity.accountLogin.getData() != null) {
            if (MainActivity.accountLogin.getData().getId() != null) {
                ghb.getStudentList(MainActivity.accountLogin.getData().getId(), handler, "2", UserStudentActivity.this);
            }
        }

        RefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(this);
        refreshLayout.setRefreshHeader(header);
        // Sets a 50-unit header and overscroll bounce and drag with a 300 ms rebound. The same
        // settings are used on the other list screens.
        refreshLayout.setHeaderHeight(50);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setReboundDuration(300);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                GetHttpsByte ghb = new GetHttpsByte();
                // As on open, no request is made without a login, its data or its id.
                if (MainActivity.accountLogin != null && MainActivity.accountLogin.getData() != null && MainActivity.accountLogin.getData().getId() != null)
                    ghb.getStudentList(MainActivity.accountLogin.getData().getId(), handler, "2", UserStudentActivity.this);
                // The header closes after 100 ms whether or not the request has finished, so the
                // spinner does not wait for the reply.
                refreshlayout.finishRefresh(100);
            }
        });

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Toasts are cancelled in onPause, onStop and onDestroy, so a pending message does not
        // stay on screen after the user leaves.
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
