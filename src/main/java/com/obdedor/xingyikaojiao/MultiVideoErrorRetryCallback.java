/*
 * Handles the reply to a retry that the user starts from MultiVideoUploadErrorRunnable after the
 * server rejected the first upload. A network failure goes to MultiVideoErrorRetryFailRunnable. A
 * reply whose msg is exactly "上传成功" stores the returned URL in
 * ExamStartContentActivity.tempVideoFilePath and goes to MultiVideoErrorRetrySuccessRunnable. Any
 * other reply goes to MultiVideoErrorRetryErrorRunnable, and each runs on the UI thread.
 */
package com.obdedor.xingyikaojiao;

import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.obdedor.xingyikaojiao.entity.BackImageUrl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class MultiVideoErrorRetryCallback implements Callback {
    /**
     * The runnable that enqueued this call; runnable.callback.activity supplies runOnUiThread, num
     * and colors.
     */
    final MultiVideoUploadErrorRunnable runnable;
    final ImageView video;
    final String videoPath;

    MultiVideoErrorRetryCallback(MultiVideoUploadErrorRunnable runnable, ImageView video, String videoPath) {
        this.runnable = runnable;
        this.video = video;
        this.videoPath = videoPath;
    }

    public void onFailure(@NonNull Call call, IOException e) {
        runnable.callback.activity.runOnUiThread(new MultiVideoErrorRetryFailRunnable(this));

    }

    public void onResponse(@NonNull Call call, Response response) throws IOException {
        BackImageUrl dataBean = ExamStartContentActivity.uploadReply(response.body().string());
        Log.d("TAG", "getVideoPath: " + dataBean.toString());
        // 处理上传结果
        if ("上传成功".equals(dataBean.getMsg())) {
            ExamStartContentActivity.tempVideoFilePath = dataBean.getData().getUrl();
            runnable.callback.activity.runOnUiThread(new MultiVideoErrorRetrySuccessRunnable(this));
        } else {
            runnable.callback.activity.runOnUiThread(new MultiVideoErrorRetryErrorRunnable(this));
        }

    }
}
