/*
 * After a retry from the error path fails, shows a plain failure hint and gives the video view an
 * empty click listener, so further taps start no retry.
 */
package com.obdedor.xingyikaojiao;

import android.widget.TextView;

class UploadErrorRetryFailRunnable implements Runnable {
    final UploadErrorRetryCallback retryCallback;

    UploadErrorRetryFailRunnable(UploadErrorRetryCallback retryCallback) {
        this.retryCallback = retryCallback;
    }

    @Override
    public void run() {
        TextView tv = ExamStartContentActivity.videoView.findViewById(R.id.tv_hint_take);
        tv.setText("上传失败");
        tv.setTextColor(retryCallback.errorRunnable.callback.activity.getColor(R.color.white));
        retryCallback.video.setOnClickListener(v1 -> {});
    }
}
