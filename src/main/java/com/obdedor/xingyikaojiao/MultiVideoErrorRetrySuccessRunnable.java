/*
 * Runs on the UI thread after MultiVideoErrorRetryCallback sees a successful retry and has already
 * stored the server URL in tempVideoFilePath. It shows the play icon on the current option's row,
 * hides the hint, and swaps the retry tap for playback before it rewrites courseware_url1.
 */
package com.obdedor.xingyikaojiao;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

class MultiVideoErrorRetrySuccessRunnable implements Runnable {
    final MultiVideoErrorRetryCallback responseCallback;

    MultiVideoErrorRetrySuccessRunnable(MultiVideoErrorRetryCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    /**
     * Success after a retry started from MultiVideoUploadErrorRunnable. Unlike the
     * first-attempt success, the delete button is left untouched.
     */
    public void run() {

        // The row is taken from playIConsViews using the activity's num as it is when this runs,
        // not as it was when the upload began.
        ExamStartContentActivity.playIConsViews.get(responseCallback.runnable.callback.activity.num).findViewById(R.id.iv_take).setVisibility(View.VISIBLE);
        ((ImageView) ExamStartContentActivity.playIConsViews.get(responseCallback.runnable.callback.activity.num).findViewById(R.id.iv_take)).setImageResource(R.drawable.img_play_white);
        ExamStartContentActivity.playIConsViews.get(responseCallback.runnable.callback.activity.num).findViewById(R.id.tv_hint_take).setVisibility(View.GONE);

        // Replaces the re-upload listener set by MultiVideoUploadErrorRunnable, so later taps play
        // the video instead of posting again.
        responseCallback.video.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), PlayVideoActivity.class);
            intent.putExtra("path", responseCallback.videoPath);
            v.getContext().startActivity(intent);
        });
        // Same rebuild as the other success paths: drop this id's entries, then append "id|url"
        // with the new URL.
        String newData = "";
        // An empty courseware_url1 splits into one empty entry, which is kept, so the result is
        // ",id|url".
        String[] split = ExamStartContentActivity.courseware_url1.split(",");
        for (String s : split) {
            String[] split1 = s.split("\\|");
            if (!split1[0].equals(responseCallback.runnable.callback.activity.getIntent().getStringExtra("id"))) {
                newData += (s + ",");
            }
        }
        // No comma follows the new entry.
        newData += (responseCallback.runnable.callback.activity.getIntent().getStringExtra("id") + "|" + ExamStartContentActivity.tempVideoFilePath);
        ExamStartContentActivity.courseware_url1 = newData;
        Log.d("Constraints", "run: " + ExamStartContentActivity.courseware_url1);

    }
}
