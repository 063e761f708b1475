/*
 * Same screen structure as UserActivity, with UserBackupActivityAdapter filling the list. Two tab
 * rows replace this screen with MainActivity or ExportActivity, and onResume rebuilds the adapter
 * when MainActivity.needRefresh is set. Pending toasts are cancelled in onPause, onStop and
 * onDestroy, so none stays on screen after this activity leaves the foreground.
 */
package com.obdedor.xingyikaojiao;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.adapter.UserBackupActivityAdapter;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class UserBackupActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_backup);

        ConstraintLayout to_main = this.findViewById(R.id.maincons);
        ConstraintLayout to_export = this.findViewById(R.id.exportcons);
        RecyclerView recyclerView = this.findViewById(R.id.mainRecyclerView);

        RefreshLayout refreshLayout = this.findViewById(R.id.refreshLayout);
        // Only pull-to-refresh is disabled. Unlike UserActivity, over-scroll and nested scroll
        // keep their defaults.
        refreshLayout.setEnableRefresh(false);//设置是否启用下拉刷新功能

        // Finishing after startActivity keeps this screen off the back stack.
        to_main.setOnClickListener(v -> {
            Intent it = new Intent(UserBackupActivity.this, MainActivity.class);
            startActivity(it);
            UserBackupActivity.this.finish();
        });
        to_export.setOnClickListener(v -> {
            Intent it = new Intent(UserBackupActivity.this, ExportActivity.class);
            startActivity(it);
            UserBackupActivity.this.finish();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(UserBackupActivity.this));
        recyclerView.setAdapter(new UserBackupActivityAdapter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new adapter rebuilds every row. needRefresh is read here but not reset.
        if (MainActivity.needRefresh == true) {
            RecyclerView recyclerView = this.findViewById(R.id.mainRecyclerView);
            recyclerView.setAdapter(new UserBackupActivityAdapter());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling in both onPause and onStop covers the case where one of them is skipped.
        // Extra calls are harmless as long as cancel tolerates having no toast.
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
