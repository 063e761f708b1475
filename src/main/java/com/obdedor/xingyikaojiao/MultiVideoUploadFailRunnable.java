/*
 * Runs on the UI thread after the first upload fails on the network. It shows the retry prompt on
 * the captured hint and turns the row's video icon into a retry button. Each tap shows the
 * uploading message again and posts the stored body again. MultiVideoFailRetryFailRunnable and
 * MultiVideoFailRetryErrorRunnable call run() again, which resets the prompt and the listener for
 * another try.
 */
package com.obdedor.xingyikaojiao;

import android.view.View;
import android.widget.TextView;

import com.obdedor.xingyikaojiao.network.GetHttpsByte;

import okhttp3.OkHttpClient;
import okhttp3.Request;

class MultiVideoUploadFailRunnable implements Runnable {
    final MultiVideoUploadCallback callback;

    MultiVideoUploadFailRunnable(MultiVideoUploadCallback callback) {
        this.callback = callback;
    }

    public void run() {
        callback.text.setText("上传失败,点击重新上传");
        callback.text.setTextColor(callback.activity.getColor(R.color.white));
        // setOnClickListener replaces any earlier listener on this view, so only the latest one is
        // active.
        callback.video.setOnClickListener(v -> {

            ((TextView) ExamStartContentActivity.playIConsViews.get(callback.activity.num).findViewById(R.id.tv_hint_take)).setText("正在上传,请稍后");
            ((TextView) ExamStartContentActivity.playIConsViews.get(callback.activity.num).findViewById(R.id.tv_hint_take)).setTextColor(callback.activity.getColor(R.color.white));
            ExamStartContentActivity.playIConsViews.get(callback.activity.num).findViewById(R.id.tv_hint_take).setVisibility(View.VISIBLE);
            // Each tap builds a new client and enqueues another call with the body built in
            // onActivityResult. Its result goes to MultiVideoFailRetryCallback.
            OkHttpClient client = new OkHttpClient();
            Request request = (new Request.Builder()).url(GetHttpsByte.prefix + "/api/common/upload_vid").post(callback.multipartBody).build();
            client.newCall(request).enqueue(new MultiVideoFailRetryCallback(this, callback.text, callback.video, callback.videoPath));
        });
    }
}
