/*
 * Shows a failed-upload hint over the recorded video and makes a tap on the video post the same
 * multipart body again to the upload_vid endpoint. Each attempt that fails, either by a network
 * error or by a reply whose msg is not 上传成功, replaces the video's click listener with the next
 * attempt. The attempts are nested to a fixed depth. The deepest listeners post once more and pass
 * the raw reply to activity.Upload(true, ...). A success at any shallower level stores the
 * returned URL in the static tempVideoFilePath and calls LoadSuccess. run changes views directly,
 * so it has to execute on the main thread.
 */
package com.obdedor.xingyikaojiao;

import android.os.Handler;
import android.util.Log;
import android.view.View;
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
 * 视频上传失败后显示重试提示，点击视频重新上传，失败时可继续重试。
 */
class RetryUploadTask implements Runnable {
    /**
     * Gives access to the activity, the hint text, the video view, the body and the handler. run
     * reads these fields each time it executes, not when the task is built.
     */
    final VideoUploadCallback callback;

    RetryUploadTask(final VideoUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The views, the body and the handler all come from callback; this task keeps no state of
        // its own.
        ExamStartContentActivity activity = callback.activity;
        TextView text = callback.text;
        ImageView video = callback.video;
        MultipartBody multipartBody = callback.multipartBody;
        Handler handler = callback.handler;
        text.setText("上传失败,请点击重试");
        text.setTextColor(activity.getColor(R.color.white));
        text.setVisibility(View.VISIBLE);
        // The static viewClick is hidden before the video is made the retry target.
        ExamStartContentActivity.viewClick.setVisibility(View.GONE);
        // First level: each tap shows 上传中 and resends multipartBody. setOnClickListener replaces
        // whatever listener the video had, so only the most recently set listener on this path
        // responds to taps.
        video.setOnClickListener(view12 -> {
            text.setText("上传中,请稍后");
            text.setTextColor(activity.getColor(R.color.white));
            text.setVisibility(View.VISIBLE);
            // A new OkHttpClient is built for each attempt, so no connection pool or settings
            // carry over between retries.
            OkHttpClient client1 = new OkHttpClient();
            // The URL is GetHttpsByte.prefix followed by /api/common/upload_vid. Every attempt in
            // this file posts the same body instance to it.
            Request request1 = new Request.Builder().url(GetHttpsByte.prefix + "/api/common/upload_vid")
                    .post(multipartBody).build();
            // enqueue returns at once. onFailure and onResponse run later on OkHttp's background
            // thread, not the main thread.
            client1.newCall(request1).enqueue(new Callback() {
                // A transport failure, such as no connection, a timeout or an I/O error, leads to
                // the second level. It switches to the UI thread before touching views.
                @Override public void onFailure(Call call, IOException e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override public void run() {
                            text.setText("上传失败,请点击重试");
                            text.setTextColor(activity.getColor(R.color.white));
                            // Second level after a network failure: the new listener replaces the
                            // first one, and its hint reads 正在上传 instead of 上传中.
                            video.setOnClickListener(view12 -> {
                                text.setText("正在上传,请稍后");
                                text.setTextColor(activity.getColor(R.color.white));
                                text.setVisibility(View.VISIBLE);
                                OkHttpClient client1 = new OkHttpClient();
                                Request request1 = new Request.Builder().url(GetHttpsByte.prefix + "/api/common/upload_vid")
                                        .post(multipartBody).build();
                                client1.newCall(request1).enqueue(new Callback() {
                                    // A second transport failure arms the third and deepest level
                                    // through handler.post rather than runOnUiThread. The view
                                    // changes then run on the thread of that handler's looper.
                                    @Override public void onFailure(Call call, IOException e) {
                                        handler.post(new Runnable() {
                                            @Override public void run() {
                                                text.setText("上传失败,请点击重试");
                                                text.setTextColor(activity.getColor(R.color.white));
                                                // Deepest level on this path: the tap leaves the
                                                // hint unchanged and skips the msg check. No new
                                                // listener is set afterwards, so every later tap
                                                // resends through this same listener.
                                                video.setOnClickListener(view12 -> {
                                                    OkHttpClient client1 = new OkHttpClient();
                                                    Request request1 = new Request.Builder().url(GetHttpsByte.prefix + "/api/common/upload_vid")
                                                            .post(multipartBody).build();
                                                    client1.newCall(request1).enqueue(new Callback() {
                                                        @Override public void onResponse(Call call, Response response) throws IOException {
                                                            // string() reads the whole body and closes it, so a
                                                            // body can be read only once.
                                                            String returnData = response.body().string();
                                                            // Upload is called directly from OkHttp's callback
                                                            // thread with the unparsed reply.
                                                            activity.Upload(true, returnData);
                                                        }
                                                        @Override public void onFailure(Call call, IOException e) {
                                                        }
                                                    });
                                                });
                                            }
                                        });
                                    }
                                    // Reply to the second-level attempt. It is parsed, logged and
                                    // checked the same way as the first-level reply handled in the
                                    // outer onResponse.
                                    @Override public void onResponse(Call call, Response response) throws IOException {
                                        // The upload counts as successful only when msg equals
                                        // 上传成功 exactly. Any other message, including null or a
                                        // body that is not JSON, takes the retry branch.
                                        BackImageUrl backImageUrl = ExamStartContentActivity.uploadReply(response.body().string());
                                        // The parsed reply is logged under tag TAG before the
                                        // check, whatever the outcome.
                                        Log.d("TAG", "getVideoPath: " + backImageUrl.toString());
                                        if ("上传成功".equals(backImageUrl.getMsg())) {
                                            // tempVideoFilePath is set before LoadSuccess runs, so
                                            // anything LoadSuccess reaches already sees the new
                                            // URL. Both steps run on OkHttp's thread.
                                            ExamStartContentActivity.tempVideoFilePath = backImageUrl.getData().getUrl();
                                            activity.LoadSuccess(backImageUrl.getData().getUrl(), true);
                                        } else {
                                            // A rejected reply here arms the deepest listener on
                                            // the UI thread. That listener writes to the
                                            // tv_hint_take view found through the static
                                            // videoView, not to callback.text.
                                            activity.runOnUiThread(new Runnable() {
                                                @Override public void run() {
                                                    TextView textView = ExamStartContentActivity.videoView.findViewById(R.id.tv_hint_take);
                                                    textView.setText("上传失败,请点击重试");
                                                    textView.setTextColor(activity.getColor(R.color.white));
                                                    // This tap sends the body with no hint change and
                                                    // passes the raw reply to activity.Upload(true,
                                                    // ...).
                                                    video.setOnClickListener(view1 -> {
                                                        OkHttpClient client11 = new OkHttpClient();
                                                        Request request11 = new Request.Builder().url(GetHttpsByte.prefix + "/api/common/upload_vid")
                                                                .post(multipartBody).build();
                                                        client11.newCall(request11).enqueue(new Callback() {
                                                            @Override public void onResponse(Call call, Response response) throws IOException {
                                                                String returnData = response.body().string();
                                                                activity.Upload(true, returnData);
                                                            }
                                                            @Override public void onFailure(Call call, IOException e) {
                                                            }
                                                        });
                                                    });
                                                }
                                            });
                                        }
                                    }
                                });
                            });
                        }
                    });
                }
                // Reply to the first-level attempt. OkHttp calls this for any HTTP status, so the
                // msg check, not the status code, decides success.
                @Override public void onResponse(Call call, Response response) throws IOException {
                    BackImageUrl backImageUrl = ExamStartContentActivity.uploadReply(response.body().string());
                    Log.d("TAG", "getVideoPath: " + backImageUrl.toString());
                    if ("上传成功".equals(backImageUrl.getMsg())) {
                        ExamStartContentActivity.tempVideoFilePath = backImageUrl.getData().getUrl();
                        // A success stops the chain here, because this branch sets no further
                        // listener.
                        activity.LoadSuccess(backImageUrl.getData().getUrl(), true);
                    } else {
                        // Rejection: on the UI thread, show the failure hint in tv_hint_take and
                        // arm a second-level listener.
                        activity.runOnUiThread(new Runnable() {
                            @Override public void run() {
                                TextView textView = ExamStartContentActivity.videoView.findViewById(R.id.tv_hint_take);
                                textView.setText("上传失败,请点击重试");
                                textView.setTextColor(activity.getColor(R.color.white));
                                // Second level after a rejected reply. Unlike the network-failure
                                // path, it updates tv_hint_take through videoView and has its own
                                // two outcomes below.
                                video.setOnClickListener(view12 -> {
                                    TextView hintView = ExamStartContentActivity.videoView.findViewById(R.id.tv_hint_take);
                                    hintView.setText("正在上传,请稍后");
                                    hintView.setTextColor(activity.getColor(R.color.white));
                                    hintView.setVisibility(View.VISIBLE);
                                    OkHttpClient client1 = new OkHttpClient();
                                    Request request1 = new Request.Builder().url(GetHttpsByte.prefix + "/api/common/upload_vid")
                                            .post(multipartBody).build();
                                    client1.newCall(request1).enqueue(new Callback() {
                                        // A network failure at this level arms the deepest
                                        // listener through runOnUiThread.
                                        @Override public void onFailure(Call call, IOException e) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override public void run() {
                                                    TextView textView = ExamStartContentActivity.videoView.findViewById(R.id.tv_hint_take);
                                                    textView.setText("上传失败,请点击重试");
                                                    textView.setTextColor(activity.getColor(R.color.white));
                                                    // Deepest listener: it resends and passes the raw
                                                    // reply to activity.Upload(true, ...) without
                                                    // setting another listener.
                                                    video.setOnClickListener(view12 -> {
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
                                            });
                                        }
                                        // Reply at the second level of the rejection path. Success
                                        // is decided by the same 上传成功 comparison.
                                        @Override public void onResponse(Call call, Response response) throws IOException {
                                            BackImageUrl backImageUrl = ExamStartContentActivity.uploadReply(response.body().string());
                                            Log.d("TAG", "getVideoPath: " + backImageUrl.toString());
                                            if ("上传成功".equals(backImageUrl.getMsg())) {
                                                ExamStartContentActivity.tempVideoFilePath = backImageUrl.getData().getUrl();
                                                activity.LoadSuccess(backImageUrl.getData().getUrl(), true);
                                            } else {
                                                // A second rejection arms the deepest listener on
                                                // the UI thread.
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override public void run() {
                                                        TextView textView = ExamStartContentActivity.videoView.findViewById(R.id.tv_hint_take);
                                                        textView.setText("上传失败,请点击重试");
                                                        textView.setTextColor(activity.getColor(R.color.white));
                                                        // Final retry on this path: later taps reuse this
                                                        // listener, and each tap sends another request.
                                                        video.setOnClickListener(view1 -> {
                                                            OkHttpClient client11 = new OkHttpClient();
                                                            Request request11 = new Request.Builder().url(GetHttpsByte.prefix + "/api/common/upload_vid")
                                                                    .post(multipartBody).build();
                                                            client11.newCall(request11).enqueue(new Callback() {
                                                                @Override public void onResponse(Call call, Response response) throws IOException {
                                                                    String returnData = response.body().string();
                                                                    activity.Upload(true, returnData);
                                                                }
                                                                @Override public void onFailure(Call call, IOException e) {
                                                                }
                                                            });
                                                        });
                                                    }
                                                });
                                            }
                                        }
                                    });
                                });
                            }
                        });
                    }
                }
            });
        });
    }
}
