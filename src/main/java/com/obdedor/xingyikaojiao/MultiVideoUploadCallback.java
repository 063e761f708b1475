/*
 * Receives the result of the first upload on an OkHttp thread and moves UI work to the main
 * thread. A network failure leads to MultiVideoUploadFailRunnable. A reply whose msg is exactly
 * "上传成功" stores the URL and leads to MultiVideoUploadSuccessRunnable, and any other reply leads to
 * MultiVideoUploadErrorRunnable.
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
import okhttp3.MultipartBody;
import okhttp3.Response;

class MultiVideoUploadCallback implements Callback {
    final ExamStartContentChooseMultiVideoActivity activity;
    final TextView text;
    final ImageView video;
    /**
     * The posted body, kept so the retry runnables can send the same upload again without
     * rebuilding it.
     */
    final MultipartBody multipartBody;
    final String videoPath;


    MultiVideoUploadCallback(ExamStartContentChooseMultiVideoActivity activity, TextView text, ImageView video, MultipartBody multipartBody, String videoPath) {
        this.activity = activity;
        this.text = text;
        this.video = video;
        this.multipartBody = multipartBody;
        this.videoPath = videoPath;
    }

    public void onFailure(@NonNull Call call, IOException e) {
        ExamStartContentActivity.loading = false;
        activity.runOnUiThread(new MultiVideoUploadFailRunnable(this));

    }

    public void onResponse(@NonNull Call call, Response response) throws IOException {
        // 处理上传结果
        BackImageUrl dataBean = ExamStartContentActivity.uploadReply(response.body().string());
        Log.d("TAG", "getVideoPath: " + dataBean.toString());

        if ("上传成功".equals(dataBean.getMsg())) {
            // Set before posting, so the success runnable reads this URL.
            ExamStartContentActivity.tempVideoFilePath = dataBean.getData().getUrl();
            // runOnUiThread only queues the runnable, so loading below may be cleared before the
            // runnable runs.
            activity.runOnUiThread(new MultiVideoUploadSuccessRunnable(this));
        } else {
            activity.runOnUiThread(new MultiVideoUploadErrorRunnable(this));
        }
        // Reached after any parsed response, success or not.
        ExamStartContentActivity.loading = false;
    }
}
