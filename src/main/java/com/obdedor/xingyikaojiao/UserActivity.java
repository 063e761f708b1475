/*
 * List screen that shows UserActivityAdapter's rows in a RecyclerView. It has two tab rows that
 * open MainActivity or ExportActivity and close this screen, so the back button does not return to
 * it. The status bar is made transparent and content runs underneath it. onResume swaps in a new
 * adapter when MainActivity.needRefresh is set.
 */
package com.obdedor.xingyikaojiao;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdedor.xingyikaojiao.adapter.UserActivityAdapter;
import com.obdedor.xingyikaojiao.tool.Tools;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class UserActivity extends AppCompatActivity {

    /**
     * Kept as a field but looked up again in onResume. Both refer to the same view.
     */
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        Window window = this.getWindow();
        // Content is laid out under the status bar, which is made transparent.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);

        ConstraintLayout to_main = this.findViewById(R.id.maincons);
        ConstraintLayout to_export = this.findViewById(R.id.exportcons);
        recyclerView = this.findViewById(R.id.mainRecyclerView);

        RefreshLayout refreshLayout = this.findViewById(R.id.refreshLayout);

        // Pull-to-refresh, nested scroll and both over-scroll effects are turned off, so the
        // layout behaves as a plain container.
        refreshLayout.setEnableRefresh(false);//设置是否启用下拉刷新功能
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        // Starting the next screen and then finishing this one replaces it instead of stacking it.
        to_main.setOnClickListener(v -> {
            Intent it = new Intent(UserActivity.this, MainActivity.class);
            startActivity(it);
            UserActivity.this.finish();

        });
        to_export.setOnClickListener(v -> {
            Intent it = new Intent(UserActivity.this, ExportActivity.class);
            startActivity(it);
            UserActivity.this.finish();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(UserActivity.this));
        recyclerView.setAdapter(new UserActivityAdapter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh adapter forces every row to be rebuilt. The flag is not cleared here, so later
        // resumes rebuild again until other code clears it.
        if (MainActivity.needRefresh == true) {
            RecyclerView recyclerView = this.findViewById(R.id.mainRecyclerView);
            recyclerView.setAdapter(new UserActivityAdapter());
        }
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy, while the activity is still usable.
        Tools.fixInputMethodManagerLeak(this);
        super.onDestroy();
    }
}
