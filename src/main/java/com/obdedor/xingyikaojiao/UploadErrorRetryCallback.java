/*
 * OkHttp callback for the re-upload offered by UploadErrorRunnable. A network failure posts
 * UploadErrorRetryFailRunnable to the UI thread, which ends retries; any HTTP response hands its
 * raw body to the activity's Upload(true, json) on OkHttp's callback thread.
 */
package com.obdedor.xingyikaojiao;

import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class UploadErrorRetryCallback implements Callback {
    final UploadErrorRunnable errorRunnable;
    final ImageView video;

    UploadErrorRetryCallback(UploadErrorRunnable errorRunnable, ImageView video) {
        this.errorRunnable = errorRunnable;
        this.video = video;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        errorRunnable.callback.activity.runOnUiThread(new UploadErrorRetryFailRunnable(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String json = response.body().string();
        errorRunnable.callback.activity.Upload(true, json);
    }
}
