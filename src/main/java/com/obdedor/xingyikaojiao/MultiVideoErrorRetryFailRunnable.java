package com.obdedor.xingyikaojiao;

import android.widget.TextView;

class MultiVideoErrorRetryFailRunnable implements Runnable {
    final MultiVideoErrorRetryCallback responseCallback;

    MultiVideoErrorRetryFailRunnable(MultiVideoErrorRetryCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    /**
     * Network failure on a retry started from MultiVideoUploadErrorRunnable. The
     * hint drops the retry prompt and tapping does nothing.
     */
    public void run() {

        ((TextView) ExamStartContentActivity.playIConsViews.get(responseCallback.runnable.callback.activity.num).findViewById(R.id.tv_hint_take)).setText("上传失败");
        ((TextView) ExamStartContentActivity.playIConsViews.get(responseCallback.runnable.callback.activity.num).findViewById(R.id.tv_hint_take)).setTextColor(responseCallback.runnable.callback.activity.getColor(R.color.white));
        responseCallback.video.setOnClickListener(v -> {
        });
    }
}
