/*
 * Handles the answer to the first video upload. A network failure clears the static loading flag
 * and posts UploadFailRunnable to the UI thread. A response is parsed by uploadReply; the success
 * message stores the returned URL in the static tempVideoFilePath and passes it to LoadSuccess,
 * and any other reply posts UploadErrorRunnable to the UI thread.
 */
package com.obdedor.xingyikaojiao;

import android.util.Log;
import android.widget.ImageView;

import com.obdedor.xingyikaojiao.entity.BackImageUrl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Response;

class UploadResultCallback implements Callback {
    final ExamStartContentActivity activity;
    final ImageView video;
    /**
     * Kept so both retry paths can send the same request body again.
     */
    final MultipartBody multipartBody;

    UploadResultCallback(ExamStartContentActivity activity, ImageView video, MultipartBody multipartBody) {
        this.activity = activity;
        this.video = video;
        this.multipartBody = multipartBody;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ExamStartContentActivity.loading = false;
        activity.runOnUiThread(new UploadFailRunnable(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        BackImageUrl back = ExamStartContentActivity.uploadReply(response.body().string());
        Log.d("TAG", "getVideoPath: "+back.toString() );
        // Only the exact success message counts as success; a null or any other msg, or a body that
        // is not JSON, shows the retry prompt.
        if ("上传成功".equals(back.getMsg())) {
            ExamStartContentActivity.tempVideoFilePath = back.getData().getUrl();
            // Called directly on OkHttp's callback thread, while the failure paths go through
            // runOnUiThread.
            activity.LoadSuccess(back.getData().getUrl(),true);
        } else activity.runOnUiThread(new UploadErrorRunnable(this));
    }
}
