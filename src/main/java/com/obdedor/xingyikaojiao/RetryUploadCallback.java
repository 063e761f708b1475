/*
 * OkHttp callback for a re-upload started from UploadFailRunnable's tap listener. A network
 * failure posts RetryFailRunnable to the UI thread; any HTTP response, whatever its status, hands
 * the raw body to the activity's Upload(true, json) on OkHttp's callback thread.
 */
package com.obdedor.xingyikaojiao;

import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class RetryUploadCallback implements Callback {
    final UploadFailRunnable uploadFailRunnable;
    final ImageView video;

    RetryUploadCallback(UploadFailRunnable uploadFailRunnable, ImageView video) {
        this.uploadFailRunnable = uploadFailRunnable;
        this.video = video;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        uploadFailRunnable.callback.activity.runOnUiThread(new RetryFailRunnable(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String json = response.body().string();
        uploadFailRunnable.callback.activity.Upload(true, json);
    }
}
