/*
 * Handles the reply to a retry started by a tap after the first upload failed on the network. A
 * network failure and a rejected reply both end in runnables that show the retry prompt and call
 * runnable.run() again, so the tap is set up once more and the user can retry any number of times.
 * On success it stores the URL and hands off to MultiVideoFailRetrySuccessRunnable.
 */
package com.obdedor.xingyikaojiao;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obdedor.xingyikaojiao.entity.BackImageUrl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Response handler for an upload retried from MultiVideoUploadFailRunnable. It
 * uses the same success test as the first attempt but leaves ExamStartContentActivity.loading as
 * it is.
 */
class MultiVideoFailRetryCallback implements Callback {
    final MultiVideoUploadFailRunnable runnable;
    /**
     * Hint view captured on the first attempt; the network-failure runnable writes to it directly
     * instead of looking it up through num.
     */
    final TextView text;
    final ImageView video;
    final String videoPath;

    MultiVideoFailRetryCallback(MultiVideoUploadFailRunnable runnable, TextView text, ImageView video, String videoPath) {
        this.runnable = runnable;
        this.text = text;
        this.video = video;
        this.videoPath = videoPath;
    }

    public void onFailure(@NonNull Call call, IOException e) {
        runnable.callback.activity.runOnUiThread(new MultiVideoFailRetryFailRunnable(this));

    }

    public void onResponse(@NonNull Call call, Response response) throws IOException {
        BackImageUrl dataBean = ExamStartContentActivity.uploadReply(response.body().string());
        Log.d("TAG", "getVideoPath: " + dataBean.toString());
        // 处理上传结果
        if ("上传成功".equals(dataBean.getMsg())) {
            // Written on the OkHttp thread before posting, so the success runnable finds the new
            // URL when it runs.
            ExamStartContentActivity.tempVideoFilePath = dataBean.getData().getUrl();

            runnable.callback.activity.runOnUiThread(new MultiVideoFailRetrySuccessRunnable(this));
        } else {
            runnable.callback.activity.runOnUiThread(new MultiVideoFailRetryErrorRunnable(this));
        }
    }
}
