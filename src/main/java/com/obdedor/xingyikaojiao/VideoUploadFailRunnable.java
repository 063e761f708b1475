/*
 * Shows the tap-to-retry hint on the video hint text and replaces the video view's click listener
 * with an empty one, so a tap does nothing.
 */
package com.obdedor.xingyikaojiao;

import android.widget.TextView;

class VideoUploadFailRunnable implements Runnable {
    final VideoUploadCallback callback;

    VideoUploadFailRunnable(VideoUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        TextView tv = ExamStartContentActivity.videoView.findViewById(R.id.tv_hint_take);
        tv.setText("上传失败,点击重新上传");
        tv.setTextColor(callback.activity.getColor(R.color.white));
        callback.video.setOnClickListener(v1 -> {

        });
    }
}
