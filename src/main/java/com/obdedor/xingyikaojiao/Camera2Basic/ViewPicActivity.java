/*
 * Previews a captured bitmap and lets the user cancel or upload it, and either choice ends the
 * screen with an activity result. Cancel returns flag "0". Confirm posts the bitmap as a multipart
 * form to the server's upload endpoint. When the response message matches the success text, it
 * returns flag "1" plus the uploaded image URL under "result". The bitmap comes in through the
 * static bitmapPic field, so that field needs to be set before this screen starts for the preview
 * and the upload to have an image.
 */
package com.obdedor.xingyikaojiao.Camera2Basic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.obdedor.xingyikaojiao.R;
import com.obdedor.xingyikaojiao.entity.BackImageUrl;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.Tools;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ViewPicActivity extends AppCompatActivity {

    private ImageView ivCancel, ivSure, ivPic;
    /**
     * Static, so it outlives this activity and is shared across instances until replaced.
     */
    public static Bitmap bitmapPic;
    public String imgPath;

    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pic);
        Tools.setStatusBar(this);
        ivCancel = findViewById(R.id.iv_cancel);
        ivSure = findViewById(R.id.iv_sure);
        ivPic = findViewById(R.id.iv_pic);
        // RESULT_OK is used for cancel too, so callers tell the two outcomes apart by the "flag"
        // extra, not the result code.
        ivCancel.setOnClickListener(view -> {
            Intent intent=new Intent();
            intent.putExtra("flag","0");
            setResult(RESULT_OK,intent);
            finish();
        });
        ivSure.setOnClickListener(v ->
                uploadImg());
        if(bitmapPic != null) {
            ivPic.setImageBitmap(bitmapPic);
        }
    }

    public byte[] detailPic;
    public File file;

    public void uploadImg(){
        // The current time in milliseconds gives the upload a new file name on each call.
        String fileName = System.currentTimeMillis() + ".jpg";
        byte[] image = Tools.bitmapToByteArray(bitmapPic);
        RequestBody imageBody = RequestBody.create(image, MediaType.parse("image/*"));
        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, imageBody)
                .build();
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(GetHttpsByte.prefix + "/api/common/upload")
                .post(multipartBody)
                .build();
        // enqueue returns at once, and both callbacks run on an OkHttp worker thread, which is why
        // the toast is posted to the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure ( Call call, IOException e) {
            }
            @Override
            public void onResponse ( Call call, Response response) throws IOException {
                Gson gson = new Gson();
                String responseData =  response.body().string();
                Log.e("TAG", "onResponse image : " + responseData );
                BackImageUrl backImageUrl = gson.fromJson(responseData, BackImageUrl.class);
                Log.d("TAG", "getImagePath: " + backImageUrl.toString());
                // Any other message, including a failure reply, leaves the screen open with no
                // result set.
                if("上传成功".equals(backImageUrl.getMsg())) {
                    imgPath = backImageUrl.getData().getUrl();
                    ViewPicActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(ViewPicActivity.this, "图片上传成功");
                        }
                    });
                    Intent intent = new Intent();
                    intent.putExtra("result",imgPath);
                    intent.putExtra("flag","1");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    public void downloadImg() {
        final long timeMillis = System.currentTimeMillis();
        Log.e("********//file**", getExternalCacheDir().getAbsolutePath());
        // new File only builds the path; nothing is written to disk here.
        file = new File(getExternalCacheDir(), timeMillis + ".jpg");
        file.getAbsolutePath();
    }
}
