/*
 * Wires four regions of the retake dialog layout: two just finish it, one opens PlayVideoActivity
 * with the caller's "url" extra, and one finishes the dialog and asks for camera and microphone
 * access through the static ExamStartContentActivity.activity.
 */
package com.obdedor.xingyikaojiao;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdedor.xingyikaojiao.tool.Tools;

/**
 * Dialog screen for the recorded answer video: close, play it, or record a new one. A new
 * recording goes through ExamStartContentActivity's own capture (request code 1), which fills
 * videoView and uploads.
 */
public class ExamStartContentChooseVideoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_retake);
        Tools.setStatusBar(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ConstraintLayout play = findViewById(R.id.constraintLayout24);
        ConstraintLayout retake = findViewById(R.id.constraintLayout23);
        // Both close and cons dismiss without setting a result, so nothing changes for the caller.
        ConstraintLayout close = findViewById(R.id.constraintLayout25);
        ConstraintLayout cons = findViewById(R.id.constraintLayout22);
        close.setOnClickListener(v -> finish());
        cons.setOnClickListener(v -> finish());
        play.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), PlayVideoActivity.class);
            // The extra is passed on as is, so if the caller set no "url", null reaches the
            // player.
            intent.putExtra("url", getIntent().getStringExtra("url"));
            v.getContext().startActivity(intent);
        });
        retake.setOnClickListener(v -> {
            finish();
            // ExamStartContentActivity.activity must be non-null here; the permission result, with
            // code 1, arrives in that activity, not in this one.
            ExamStartContentActivity.activity.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 1);
        });
    }
}
