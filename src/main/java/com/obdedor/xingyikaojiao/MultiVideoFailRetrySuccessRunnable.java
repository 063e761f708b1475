/*
 * Updates the answer row on the UI thread after a retried upload succeeds. The hint is hidden, the
 * take icon becomes a play icon, and the delete icon is shown and opens a confirmation screen.
 * After that a tap on the row plays the local copy. It also records the option's uploaded URL in
 * ExamStartContentActivity.courseware_url1.
 */
package com.obdedor.xingyikaojiao;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class MultiVideoFailRetrySuccessRunnable implements Runnable {


    final MultiVideoFailRetryCallback responseCallback;

    MultiVideoFailRetrySuccessRunnable(MultiVideoFailRetryCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    public void run() {
        ExamStartContentActivity.playIConsViews.get(responseCallback.runnable.callback.activity.num).findViewById(R.id.tv_hint_take).setVisibility(View.GONE);
        ExamStartContentActivity.playIConsViews.get(responseCallback.runnable.callback.activity.num).findViewById(R.id.iv_take).setVisibility(View.VISIBLE);
        ((ImageView) ExamStartContentActivity.playIConsViews.get(responseCallback.runnable.callback.activity.num).findViewById(R.id.iv_take)).setImageResource(R.drawable.img_play_white);
        ExamStartContentActivity.videoView.findViewById(R.id.iv_del).setVisibility(View.VISIBLE);

        // Unlike MultiVideoUploadSuccessRunnable, this step also sets the delete icon's click
        // listener.
        ExamStartContentActivity.videoView.findViewById(R.id.iv_del).setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), ExamStartContentDelConfirmActivity.class);
            intent.putExtra("video", "1");
            v.getContext().startActivity(intent);
        });
        // Replaces the retry listener, so a later tap plays the file instead of uploading again.
        responseCallback.video.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), PlayVideoActivity.class);
            intent.putExtra("path", responseCallback.videoPath);
            v.getContext().startActivity(intent);
        });
        // courseware_url1 is a comma-separated list of id|url pairs; any pair for this option is
        // dropped and the new one is appended last. For "a|u1,b|u2" with id a and URL u3, the
        // result is "b|u2,a|u3".
        String newData = "";
        String[] split = ExamStartContentActivity.courseware_url1.split(",");
        for (String s : split) {
            String[] split1 = s.split("\\|");
            if (!split1[0].equals(responseCallback.runnable.callback.activity.getIntent().getStringExtra("id"))) {
                newData += (s + ",");
            }
        }
        newData += (responseCallback.runnable.callback.activity.getIntent().getStringExtra("id") + "|" + ExamStartContentActivity.tempVideoFilePath);
        ExamStartContentActivity.courseware_url1 = newData;
        Log.d("Constraints", "run: " + ExamStartContentActivity.courseware_url1);
    }
}
