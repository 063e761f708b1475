package com.obdedor.xingyikaojiao;

import android.view.View;
import android.widget.TextView;

import com.obdedor.xingyikaojiao.network.GetHttpsByte;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * UI-thread step after the server rejects the first upload. Unlike
 * MultiVideoUploadFailRunnable, it finds the hint through num instead of the
 * captured view.
 */
class MultiVideoUploadErrorRunnable implements Runnable {
    final MultiVideoUploadCallback callback;

    MultiVideoUploadErrorRunnable(MultiVideoUploadCallback callback) {
        this.callback = callback;
    }

    public void run() {
        ((TextView) ExamStartContentActivity.playIConsViews.get(callback.activity.num).findViewById(R.id.tv_hint_take)).setText("上传失败,点击重新上传");
        ((TextView) ExamStartContentActivity.playIConsViews.get(callback.activity.num).findViewById(R.id.tv_hint_take)).setTextColor(callback.activity.getColor(R.color.white));
        callback.video.setOnClickListener(v -> {

            ExamStartContentActivity.playIConsViews.get(callback.activity.num).findViewById(R.id.tv_hint_take).setVisibility(View.VISIBLE);
            ((TextView) ExamStartContentActivity.playIConsViews.get(callback.activity.num).findViewById(R.id.tv_hint_take)).setText("正在上传,请稍后");
            ((TextView) ExamStartContentActivity.playIConsViews.get(callback.activity.num).findViewById(R.id.tv_hint_take)).setTextColor(callback.activity.getColor(R.color.white));
            // Re-posts the body built in onActivityResult. Each tap enqueues a separate call
            // handled by MultiVideoErrorRetryCallback.
            OkHttpClient client = new OkHttpClient();
            Request request = (new Request.Builder()).url(GetHttpsByte.prefix + "/api/common/upload_vid").post(callback.multipartBody).build();
            client.newCall(request).enqueue(new MultiVideoErrorRetryCallback(this, callback.video, callback.videoPath));
        });
    }
}
