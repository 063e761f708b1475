package com.obdedor.xingyikaojiao;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.gson.Gson;
import com.obdedor.xingyikaojiao.entity.BackImageUrl;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ExamStartContentActivity extends AppCompatActivity {
    private String TAG;
    public static int ImgNum8;
    public static boolean loading = false;
    public String mFilePath;
    public static byte[] detailPic;
    public static String tempImageFIlePath = "";
    public static String tempVideoFilePath = "";

    public static int log;
    public static String img1 = "";
    public static String img2 = "";
    public static String img3 = "";
    public static String courseware_url1 = "";
    public static String optionId = "";
    public static ConstraintLayout photoView = null, videoView = null;
    public String examType;
    public File file;
    public static View viewClick;
    public static Long time;
    public static Handler handler;
    private Handler mHander;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("requestCode", requestCode + "");
        Log.e("resultCode", resultCode + "");
        // Request codes 0 and 10 return a photo in mFilePath/file. Codes 1 and 11 return a picked
        // video in data. Code 0 stores the URL according to examType and ImgNum8. Code 10 stores
        // it only for type "8", and always into the img1 list.
        if (resultCode == RESULT_OK && requestCode == 0) {
            Log.e("********//file**", getExternalCacheDir().getAbsolutePath() + time + ".jpg");
            viewClick.setVisibility(View.VISIBLE);
            ImageView imageView79 = photoView.findViewById(R.id.imageView79);
            Bitmap bitmap = BitmapFactory.decodeFile(mFilePath);
            float width = bitmap.getWidth();
            // The preview is scaled to 750 px wide and keeps its aspect ratio, so 3000x4000
            // becomes 750x1000. The upload body is built from the bytes of `file`, so this scaling
            // does not change what is sent.
            Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, 750, (int) (bitmap.getHeight() * 750.0F / width), true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap2.compress(Bitmap.CompressFormat.PNG, 80, baos);
            imageView79.setImageBitmap(bitmap2);
            InputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                byte[] bytes = new byte[inputStream.available()];
                // detailPic points to the same array that read() fills below, so it holds the file
                // bytes once read() returns. If the file cannot be opened, detailPic keeps
                // whatever it held before, and that is what the request body is built from.
                detailPic = bytes;
                inputStream.read(bytes);
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            TextView loadText = photoView.findViewById(R.id.textView180);//显示正在加载
            loadText.setText("正在上传,请稍后");
            loadText.setTextColor(getColor(R.color.white));
            // This is set before the request is queued and cleared in onResponse, whatever msg the
            // server returns.
            loading = true;
            RequestBody requestBody = RequestBody.create(detailPic, MediaType.parse("image/*"));
            MultipartBody imgBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), requestBody)
                    .build();
            OkHttpClient okHttpClient = new OkHttpClient();//初始化okhttp
            Request request = new Request.Builder()
                    .url(GetHttpsByte.prefix + "/api/common/upload")
                    .post(imgBody)
                    .build();
            okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Gson gson = new Gson();
                    // This callback runs on an OkHttp worker thread. The body can be read only
                    // once, and every view change has to go through runOnUiThread.
                    String responseString = response.body().string();
                    Log.e("TAG", "onResponse image : " + responseString);
                    BackImageUrl backImageUrl = gson.fromJson(responseString, BackImageUrl.class);
                    Log.d("TAG", "getImagePath: " + backImageUrl.toString());
                    // Only this exact msg text counts as success. Any other reply leaves the views
                    // untouched, apart from clearing loading below.
                    if ("上传成功".equals(backImageUrl.getMsg())) {//判断是否上传成功
                        tempImageFIlePath = backImageUrl.getData().getUrl();
                        //在主线程上执行
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                ToastUtils.showShort(ExamStartContentActivity.this, "图片上传成功");
                                TextView loadText = photoView.findViewById(R.id.textView180);
                                ImageView imageView77 = photoView.findViewById(R.id.imageView77);
                                loadText.setText("");//隐藏
                                loadText.setTextColor(getColor(R.color.white));

                                ImageView imageView99 = photoView.findViewById(R.id.imageView99);//显示删除图标
                                imageView77.setVisibility(View.GONE);//隐藏拍照图标
                                imageView99.setVisibility(View.VISIBLE);//显示删除图标

                                //将图片链接存入默认第一个
                                if (examType.equals("8")) {
                                    // For type "8", ImgNum8 is passed straight through as
                                    // setURL1's case number, and 0 selects the img1 list.
                                    if (ImgNum8 != 0) {
                                        setURL1(ImgNum8);
                                    } else {
                                        setURL1(0);

                                    }
                                } else if (ImgNum8 == 1) {
                                    img1 = tempImageFIlePath;

                                } else if (ImgNum8 == 2) {
                                    img2 = tempImageFIlePath;
                                } else if (ImgNum8 == 3) {
                                    img3 = tempImageFIlePath;

                                }

                                // viewClick is shown when work starts and hidden only on a
                                // successful upload.
                                viewClick.setVisibility(View.GONE);

                            }
                        });
                    }
                    loading = false;
                }

                @Override
                public void onFailure(Call call, IOException e) {

                }
            });

        }
        if (resultCode == RESULT_OK && requestCode == 1) {
            //视频上传
            viewClick.setVisibility(View.VISIBLE);
            Uri uri = data.getData();
            // The picked video is copied to a cache file named after `time` so
            // MediaMetadataRetriever can open it by path. The same name is reused, so a later pick
            // replaces the earlier copy.
            File videoFile = new File(getCacheDir() + "/" + time + ".mp4");
            BeforeUpload(true, uri, videoFile);
            //读取视频时长(毫秒)
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoFile.getAbsolutePath());
            ImageView imageView76 = videoView.findViewById(R.id.iv_cover);
            // The duration is in milliseconds. Clips shorter than 3000 ms (3 s) are rejected and
            // not uploaded.
            int realTime = Integer.parseInt(mediaMetadataRetriever.extractMetadata(mediaMetadataRetriever.METADATA_KEY_DURATION));
            if (3000 > realTime) {
                ToastUtils.showShort(ExamStartContentActivity.this, "视频长度小于3秒,请重新录制");
            } else {
                TextView loadText = videoView.findViewById(R.id.tv_hint_take);
                loadText.setText("正在上传,请稍后");
                loadText.setTextColor(getColor(R.color.white));
                loadText.setVisibility(View.VISIBLE);
                imageView76.setImageResource(R.drawable.movieplacer);
                loading = true;
                ImageView imageView99 = videoView.findViewById(R.id.iv_del);
                imageView99.setVisibility(View.VISIBLE);
                //上传视频到服务器
                String filePath = getCacheDir() + "/" + time + ".mp4";
                RequestBody requestBodyVideo = RequestBody.create(videoFile, MediaType.parse("video/*"));
                Handler handler1 = new Handler(this.getMainLooper());
                MultipartBody imgBodyVideo = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("file", videoFile.getName(), requestBodyVideo)
                        .build();
                OkHttpClient okHttpClientVideo = new OkHttpClient();//初始化okhttp

                Request requestVideo = new Request.Builder()
                        .url(GetHttpsByte.prefix + "/api/common/upload_vid")
                        .post(imgBodyVideo)
                        .build();
                okHttpClientVideo.newCall(requestVideo).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Upload parses the reply and posts its view changes to the main thread
                        // itself.
                        Upload(true, response.body().string());
                    }

                });
            }
        }
        if (resultCode == RESULT_OK && requestCode == 10) {
            viewClick.setVisibility(View.VISIBLE);
            ImageView imageView79 = photoView.findViewById(R.id.imageView79);
            ImageView imageView99 = photoView.findViewById(R.id.imageView99);
            Bitmap bitmap = BitmapFactory.decodeFile(mFilePath);
            float width = bitmap.getWidth();
            Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, 750, (int) (bitmap.getHeight() * 750.0F / width), true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap2.compress(Bitmap.CompressFormat.PNG, 80, baos);
            imageView79.setImageBitmap(bitmap2);
            InputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                byte[] bytes = new byte[inputStream.available()];
                detailPic = bytes;
                inputStream.read(bytes);
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            TextView loadText = photoView.findViewById(R.id.textView180);//显示正在加载
            loadText.setText("正在上传,请稍后");
            loadText.setTextColor(getColor(R.color.white));
            loading = true;
            Log.d("TAG", "onActivityResult: " + file.getName());
            RequestBody requestBody = RequestBody.create(detailPic, MediaType.parse("image/*"));
            MultipartBody imgBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), requestBody)
                    .build();
            OkHttpClient okHttpClient = new OkHttpClient();//初始化okhttp
            Request request = new Request.Builder()
                    .url(GetHttpsByte.prefix + "/api/common/upload")
                    .post(imgBody)
                    .build();
            okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Gson gson = new Gson();
                    String responseString = response.body().string();
                    Log.d("TAG", "onResponse image : " + responseString);
                    BackImageUrl backImageUrl = gson.fromJson(responseString, BackImageUrl.class);
                    Log.d("TAG", "getImagePath: " + backImageUrl.toString());
                    if ("上传成功".equals(backImageUrl.getMsg())) {//判断是否上传成功
                        tempImageFIlePath = backImageUrl.getData().getUrl();
                        //在主线程上执行
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                ToastUtils.showShort(ExamStartContentActivity.this, "图片上传成功");

                                ImageView imageView77 = photoView.findViewById(R.id.imageView77);
                                imageView77.setVisibility(View.GONE);//隐藏拍照图标
                                ((TextView) photoView.findViewById(R.id.textView180)).setVisibility(View.GONE);//隐藏正在加载
                                imageView99.setVisibility(View.VISIBLE);//显示删除图标

                                if (examType.equals("8")) {
                                    //default img1
                                    setURL1(0);
                                }

                                viewClick.setVisibility(View.GONE);
                            }
                        });
                    }
                    loading = false;
                }

                @Override
                public void onFailure(Call call, IOException e) {

                }
            });

        }
        // Unlike request code 1, this path uploads without checking the clip's duration.
        if (resultCode == RESULT_OK && requestCode == 11) {
            //视频上传
            viewClick.setVisibility(View.VISIBLE);
            Uri uri = data.getData();
            File videoFile = new File(getCacheDir() + "/" + time + ".mp4");
            BeforeUpload(true, uri, videoFile);
            TextView loadText = videoView.findViewById(R.id.tv_hint_take);
            loadText.setText("正在上传,请稍后");
            loadText.setTextColor(getColor(R.color.white));
            loadText.setVisibility(View.VISIBLE);
            loading = true;
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoFile.getAbsolutePath());
            ImageView imageView76 = videoView.findViewById(R.id.iv_cover);
            imageView76.setImageResource(R.drawable.movieplacer);
            //上传视频到服务器
            RequestBody requestBodyVideo = RequestBody.create(videoFile, MediaType.parse("video/*"));
            MultipartBody imgBodyVideo = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", videoFile.getName(), requestBodyVideo)
                    .build();
            OkHttpClient okHttpClientVideo = new OkHttpClient();//初始化okhttp
            Request requestVideo = new Request.Builder()
                    .url(GetHttpsByte.prefix + "/api/common/upload_vid")
                    .post(imgBodyVideo)
                    .build();
            okHttpClientVideo.newCall(requestVideo).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Upload(true, response.body().string());
                }

            });

        }
    }

    public void fenNullToast() {
        // Shows the prompt for the current exam type when no answer is given. Types outside "0" to
        // "8" show nothing.
        if ("4".equals(examType))
            ToastUtils.showShort(ExamStartContentActivity.this, "请先计算BMI指数");
        else if ("5".equals(examType))
            ToastUtils.showShort(ExamStartContentActivity.this, "请先计算臂长比例");
        else if ("6".equals(examType))
            ToastUtils.showShort(ExamStartContentActivity.this, "请先计算身长比例");
        else if ("0".equals(examType))
            ToastUtils.showShort(ExamStartContentActivity.this, "请选择一个选项");
        else if ("1".equals(examType))
            ToastUtils.showShort(ExamStartContentActivity.this, "请选择一个选项");
        else if ("2".equals(examType))
            ToastUtils.showShort(ExamStartContentActivity.this, "请选择一个选项");
        else if ("3".equals(examType))
            ToastUtils.showShort(ExamStartContentActivity.this, "请选择一个选项");
        else if ("7".equals(examType))
            ToastUtils.showShort(ExamStartContentActivity.this, "请填写分数");
        else if ("8".equals(examType))
            ToastUtils.showShort(ExamStartContentActivity.this, "请选择");


    }

    /**
     * Rebuilds one answer string from the latest upload. Case 0 writes tempImageFIlePath into img1
     * and case 1 writes tempVideoFilePath into courseware_url1. Both are comma-separated lists of
     * "optionId|url" entries, and each optionId keeps only one entry. Cases 2 and 3 overwrite img2
     * or img3 with the bare URL, with no optionId prefix. Any other num leaves every field
     * unchanged.
     */
    public void setURL1(int num) {
        //img1-3
        String jsonimg = "";
        switch (num) {
            case 0:

                if (!TextUtils.isEmpty(img1)) {
                    // Every entry whose id differs from optionId is kept in its original order,
                    // and the current option's entry is appended last. Example: img1 "3|a,5|b",
                    // optionId "3" and URL "c" give "5|b,3|c". Entries are split on "|" as a
                    // regex, so the pipe has to be escaped.
                    for (String yuan : img1.split(",")) {
                        String itemId = yuan.split("\\|")[0];
                        if (!itemId.equals(ExamStartContentActivity.optionId)) {
                            jsonimg = jsonimg + yuan + ",";
                        }
                    }
                    jsonimg = jsonimg + ExamStartContentActivity.optionId + "|" + tempImageFIlePath;
                    img1 = jsonimg;
                } else {
                    // With an empty list the result is just the single entry "optionId|url", with
                    // no leading comma.
                    jsonimg = ExamStartContentActivity.optionId + "|" + tempImageFIlePath;
                    img1 = img1 + jsonimg;
                }

                Log.e(TAG, "img1--new" + ": " + img1);
                break;
            case 1:
                /**
                 * 上传视频使用
                 */
                if (!TextUtils.isEmpty(courseware_url1)) {
                    for (String yuan : courseware_url1.split(",")) {
                        String itemId = yuan.split("\\|")[0];
                        if (!itemId.equals(ExamStartContentActivity.optionId)) {
                            jsonimg = jsonimg + yuan + ",";
                        }
                    }
                    jsonimg = jsonimg + ExamStartContentActivity.optionId + "|" + tempVideoFilePath;
                    courseware_url1 = jsonimg;
                } else {
                    jsonimg = ExamStartContentActivity.optionId + "|" + tempVideoFilePath;
                    courseware_url1 = courseware_url1 + jsonimg;
                }

                Log.e(TAG, "courseware_url1~: " + courseware_url1);

                break;
            case 2:
                img2 = tempImageFIlePath;

                break;
            case 3:
                img3 = tempImageFIlePath;

                break;
        }

    }

    /**
     * Copies the content at uri into videoFile in chunks of 1,024,000 bytes until read() returns
     * -1. It does nothing when isVideo is false, and an IOException is only printed.
     */
    public void BeforeUpload(boolean isVideo, Uri uri, File videoFile) {
        if (isVideo) {
            //把选中的视频复制到本地文件
            ContentResolver contentResolver = getContentResolver();
            try {
                InputStream inputStream = contentResolver.openInputStream(uri);
                FileOutputStream fileOutputStream = new FileOutputStream(videoFile);
                byte[] bytes = new byte[1024000];
                int count = 0;
                while ((count = inputStream.read(bytes)) > -1) {
                    fileOutputStream.write(bytes, 0, count);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears loading and records the returned URL as tempVideoFilePath. This is called from the
     * OkHttp thread, so the view updates are posted to the UI thread. For type "8" the URL is then
     * merged into courseware_url1 through setURL1(1).
     */
    public void LoadSuccess(String url, boolean isVideo) {
        loading = false;

        if (isVideo) {
            //加载成功逻辑
            ImageView imageView76 = videoView.findViewById(R.id.iv_cover);
            ImageView ivTake = videoView.findViewById(R.id.iv_take);
            String filePath = getCacheDir() + "/" + time + ".mp4";
            tempVideoFilePath = url;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((TextView) videoView.findViewById(R.id.tv_hint_take)).setVisibility(View.GONE);
                    ivTake.setVisibility(View.VISIBLE);
                    ivTake.setImageResource(R.drawable.img_play_white);
                    ((ImageView) videoView.findViewById(R.id.iv_del)).setVisibility(View.VISIBLE);
                    viewClick.setVisibility(View.GONE);
                    if (examType.equals("8")) {
                        setURL1(1);
                    }
                }
            });
        }
    }

    /**
     * loading is cleared before the reply is parsed, so it is false whatever the outcome. Success
     * is judged by the same msg text as for images.
     */
    public void Upload(boolean isVideo, String data) {
        loading = false;
        if (isVideo) {
            Gson gson = new Gson();
            BackImageUrl backString = gson.fromJson(data, BackImageUrl.class);
            ImageView imageView76 = videoView.findViewById(R.id.iv_cover);
            String filePath = getCacheDir() + "/" + time + ".mp4";
            if ("上传成功".equals(backString.getMsg())) {
                LoadSuccess(backString.getData().getUrl(), isVideo);
            } else {
                //加载失败逻辑
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView tv_hint_take = videoView.findViewById(R.id.tv_hint_take);
                        tv_hint_take.setText("上传失败");
                        tv_hint_take.setTextColor(getColor(R.color.white));
                        tv_hint_take.setVisibility(View.VISIBLE);
                        // After a failure, the cover's click listener is replaced with one that
                        // does nothing.
                        imageView76.setOnClickListener(v -> {
                        });
                    }

                });
            }
        }
    }

    /**
     * Inflates a detached copy of the type0 layout (attachToRoot is false) and prepares its video
     * tile. The delete icon appears only when isVideo is true. iv_take and tv_hint_take are looked
     * up on the activity instead, not on cl_take.
     */
    public void setVideoSource(HandlerThread handlerThread, boolean isVideo) {
        {
            RelativeLayout relativeLayout = (RelativeLayout) this.findViewById(R.id.examlinearlayout);
            ConstraintLayout cl_take = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.activity_exam_start_content_type0, relativeLayout, false).findViewById(R.id.cl_take);
            // Metadata for the remote URL is read on handlerThread's looper, which keeps that
            // network access off the main thread. The frame work is then posted to the static
            // `handler`.
            Handler handler1 = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (1 == msg.what) {
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        // `log` selects which entry of the posted list provides the video URL.
                        mediaMetadataRetriever.setDataSource(ExamBriefListActivity.examPostedList.getData().getLog().get(log).getCourseware_url1(), new HashMap<>());
                        ImageView imageViewCover = cl_take.findViewById(R.id.iv_cover);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = null;
                                try {
                                    // getFrameAtIndex exists only from API 28 (P). On older
                                    // devices bitmap stays null and none of the views change.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                        bitmap = mediaMetadataRetriever.getFrameAtIndex(1);
                                    }
                                    ImageView imageViewPlay = ExamStartContentActivity.this.findViewById(R.id.iv_take);
                                    TextView tv_hint_take = ExamStartContentActivity.this.findViewById(R.id.tv_hint_take);
                                    // The frame is used only to confirm that the video is
                                    // readable. The cover itself is set to the placeholder
                                    // drawable.
                                    if (null != bitmap) {
                                        imageViewCover.setImageResource(R.drawable.movieplacer);
                                        tv_hint_take.setVisibility(View.GONE);
                                        imageViewPlay.setVisibility(View.VISIBLE);
                                        imageViewPlay.setImageResource(R.drawable.img_play_white);
                                    }
                                } catch (NoSuchMethodError e) {
                                }
                            }
                        });
                    }
                }
            };

            Message message = Message.obtain();
            message.what = 1;
            handler1.sendMessage(message);

            if (isVideo) {
                ImageView imageViewDel = (ImageView) cl_take.findViewById(R.id.iv_del);
                imageViewDel.setVisibility(View.VISIBLE);

                imageViewDel.setOnClickListener(v -> {
                    Intent intent = new Intent(v.getContext(), ExamStartContentDelConfirmActivity.class);
                    // The "video" extra set to "1" marks this deletion as being for the video
                    // answer.
                    intent.putExtra("video", "1");
                    v.getContext().startActivity(intent);
                });
            }
            cl_take.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), ExamStartContentChooseVideoActivity.class);
                // The chooser is passed the same courseware URL that was used for the cover.
                intent.putExtra("url", ExamBriefListActivity.examPostedList.getData().getLog().get(log).getCourseware_url1());
                v.getContext().startActivity(intent);
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A player in float mode keeps playing when the activity is paused.
        if (mSuperPlayerView != null && mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.onPause();
        }
    }

    private SuperPlayerView mSuperPlayerView;
    private Runnable mCounter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSuperPlayerView != null) {
            // The player is released first. resetPlayer then runs only when the player is not in
            // float mode.
            mSuperPlayerView.release();
            if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView.resetPlayer();
            }

            // Pending mCounter callbacks are removed only when a player exists.
            if (mHander != null) {
                mHander.removeCallbacks(mCounter);
            }
        }
    }
}
