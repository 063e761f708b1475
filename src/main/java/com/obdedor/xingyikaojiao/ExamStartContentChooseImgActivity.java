/*
 * Handles a retake of the single exam photo. A granted camera permission opens the camera on a
 * timestamped file in the external cache. The camera's return closes this dialog, previews a
 * 750-pixel-wide copy in ExamStartContentActivity.photoView and posts the original file bytes as
 * multipart form data. The steps run in a fixed order: retake tap, permission result, camera
 * result, then an OkHttp callback that updates the tile on the UI thread. State is shared with the
 * exam screen through that class's statics (viewClick, loading, detailPic, time,
 * tempImageFIlePath, img1 to img3), and the static uploadFailed is reused by the multi-photo
 * screen.
 */
package com.obdedor.xingyikaojiao;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdedor.xingyikaojiao.entity.BackImageUrl;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.tool.Tools;

import org.jetbrains.annotations.NotNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Dialog screen with three actions: close, view the current photo, or take a new one. A new photo
 * is uploaded and fills the photo slot of ExamStartContentActivity that was tapped (ImgNum8).
 */
public class ExamStartContentChooseImgActivity extends Activity {
    /**
     * mFilePath and file name the capture target. They are set only after camera permission is
     * granted, kept across a recreation of this screen, and are read back in onActivityResult.
     */
    public String mFilePath;
    public File file;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_retake);
        // The camera app can keep this activity away long enough for it to be destroyed and
        // recreated. Restoring the saved path here lets onActivityResult still find the captured
        // file. On a first start both stay null until permission is granted.
        mFilePath = savedInstanceState == null ? null : savedInstanceState.getString("mFilePath");
        file = mFilePath == null ? null : new File(mFilePath);
        // 通告手机状态栏
        Tools.setStatusBar(ExamStartContentChooseImgActivity.this);
        // 透明状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Handler handler = new Handler();
        GetHttpsByte getHttpsByte = new GetHttpsByte();
        String id = getIntent().getStringExtra("id");
        ConstraintLayout viewPhoto = findViewById(R.id.constraintLayout24);
        ConstraintLayout retake = findViewById(R.id.constraintLayout23);
        ConstraintLayout close = findViewById(R.id.constraintLayout25);
        ConstraintLayout outside = findViewById(R.id.constraintLayout22);
        close.setOnClickListener(v->{
            finish();
        });
        outside.setOnClickListener(v->{
            finish();
        });
        // Passes on the url extra this dialog was started with, so the viewer shows the photo the
        // caller already has, not a new capture.
        viewPhoto.setOnClickListener(v->{
            Intent intent = new Intent(v.getContext(), ViewPhotoActivity.class);
            intent.putExtra("url",getIntent().getStringExtra("url"));
            v.getContext().startActivity(intent);
        });
        retake.setOnClickListener(v->{
            // Request code 0 must match the case in onRequestPermissionsResult; the camera is
            // opened only from there, never directly from this tap.
            requestPermissions(new String[]{Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO}, 0);
        });
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mFilePath", mFilePath);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // Only the first result is checked, and that is CAMERA since it was listed first.
                // If it is denied nothing happens and the dialog stays open.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The time stamp is kept in the shared static and also names the file (time
                    // 12345 gives 12345.jpg); that name is later sent as the upload's file name.
                    ExamStartContentActivity.time = System.currentTimeMillis();
                    file = new File(getExternalCacheDir(), ExamStartContentActivity.time+".jpg");
                    mFilePath = file.getAbsolutePath();
                    // Request code 0 here is what onActivityResult checks. mFilePath is set just
                    // before, so it is saved if the activity is recreated while the camera is
                    // open.
                    Tools.takePhotoBiggerThan7(ExamStartContentChooseImgActivity.this,file,0);//7.0 以上调用这个方法
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture returns another result code, so the tile and the stored URLs stay as
        // they were.
        if (resultCode == RESULT_OK){
            if (requestCode == 0){
                // finish() only schedules closing; the rest of this method still runs, and the
                // callbacks below still use this activity for runOnUiThread and the toast.
                ExamStartContentChooseImgActivity.this.finish();
                // Blocks taps on the exam screen while uploading. It is hidden again when the
                // upload ends, whether it succeeds or fails.
                ExamStartContentActivity.viewClick.setVisibility(View.VISIBLE);//禁止点击事件
                ImageView photo = ExamStartContentActivity.photoView.findViewById(R.id.imageView79);
                // Reads the file the camera wrote straight to mFilePath; no image comes back in
                // the result intent.
                Bitmap bitmap = BitmapFactory.decodeFile(mFilePath);
                float targetWidth = 750;
                float width = bitmap.getWidth();
                // Height keeps the aspect ratio at a width of 750. A 3000x4000 photo gives h =
                // 4000*750/3000 = 1000, so 750x1000. A 4000x3000 photo gives 562.5, cut to 562 by
                // the cast.
                float h = bitmap.getHeight()*targetWidth/width;
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, (int) targetWidth, (int) h, true);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                scaled.compress(Bitmap.CompressFormat.PNG, 80, out);
                // The tile shows the scaled copy at once; the upload below sends the unscaled file
                // read from disk.
                photo.setImageBitmap(scaled);
                try {
                    // 将 File 转换为 byte[] 数组
                    InputStream input = new FileInputStream(file);
                    // The buffer is sized from available(), which for a local file stream reports
                    // the bytes left (here the whole file), and it is filled by one read.
                    // detailPic is a shared static, so each capture replaces the previous bytes.
                    ExamStartContentActivity.detailPic = new byte[input.available()];
                    input.read(ExamStartContentActivity.detailPic);
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                TextView textView = ExamStartContentActivity.photoView.findViewById(R.id.textView180);
                textView.setText("正在上传,请稍后");
                textView.setTextColor(getColor(R.color.white));
                // Reset when the upload ends, whether or not the server reports success.
                ExamStartContentActivity.loading = true;
                // 创建RequestBody来封装图片字节数组
                RequestBody requestBody = RequestBody.create(ExamStartContentActivity.detailPic , MediaType.parse("image/*"));
                // 创建MultipartBody来包装RequestBody
                RequestBody multipartBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("file", file.getName(), requestBody)
                        .build();
                // 创建OkHttpClient对象
                OkHttpClient client = new OkHttpClient();
                // 创建请求对象
                Request request = new Request.Builder()
                        .url(GetHttpsByte.prefix+"/api/common/upload")
                        .post(multipartBody)
                        .build();
                // 发送请求
                client.newCall(request).enqueue(new Callback() {
                    // Network errors and timeouts land here on an OkHttp thread and go through the
                    // shared failure handling.
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        uploadFailed(ExamStartContentChooseImgActivity.this, ExamStartContentActivity.photoView);
                    }
                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        //判断返回成功
                        String responseData = response.body().string();
                        Log.d("TAG", "onResponse image : "+responseData);
                        // uploadReply turns the raw body into a BackImageUrl; its message and data
                        // decide the outcome below.
                        BackImageUrl info = ExamStartContentActivity.uploadReply(responseData);
                        Log.d("TAG", "getImagePath: "+info.toString());
                        // Success is decided only by the exact message text returned by the
                        // server, not by the HTTP status. Anything else counts as a failure.
                        if ("上传成功".equals(info.getMsg()) && info.getData() != null){
                            ExamStartContentActivity.tempImageFIlePath = info.getData().getUrl();
                            // OkHttp calls back off the main thread, so every view change is
                            // posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ExamStartContentChooseImgActivity.this,"图片上传成功",Toast.LENGTH_SHORT).show();
                                    TextView textView = ExamStartContentActivity.photoView.findViewById(R.id.textView180);
                                    textView.setText("");
                                    textView.setTextColor(getColor(R.color.white));
                                    ImageView img = ExamStartContentActivity.photoView.findViewById(R.id.imageView99);
                                    img.setVisibility(View.VISIBLE);
                                    // ImgNum8 names the tapped slot: 1, 2 and 3 store the URL in
                                    // img1, img2 or img3. Any other value leaves it only in
                                    // tempImageFIlePath.
                                    if (ExamStartContentActivity.ImgNum8 == 1) {
                                        ExamStartContentActivity.img1 = ExamStartContentActivity.tempImageFIlePath;
                                    } else if (ExamStartContentActivity.ImgNum8 == 2) {
                                        ExamStartContentActivity.img2 = ExamStartContentActivity.tempImageFIlePath;
                                    } else if (ExamStartContentActivity.ImgNum8 == 3) {
                                        ExamStartContentActivity.img3 = ExamStartContentActivity.tempImageFIlePath;
                                    }
                                    ExamStartContentActivity.viewClick.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            uploadFailed(ExamStartContentChooseImgActivity.this, ExamStartContentActivity.photoView);
                        }
                        // Runs after either branch on the callback thread, so loading can turn
                        // false before the posted success code has run.
                        ExamStartContentActivity.loading = false;
                    }
                });
            }
        }
    }

    /**
     * A photo upload that failed or was refused: the tile says so, and the exam screen takes taps
     * again so the photo can be retaken.
     */
    static void uploadFailed(Activity activity, View tile) {
        // Posted because both callers run on OkHttp threads. The text is made visible again in
        // case the multi-photo success path had hidden it.
        activity.runOnUiThread(() -> {
            Toast.makeText(activity, "图片上传失败", Toast.LENGTH_SHORT).show();
            TextView textView = tile.findViewById(R.id.textView180);
            textView.setText("上传失败,请重新拍摄");
            textView.setVisibility(View.VISIBLE);
            ExamStartContentActivity.viewClick.setVisibility(View.GONE);
        });
        // Set on the calling thread right away, before the posted UI changes run.
        ExamStartContentActivity.loading = false;
    }
}
