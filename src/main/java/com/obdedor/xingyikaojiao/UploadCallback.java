/*
 * Handles the reply to a video upload. A reply whose msg is 上传成功 stores the returned URL in the
 * static tempVideoFilePath and calls LoadSuccess. A network failure or any other msg shows 上传失败 in
 * the tv_hint_take view and makes a tap on the video post the same multipart body again. That
 * retry passes its raw reply to activity.Upload(true, ...) without the msg check.
 */
package com.obdedor.xingyikaojiao;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdedor.xingyikaojiao.entity.BackImageUrl;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 视频上传结果回调，上传失败时可点击视频重新上传。
 */
class UploadCallback implements Callback {
    /**
     * outer.callback.activity is the activity used for colors, runOnUiThread, Upload and LoadSuccess.
     */
    final VideoUploadErrorRunnable outer;
    /**
     * The view whose click listener becomes the retry trigger. Setting a listener on it replaces
     * any earlier one.
     */
    final ImageView video;
    /**
     * The body that each retry posts again; the same instance is sent every time.
     */
    final MultipartBody multipartBody;

    UploadCallback(final VideoUploadErrorRunnable outer, final ImageView video, final MultipartBody multipartBody) {
        this.outer = outer;
        this.video = video;
        this.multipartBody = multipartBody;
    }

    /**
     * Transport failure: shows the failure hint on the UI thread and arms the retry listener on
     * the video.
     */
    @Override public void onFailure(Call call, IOException e) {
        ExamStartContentActivity activity = outer.callback.activity;
        activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                TextView textView = ExamStartContentActivity.videoView.findViewById(R.id.tv_hint_take);
                textView.setText("上传失败,请点击重试");
                textView.setTextColor(activity.getColor(R.color.white));
            }
        });
        video.setOnClickListener(view -> {
            OkHttpClient client1 = new OkHttpClient();
            Request request1 = new Request.Builder().url(GetHttpsByte.prefix + "/api/common/upload_vid")
                    .post(multipartBody).build();
            client1.newCall(request1).enqueue(new Callback() {
                // The retry's reply is read once and handed unparsed to activity.Upload(true, ...)
                // on OkHttp's thread.
                @Override public void onResponse(Call call, Response response) throws IOException {
                    String returnData = response.body().string();
                    activity.Upload(true, returnData);
                }
                @Override public void onFailure(Call call, IOException e) {
                }
            });
        });
    }

    @Override public void onResponse(Call call, Response response) throws IOException {
        ExamStartContentActivity activity = outer.callback.activity;
        // The body is read once. Only a msg equal to 上传成功 counts as success, and a null msg or a
        // body that is not JSON fails the check.
        BackImageUrl backImageUrl = ExamStartContentActivity.uploadReply(response.body().string());
        Log.d("TAG", "getVideoPath: " + backImageUrl.toString());
        if ("上传成功".equals(backImageUrl.getMsg())) {
            // tempVideoFilePath is set before LoadSuccess, and both run on OkHttp's callback
            // thread.
            ExamStartContentActivity.tempVideoFilePath = backImageUrl.getData().getUrl();
            activity.LoadSuccess(backImageUrl.getData().getUrl(), true);
        } else {
            // On rejection the hint is found through the static videoView by tv_hint_take, on the
            // UI thread as in onFailure.
            activity.runOnUiThread(new Runnable() {
                @Override public void run() {
                    TextView textView = ExamStartContentActivity.videoView.findViewById(R.id.tv_hint_take);
                    textView.setText("上传失败,请点击重试");
                    textView.setTextColor(activity.getColor(R.color.white));
                }
            });
            // Same retry as in onFailure. It sets no new listener, so every later tap resends
            // through this listener.
            video.setOnClickListener(view -> {
                OkHttpClient client1 = new OkHttpClient();
                Request request1 = new Request.Builder().url(GetHttpsByte.prefix + "/api/common/upload_vid")
                        .post(multipartBody).build();
                client1.newCall(request1).enqueue(new Callback() {
                    @Override public void onResponse(Call call, Response response) throws IOException {
                        String returnData = response.body().string();
                        activity.Upload(true, returnData);
                    }
                    @Override public void onFailure(Call call, IOException e) {
                    }
                });
            });
        }
    }
}
