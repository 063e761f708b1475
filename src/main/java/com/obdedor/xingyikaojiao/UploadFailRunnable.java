/*
 * Runs on the UI thread when the first upload fails at the network level. It shows the
 * tap-to-retry hint, hides viewClick, and arms a click listener on the video view that re-posts
 * the same multipart body; since its retry callback reruns this runnable on failure, the listener
 * is re-armed after every failed retry.
 */
package com.obdedor.xingyikaojiao;

import android.view.View;
import android.widget.TextView;

import com.obdedor.xingyikaojiao.network.GetHttpsByte;

import okhttp3.OkHttpClient;
import okhttp3.Request;

class UploadFailRunnable implements Runnable {
    final UploadResultCallback callback;

    UploadFailRunnable(UploadResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        TextView tv = ExamStartContentActivity.videoView.findViewById(R.id.tv_hint_take);
        tv.setText("上传失败,点击重新上传");
        tv.setTextColor(callback.activity.getColor(R.color.white));
        ExamStartContentActivity.viewClick.setVisibility(View.GONE);
        //下次上传时再次上传至服务器
        callback.video.setOnClickListener(v1 -> {
            TextView tv1 = ExamStartContentActivity.videoView.findViewById(R.id.tv_hint_take);
            tv1.setText("正在上传,请稍后");
            tv1.setTextColor(callback.activity.getColor(R.color.white));
            tv1.setVisibility(View.VISIBLE);
            // Each tap builds a fresh OkHttpClient; the answer goes to RetryUploadCallback.
            new OkHttpClient().newCall(new Request.Builder()
                            .url(GetHttpsByte.prefix + "/api/common/upload_vid")
                            .post(callback.multipartBody)
                            .build())
                    .enqueue(new RetryUploadCallback(this, callback.video));
        });
    }
}
