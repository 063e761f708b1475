/*
 * Runs on the UI thread when the server rejected a video upload. It shows a tap-to-retry hint,
 * hides viewClick and arms a click listener on the video view; each tap shows the uploading hint
 * and posts the same multipart body to the upload endpoint again, with VideoRetryCallback handling
 * the answer.
 */
package com.obdedor.xingyikaojiao;

import android.view.View;
import android.widget.TextView;

import com.obdedor.xingyikaojiao.network.GetHttpsByte;

import okhttp3.OkHttpClient;
import okhttp3.Request;

class VideoUploadErrorRunnable implements Runnable {
    final VideoUploadCallback callback;

    VideoUploadErrorRunnable(VideoUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        TextView tv = ExamStartContentActivity.videoView.findViewById(R.id.tv_hint_take);
        tv.setText("上传失败,请点击重试");
        tv.setTextColor(callback.activity.getColor(R.color.white));
        ExamStartContentActivity.viewClick.setVisibility(View.GONE);
        //下次上传时再次上传至服务器
        callback.video.setOnClickListener(v1 -> {
            TextView tv1 = ExamStartContentActivity.videoView.findViewById(R.id.tv_hint_take);
            tv1.setText("正在上传,请稍后");
            tv1.setTextColor(callback.activity.getColor(R.color.white));
            tv1.setVisibility(View.VISIBLE);
            new OkHttpClient().newCall(new Request.Builder()
                            .url(GetHttpsByte.prefix + "/api/common/upload_vid")
                            .post(callback.multipartBody)
                            .build())
                    .enqueue(new VideoRetryCallback(this, callback.video, callback.multipartBody));
        });
    }
}
