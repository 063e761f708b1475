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
 * Response handler for an upload retried from ExamStartContentChooseMultiVideoActivity$1$1. It
 * uses the same success test as the first attempt but leaves ExamStartContentActivity.loading as
 * it is.
 */
class ExamStartContentChooseMultiVideoActivity$1$1$1 implements Callback {
    final ExamStartContentChooseMultiVideoActivity$1$1 runnable;
    final TextView text;
    final ImageView video;
    final String videoPath;

    ExamStartContentChooseMultiVideoActivity$1$1$1(ExamStartContentChooseMultiVideoActivity$1$1 runnable, TextView text, ImageView video, String videoPath) {
        this.runnable = runnable;
        this.text = text;
        this.video = video;
        this.videoPath = videoPath;
    }

    public void onFailure(@NonNull Call call, IOException e) {
        runnable.callback.activity.runOnUiThread(new ExamStartContentChooseMultiVideoActivity$1$1$1$1(this));

    }

    public void onResponse(@NonNull Call call, Response response) throws IOException {
        BackImageUrl dataBean = ExamStartContentActivity.uploadReply(response.body().string());
        Log.d("TAG", "getVideoPath: " + dataBean.toString());
        // 处理上传结果
        if ("上传成功".equals(dataBean.getMsg())) {
            // Set on the OkHttp thread before posting, so the UI step below reads the new URL.
            ExamStartContentActivity.tempVideoFilePath = dataBean.getData().getUrl();

            runnable.callback.activity.runOnUiThread(new ExamStartContentChooseMultiVideoActivity$1$1$1$2(this));
        } else {
            runnable.callback.activity.runOnUiThread(new ExamStartContentChooseMultiVideoActivity$1$1$1$3(this));
        }
    }
}
