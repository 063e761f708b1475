/*
 * Lets the user record a video answer for one option of the current exam question and upload it.
 * onCreate maps the "id" extra to an option index in num. The record button asks for camera and
 * microphone access, onRequestPermissionsResult opens the camera, and onActivityResult copies the
 * clip to the cache, marks the row as uploading and posts it. MultiVideoUploadCallback and its
 * runnables handle the reply and reach num and the intent through this activity. Row views and
 * upload state live in static fields of ExamStartContentActivity.
 */
package com.obdedor.xingyikaojiao;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.tool.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ExamStartContentChooseMultiVideoActivity extends Activity {

    /**
     * Index of the chosen option in the current question, and of its row in
     * ExamStartContentActivity.playIConsViews; the upload runnables read it to find that row
     * again.
     */
    public int num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_retake);
        Tools.setStatusBar(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,//添加透明标志
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        ConstraintLayout localVideo = findViewById(R.id.constraintLayout24);
        ConstraintLayout sendNowVideo = findViewById(R.id.constraintLayout23);
        ConstraintLayout closeTv = findViewById(R.id.constraintLayout25);
        ConstraintLayout cloneBg = findViewById(R.id.constraintLayout22);
        closeTv.setOnClickListener(v -> finish());
        cloneBg.setOnClickListener(v -> finish());
        // num becomes the index of the option whose id equals the "id" extra. It stays 0 when none
        // match and takes the last match if ids repeat. With option ids x, y, z and extra y, num
        // is 1.
        num = 0;
        int size = ExamBriefListActivity.examPostedList.getData().getExam().get(ExamStartContentActivity.num).getOption().size();
        for (int i = 0; i < size; i++) {
            if (ExamBriefListActivity.examPostedList.getData().getExam().get(ExamStartContentActivity.num).getOption().get(i).getId().equals(getIntent().getStringExtra("id"))) {
                num = i;
                Log.d("Constraints", "onVideoNum: " + num);
            }
        }
        localVideo.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), PlayVideoActivity.class);
            intent.putExtra("url", getIntent().getStringExtra("url"));
            v.getContext().startActivity(intent);
        });

        sendNowVideo.setOnClickListener(v -> {

            // Request code 11 is matched in onRequestPermissionsResult, and the same code is used
            // again for the capture result.
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 11);

        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 11) {
            // Only the first result, the camera, is checked; if it is denied nothing is launched
            // and the dialog stays open.
            if (grantResults.length > 0 && grantResults[0] == PERMISSION_GRANTED) {
                // 启动相机
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // 设置视频质量
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                startActivityForResult(intent, 11);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // finish only marks the activity to close; the rest of this method still runs, and the
        // callbacks keep this object to read num and the intent.
        finish();
        if (resultCode == RESULT_OK && requestCode == 11) {
            // 获取视频文件的Uri
            Uri videoUri = data.getData();

            ContentResolver resolver = getContentResolver();
            // 将视频文件保存到本地
            InputStream is;
            File file = new File(getCacheDir() + "/" + ExamStartContentActivity.time + ".mp4");
            try {
                is = resolver.openInputStream(videoUri);
                FileOutputStream outputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024000];
                int len;
                // read returns -1 at the end of the stream; each pass writes only the len bytes
                // actually read into the 1,024,000-byte buffer.
                while ((len = is.read(buffer)) > -1) {
                    outputStream.write(buffer, 0, len);
                }
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }


            TextView text = ExamStartContentActivity.playIConsViews.get(num).findViewById(R.id.tv_hint_take);
            ImageView video = ExamStartContentActivity.playIConsViews.get(num).findViewById(R.id.iv_take);

            video.setVisibility(View.VISIBLE);
            text.setVisibility(View.VISIBLE);
            text.setText("正在上传,请稍后");
            text.setTextColor(getColor(R.color.white));

            // Cleared by MultiVideoUploadCallback on any reply or failure.
            ExamStartContentActivity.loading = true;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(file.getAbsolutePath());
            ImageView imageView = ExamStartContentActivity.playIConsViews.get(num).findViewById(R.id.iv_cover);
            try {
                // Frame index 1 is the second frame of the copied file; it becomes the row's cover
                // only when a bitmap is decoded.
                Bitmap bitmap = retriever.getFrameAtIndex(1);
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            } catch (NoSuchMethodError e) {
                // getFrameAtIndex is unavailable before API 28
            }

            String videoPath = getCacheDir() + "/" + ExamStartContentActivity.time + ".mp4";
            // 构造文件参数
            RequestBody body = RequestBody.create(file, MediaType.parse("video/*"));

            // One form part named "file" carries the cached clip under its own name; the callback
            // keeps this body so retries can post it again.
            MultipartBody multipartBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), body)
                    .build();

            OkHttpClient client = new OkHttpClient();
            // enqueue returns at once and the reply arrives on an OkHttp thread, so
            // MultiVideoUploadCallback posts all view changes back with runOnUiThread.
            Request request = new Request.Builder()
                    .url(GetHttpsByte.prefix + "/api/common/upload_vid")
                    .post(multipartBody)
                    .build();

            // 发送请求
            client.newCall(request).enqueue(new MultiVideoUploadCallback(this, text, imageView, multipartBody, videoPath));
            Log.d("TAG", "onActivityResult: " + file.getAbsolutePath() + "file size:" + file.length());
        }

    }
}
