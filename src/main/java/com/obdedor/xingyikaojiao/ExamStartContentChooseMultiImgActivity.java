/*
 * Runs the same close, view and retake dialog as the single-photo screen, but for one option of
 * the current exam question. onCreate finds that option's index num by matching the id extra, and
 * num picks the tile in ExamStartContentActivity.playIConsViews that shows the preview and upload
 * state. A retake asks only for camera permission, captures into a timestamped cache file, and on
 * return closes the dialog, previews a 750-pixel-wide copy and uploads the original bytes to the
 * same endpoint. On success the returned URL is stored in img1 as an id|url entry that replaces
 * any earlier entry for that option. Failures go through
 * ExamStartContentChooseImgActivity.uploadFailed.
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

public class ExamStartContentChooseMultiImgActivity extends Activity{
    public File file;
    public String mFilePath;
    /**
     * Index of the tapped option within the current question's option list, set in onCreate; it
     * selects the tile in playIConsViews.
     */
    public int num;
    /**
     * Set to this screen in each onCreate; being static, it holds the most recently created
     * instance.
     */
    public static Activity activity;
    /**
     * Stays null unless playIConsViews exists when the capture returns.
     */
    ImageView photo = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_retake);
        // Restored so onActivityResult can still reach the capture file if the camera app caused
        // this activity to be recreated.
        mFilePath = savedInstanceState == null ? null : savedInstanceState.getString("mFilePath");
        file = mFilePath == null ? null : new File(mFilePath);
        // 通告手机状态栏
        Tools.setStatusBar(ExamStartContentChooseMultiImgActivity.this);
        // 透明状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Handler handler = new Handler();
        GetHttpsByte getHttpsByte = new GetHttpsByte();
        String id = getIntent().getStringExtra("id");
        activity = this;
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
        // The loop scans the whole option list of the question at ExamStartContentActivity.num.
        // The last option with a matching id wins, and no match leaves num at 0. For example,
        // options with ids a, b, c and id b give num 1.
        num = 0;
        int size = ExamBriefListActivity.examStartList.getData().getExam().get(ExamStartContentActivity.num).getOption().size();
        for (int i = 0; i < size; i++) {
            if (ExamBriefListActivity.examStartList.getData().getExam().get(ExamStartContentActivity.num).getOption().get(i).getId().equals(id)){
                num=i;
            }
        }
        viewPhoto.setOnClickListener(v->{
            Intent intent = new Intent(v.getContext(), ViewPhotoActivity.class);
            intent.putExtra("url",getIntent().getStringExtra("url"));
            v.getContext().startActivity(intent);
        });
        retake.setOnClickListener(v->{
            // Code 10 must match the case in onRequestPermissionsResult and the check in
            // onActivityResult.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 10);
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
            case 10:
                // Only CAMERA is requested, so the first result is the camera grant; a denial
                // leaves the dialog open and does nothing more.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    ExamStartContentActivity.time = System.currentTimeMillis();
                    // The file is named from the time stamp also stored in
                    // ExamStartContentActivity.time, and that name becomes the upload's file name.
                    file = new File(getExternalCacheDir(), ExamStartContentActivity.time+".jpg");
                    mFilePath = file.getAbsolutePath();
                    Tools.takePhotoBiggerThan7(ExamStartContentChooseMultiImgActivity.this,file,10);//7.0 以上调用这个方法
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            if (requestCode == 10){
                // finish() only schedules closing; the code below and the callbacks still run
                // against this activity.
                ExamStartContentChooseMultiImgActivity.this.finish();
                // Tap blocker shown during upload. It is hidden again when the upload ends.
                ExamStartContentActivity.viewClick.setVisibility(View.VISIBLE);//禁止点击事件
                // The tile's image, text and failure state all come from playIConsViews.get(num),
                // using num from onCreate.
                if (ExamStartContentActivity.playIConsViews!=null){
                    photo = ExamStartContentActivity.playIConsViews.get(num).findViewById(R.id.imageView79);
                }
                Bitmap bitmap = BitmapFactory.decodeFile(mFilePath);
                float targetWidth = 750;
                float width = bitmap.getWidth();
                // Keeps the aspect ratio at width 750, so a 3000x4000 capture becomes 750x1000.
                float h = bitmap.getHeight()*targetWidth/width;
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, (int) targetWidth, (int) h, true);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                scaled.compress(Bitmap.CompressFormat.PNG, 80, out);
                // Only this scaled copy is shown; the upload sends the original file bytes read
                // just below.
                photo.setImageBitmap(scaled);
                try {
                    // 将 File 转换为 byte[] 数组
                    InputStream input = new FileInputStream(file);
                    // Overwrites the shared detailPic with the whole capture file, read in one
                    // pass.
                    ExamStartContentActivity.detailPic = new byte[input.available()];
                    input.read(ExamStartContentActivity.detailPic);
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                TextView textView = ExamStartContentActivity.playIConsViews.get(num).findViewById(R.id.textView180);
                textView.setText("正在上传,请稍后");
                textView.setTextColor(getColor(R.color.white));
                // Cleared when the upload ends, whether or not the message says success.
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
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        ExamStartContentChooseImgActivity.uploadFailed(ExamStartContentChooseMultiImgActivity.this, ExamStartContentActivity.playIConsViews.get(num));
                    }
                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        //判断返回成功
                        String responseData = response.body().string();
                        Log.d("TAG", "onResponse image : "+responseData);
                        BackImageUrl info = ExamStartContentActivity.uploadReply(responseData);
                        Log.d("TAG", "getImagePath: "+info.toString());
                        // Success needs the exact success message and a data object, as on the
                        // single-photo screen; anything else takes the failure path.
                        if ("上传成功".equals(info.getMsg()) && info.getData() != null){
                            ExamStartContentActivity.tempImageFIlePath = info.getData().getUrl();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The toast uses the exam screen's static activity as its
                                    // context, not this finished dialog.
                                    Toast.makeText(ExamStartContentActivity.activity,"图片上传成功",Toast.LENGTH_SHORT).show();
                                    ImageView img = ExamStartContentActivity.playIConsViews.get(num).findViewById(R.id.imageView77);
                                    TextView textView = ExamStartContentActivity.playIConsViews.get(num).findViewById(R.id.textView180);
                                    // Hides the icon and hint that the delete dialog restores on
                                    // an empty tile.
                                    img.setVisibility(View.GONE);
                                    textView.setVisibility(View.GONE);
                                    // img1 holds comma-separated id|url entries. This drops every
                                    // entry for this option's id and appends the new one: img1
                                    // a|u1,b|u2 with id b and URL u3 gives a|u1,b|u3. An empty
                                    // img1 splits into one empty entry, so it yields ,b|u3.
                                    String kept = "";
                                    String[] entries = ExamStartContentActivity.img1.split(",");
                                    for (String entry:entries) {
                                        String[] parts = entry.split("\\|");
                                        if (!parts[0].equals(getIntent().getStringExtra("id"))){
                                            kept+=entry+",";
                                        }
                                    }
                                    String newEntry = getIntent().getStringExtra("id")+"|"+ExamStartContentActivity.tempImageFIlePath;
                                    ExamStartContentActivity.img1=kept+newEntry;
                                    Log.d("Constraints", "run: "+ExamStartContentActivity.img1);
                                    // Taps on the exam screen come back only after img1 is
                                    // updated.
                                    ExamStartContentActivity.viewClick.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            ExamStartContentChooseImgActivity.uploadFailed(ExamStartContentChooseMultiImgActivity.this, ExamStartContentActivity.playIConsViews.get(num));
                        }
                        // Runs on the callback thread after either branch, possibly before the
                        // posted success code.
                        ExamStartContentActivity.loading = false;
                    }
                });
            }
        }
    }
}
