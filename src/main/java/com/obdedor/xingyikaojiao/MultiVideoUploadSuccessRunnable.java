/*
 * Updates the answer row on the UI thread after the first upload succeeds and saves the option's
 * URL into ExamStartContentActivity.courseware_url1. The row is found again through the activity's
 * num.
 */
package com.obdedor.xingyikaojiao;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class MultiVideoUploadSuccessRunnable implements Runnable {
    final MultiVideoUploadCallback callback;

    MultiVideoUploadSuccessRunnable(final MultiVideoUploadCallback callback) {
        this.callback = callback;
    }

    public void run() {
        ExamStartContentActivity.playIConsViews.get(callback.activity.num).findViewById(R.id.tv_hint_take).setVisibility(View.GONE);
        ExamStartContentActivity.playIConsViews.get(callback.activity.num).findViewById(R.id.iv_take).setVisibility(View.VISIBLE);
        ((ImageView) ExamStartContentActivity.playIConsViews.get(callback.activity.num).findViewById(R.id.iv_take)).setImageResource(R.drawable.img_play_white);
        // Only visibility changes here; the delete icon's click listener is left as it was.
        ExamStartContentActivity.videoView.findViewById(R.id.iv_del).setVisibility(View.VISIBLE);
        // Replaces any earlier listener, so a tap now plays the cached file at videoPath.
        callback.video.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), PlayVideoActivity.class);
            intent.putExtra("path", callback.videoPath);
            v.getContext().startActivity(intent);
        });
        // Drops any id|url entry for this option and appends the new one. With courseware_url1
        // "x|v1" and id x, the only entry is skipped, so the result is just "x|" plus the new URL.
        String newData = "";
        String[] split = ExamStartContentActivity.courseware_url1.split(",");
        for (String s : split) {
            String[] split1 = s.split("\\|");
            if (!split1[0].equals(callback.activity.getIntent().getStringExtra("id"))) {
                newData += (s + ",");
            }
        }
        newData += (callback.activity.getIntent().getStringExtra("id") + "|" + ExamStartContentActivity.tempVideoFilePath);
        ExamStartContentActivity.courseware_url1 = newData;
        Log.d("Constraints", "run: " + ExamStartContentActivity.courseware_url1);
    }
}
