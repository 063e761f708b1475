package com.obdedor.xingyikaojiao;

import android.widget.TextView;

class MultiVideoErrorRetryErrorRunnable implements Runnable {
    final MultiVideoErrorRetryCallback responseCallback;

    MultiVideoErrorRetryErrorRunnable(MultiVideoErrorRetryCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    /**
     * Server rejected a retry started from MultiVideoUploadErrorRunnable. The hint
     * shows "上传失败" without a retry prompt, and tapping does nothing.
     */
    public void run() {
        ((TextView) ExamStartContentActivity.playIConsViews.get(responseCallback.runnable.callback.activity.num).findViewById(R.id.tv_hint_take)).setText("上传失败");
        ((TextView) ExamStartContentActivity.playIConsViews.get(responseCallback.runnable.callback.activity.num).findViewById(R.id.tv_hint_take)).setTextColor(responseCallback.runnable.callback.activity.getColor(R.color.white));
        responseCallback.video.setOnClickListener(v -> {
        });
    }
}
