/*
 * OkHttp callback for the retry armed by VideoUploadErrorRunnable. A network failure posts
 * VideoRetryFailRunnable to the UI thread, which ends retries; any HTTP response hands its raw
 * body to the activity's Upload(true, json) on OkHttp's callback thread.
 */
package com.obdedor.xingyikaojiao;

import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Response;

class VideoRetryCallback implements Callback {
    final VideoUploadErrorRunnable errorRunnable;
    final ImageView video;
    final MultipartBody multipartBody;

    VideoRetryCallback(VideoUploadErrorRunnable errorRunnable, ImageView video, MultipartBody multipartBody) {
        this.errorRunnable = errorRunnable;
        this.video = video;
        this.multipartBody = multipartBody;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        errorRunnable.callback.activity.runOnUiThread(new VideoRetryFailRunnable(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String json = response.body().string();
        errorRunnable.callback.activity.Upload(true, json);
    }
}
