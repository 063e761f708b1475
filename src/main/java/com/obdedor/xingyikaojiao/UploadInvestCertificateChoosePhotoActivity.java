/*
 * Dialog-styled screen that gets a certificate picture from the camera or from a picked image. It
 * scales the picture to a fixed width, writes it as a PNG into the app cache, uploads it as
 * multipart, and on success hands the returned URL to uploadInvestPic for the logged-in account.
 * onCreate asks for the camera permission and wires the three choices. onActivityResult handles
 * the two request codes, and onRequestPermissionsResult closes the dialog when the permission is
 * refused. Both result branches finish the activity right after queuing the upload, so the network
 * callbacks run after the screen has closed.
 */
package com.obdedor.xingyikaojiao;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.obdedor.xingyikaojiao.entity.BackImageUrl;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.tool.Tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadInvestCertificateChoosePhotoActivity extends Activity {

    /**
     * Timestamp set when the camera starts and read back in onActivityResult to rebuild the
     * capture file's path. Because it is static, it survives recreation of this activity while the
     * camera app is in front, as long as the process lives.
     */
    public static Long time;
    /**
     * Only the camera permission is requested. So onRequestPermissionsResult checks
     * grantResults[0] and nothing else.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA};
    /**
     * Tells the two results apart in onActivityResult. Neither equals 200, the permission request
     * code.
     */
    public int REQUEST_CODE_CAMERA = 100;
    public int REQUEST_CODE_ALBUM = 101;
    boolean permissionGranted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_photo);

        Tools.setStatusBar(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        ConstraintLayout takePhotoLayout = this.findViewById(R.id.constraintLayout24);
        ConstraintLayout choosePhotoLayout = this.findViewById(R.id.constraintLayout23);
        ConstraintLayout cancelLayout = this.findViewById(R.id.constraintLayout25);
        ConstraintLayout backgroundLayout = this.findViewById(R.id.constraintLayout22);
        // Requested on every creation. The answer arrives later in onRequestPermissionsResult,
        // which closes the dialog if the permission is refused.
        ActivityCompat.requestPermissions(this, permissions, 200);
        // Tapping cancel or the dimmed background both close the dialog without a result.
        cancelLayout.setOnClickListener(v -> {
            UploadInvestCertificateChoosePhotoActivity.this.finish();
        });
        backgroundLayout.setOnClickListener(v -> {
            UploadInvestCertificateChoosePhotoActivity.this.finish();
        });
        // Relaxed VM policy so a file:// URI can be handed to the camera app
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        // Take a photo with the camera
        takePhotoLayout.setOnClickListener(v -> {
            // Clears the path that TeacherRegistEditActivity's save step uploads, so an earlier
            // picture is not sent again.
            MainActivity.temPicPath = null;
            Intent intents = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intents.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The same timestamp names the capture file here and in onActivityResult. For example,
            // 123 gives "123.jpg" in the external cache directory.
            time = System.currentTimeMillis();
            // EXTRA_OUTPUT makes the camera write the full-size image to this file. Nothing comes
            // back in the result Intent.
            Uri uri = Uri.fromFile(new File(getExternalCacheDir(), time + ".jpg"));
            intents.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intents, REQUEST_CODE_CAMERA);
        });
        // Pick a picture from the album
        choosePhotoLayout.setOnClickListener(v -> {
            MainActivity.temPicPath = null;
            Intent in = new Intent(Intent.ACTION_GET_CONTENT);
            in.setType("image/*");
            startActivityForResult(in, REQUEST_CODE_ALBUM);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only when the picker returned an Intent. resultCode is not checked, and a cancelled
        // pick normally returns no data.
        if (REQUEST_CODE_ALBUM == requestCode && data != null) {
            Uri uri = data.getData();
            Bitmap bitmap = null;
            ContentResolver resolver = getContentResolver();
            try {
                // The whole image is decoded at full size. A URI that cannot be opened is caught,
                // leaves bitmap null, and the check below closes the dialog.
                bitmap = BitmapFactory.decodeStream(resolver.openInputStream(uri));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (bitmap == null) {
                finish();
                return;
            }
            // This local time shadows the static field, so the camera path's timestamp is left
            // alone.
            Long time = System.currentTimeMillis();
            // The file name is the account id followed by the milliseconds. Id 42 at time 123456
            // gives "42123456.png" in the internal cache.
            File image = new File(getCacheDir() + "/" + MainActivity.accountLogin.getData().getId() + time + ".png");
            // Scale to a width of 500 keeping the aspect ratio
            float targetWidth = 500.0f;
            float sourceWidth = bitmap.getWidth();
            int width = 500;
            // The height keeps the aspect ratio at a width of 500. For example, 1000×750 becomes
            // 500×375. Images narrower than 500 are scaled up.
            int height = (int) (bitmap.getHeight() * targetWidth / sourceWidth);
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(image);
                // PNG is lossless, so Android ignores the quality value of 95.
                bitmap.compress(Bitmap.CompressFormat.PNG, 95, fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            Log.d("Constraints", "image: " + image.getAbsolutePath());
            // Bound to the main looper and handed to uploadInvestPic, which is called from
            // OkHttp's background thread.
            Handler handler = new Handler(getMainLooper());
            RequestBody photoRequestBody = RequestBody.create(image, MediaType.parse("image/*"));
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", image.getName(), photoRequestBody)
                    .build();
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(GetHttpsByte.prefix + "/api/common/upload")
                    .post(requestBody)
                    .build();
            // On failure nothing happens and nothing is shown, since the activity has already
            // finished.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Gson gson = new Gson();
                    BackImageUrl bui = gson.fromJson(response.body().string(), BackImageUrl.class);
                    Log.d("TAG", "onResponse: " + bui.toString());
                    // Success is recognised only by this exact message text. Any other reply skips
                    // the call to uploadInvestPic.
                    if ("上传成功".equals(bui.getMsg())) {

                        MainActivity.getHttpsByte.uploadInvestPic(MainActivity.accountLogin.getData().getId(),
                                bui.getData().getUrl(), handler, UploadInvestCertificateChoosePhotoActivity.this);
                    }
                }

            });
            // Closes right after queuing the upload. The dialog does not wait for the response.
            finish();
        }

        // Neither resultCode nor data is checked. If the capture was cancelled, the file is
        // missing, opening it throws, temp stays null, and the dialog closes below.
        if (REQUEST_CODE_CAMERA == requestCode) {
            File image = new File(getExternalCacheDir(), time + ".jpg");
            Log.d("TAG", "onActivityResult: " + image.getAbsolutePath() + " file size:" + image.length());

            FileInputStream fis = null;
            byte[] temp = null;
            try {
                fis = new FileInputStream(image);
                // The whole capture file is read at once, with available() taken as its size.
                temp = new byte[fis.available()];
                fis.read(temp);
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Bitmap bitmap = temp == null ? null : BitmapFactory.decodeByteArray(temp, 0, temp.length);
            if (bitmap == null) {
                finish();
                return;
            }
            // Scale to a width of 768 keeping the aspect ratio
            float targetWidth = 768.0f;
            float sourceWidth = bitmap.getWidth();
            int width = 768;
            // For example, 4000×3000 becomes 768×576. This width is larger than the 500 used for
            // gallery pictures.
            int height = (int) (bitmap.getHeight() * targetWidth / sourceWidth);
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            if ("LG-US998".equals(Build.MODEL)) {
                // This model delivers camera photos rotated
                Matrix m = new Matrix();
                // Turning by 90° swaps the sides, so 768×576 becomes 576×768.
                m.postRotate(90);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            }
            // Named the same way as in the gallery path, but using the static timestamp from the
            // capture.
            File image2 = new File(getCacheDir() + "/" + MainActivity.accountLogin.getData().getId() + time + ".png");
            Log.d("Constraints", "onActivityResult: " + Build.MODEL);
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(image2);
                // Quality 90 has no effect on PNG output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            Handler handler = new Handler(getMainLooper());
            RequestBody photoRequestBody = RequestBody.create(image2, MediaType.parse("image/*"));
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", image2.getName(), photoRequestBody)
                    .build();
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(GetHttpsByte.prefix + "/api/common/upload")
                    .post(requestBody)
                    .build();
            // Same upload and success check as the gallery path. Only the file differs.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Gson gson = new Gson();
                    BackImageUrl bui = gson.fromJson(response.body().string(), BackImageUrl.class);
                    Log.d("TAG", "onResponse: " + bui.toString());
                    if ("上传成功".equals(bui.getMsg())) {

                        MainActivity.getHttpsByte.uploadInvestPic(MainActivity.accountLogin.getData().getId(),
                                bui.getData().getUrl(), handler, UploadInvestCertificateChoosePhotoActivity.this);
                    }
                }

            });
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions
            , int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 200 asks for a single permission, so the first result decides the outcome.
        if (requestCode == 200) {
            permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }

        // permissionGranted starts false, so this closes the dialog unless the camera
        // permission was granted.
        if (!permissionGranted) {
            Toast.makeText(this, "相机/相册访问被拒绝,请在设置中打开相应权限", Toast.LENGTH_SHORT).show();
            this.finish();
        }
    }
}
