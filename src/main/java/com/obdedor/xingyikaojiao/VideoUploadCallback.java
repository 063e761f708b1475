/*
 * Handles the answer to a video upload whose caller supplied a Handler and a TextView. A network
 * failure clears the static loading flag and posts a RetryUploadTask built from this callback to
 * the handler. A response is parsed by uploadReply; the success message stores the URL in the
 * static tempVideoFilePath and hands it to LoadSuccess, while any other reply posts
 * VideoUploadErrorRunnable to the UI thread.
 */
package com.obdedor.xingyikaojiao;

import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdedor.xingyikaojiao.entity.BackImageUrl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Response;

class VideoUploadCallback implements Callback {
    final ExamStartContentActivity activity;
    final Handler handler;
    final TextView text;
    final ImageView video;
    final MultipartBody multipartBody;

    VideoUploadCallback(ExamStartContentActivity activity, Handler handler, TextView text, ImageView video, MultipartBody multipartBody) {
        this.activity = activity;
        this.handler = handler;
        this.text = text;
        this.video = video;
        this.multipartBody = multipartBody;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ExamStartContentActivity.loading = false;
        // The task runs on the thread of the handler's looper, not on OkHttp's callback thread.
        handler.post(new RetryUploadTask(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        BackImageUrl back = ExamStartContentActivity.uploadReply(response.body().string());
        Log.e("TAG", "getVideoPath: "+back.toString() );
        // Only the exact success message counts as success; a null or any other msg, or a body that
        // is not JSON, takes the retry path.
        if ("上传成功".equals(back.getMsg())) {
            ExamStartContentActivity.tempVideoFilePath = back.getData().getUrl();
            // Runs directly on OkHttp's callback thread, unlike the error path below.
            activity.LoadSuccess(back.getData().getUrl(),true);
        } else activity.runOnUiThread(new VideoUploadErrorRunnable(this));
    }
}
