/*
 * Shows a two-entry menu: one panel opens the checked-teacher list, the other the
 * unchecked-teacher list, and back closes the screen. It loads no data and keeps no state of its
 * own.
 */
package com.obdedor.xingyikaojiao;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.Tools;

public class AdminUserPartCheckedTeachersIsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_user_teachers);
        Tools.setStatusBar(this);

        ImageButton backButton = findViewById(R.id.ib_title_back);
        ConstraintLayout conChecked = findViewById(R.id.constraintLayout41);
        ConstraintLayout conUnchecked = findViewById(R.id.constraintLayout42);

        // No extras are passed; AdminUserPartCheckedTeachersActivity loads its own data on resume.
        conChecked.setOnClickListener((v) -> {
            startActivity(new Intent(this, AdminUserPartCheckedTeachersActivity.class));
        });

        conUnchecked.setOnClickListener((v) -> {
            startActivity(new Intent(this, AdminUserPartUncheckedTeachersActivity.class));
        });

        backButton.setOnClickListener((v) -> {
            finish();
        });
    }

    @Override
    protected void onStop() {
        // ToastUtils.cancel runs on pause, stop and destroy alike.
        super.onStop();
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
