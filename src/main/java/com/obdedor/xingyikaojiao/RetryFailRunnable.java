/*
 * Runs on the UI thread after a retried upload fails: it sets the retry hint, then reruns the
 * UploadFailRunnable that started the retry, which re-arms the video view's tap listener, so
 * retries can repeat without limit.
 */
package com.obdedor.xingyikaojiao;

import android.widget.TextView;

class RetryFailRunnable implements Runnable {
    final RetryUploadCallback retryCallback;

    RetryFailRunnable(RetryUploadCallback retryCallback) {
        this.retryCallback = retryCallback;
    }

    @Override
    public void run() {
        TextView tv = ExamStartContentActivity.videoView.findViewById(R.id.tv_hint_take);
        tv.setText("上传失败,点击重新上传");
        tv.setTextColor(retryCallback.uploadFailRunnable.callback.activity.getColor(R.color.white));
        // A tap retries again, as the hint says.
        retryCallback.uploadFailRunnable.run();
    }
}
