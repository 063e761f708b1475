/*
 * A translucent dialog activity that gets a profile picture from the camera or the album. Each
 * choice records its source in flag and requests permissions with code 200, and
 * onRequestPermissionsResult reads flag to call photo() or album(). onActivityResult receives the
 * picture, scales it to 500 pixels wide and writes it as a PNG in the cache directory. It then
 * stores the path in MainActivity.temPicPath and the file bytes in
 * UserSettingPersonalInfoActivity.tempPic, sets needRefresh and finishes. Because the permission
 * callback decides from flag, flag must be set before each request.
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
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.obdedor.xingyikaojiao.entity.BackImageUrl;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.Tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class UserSettingPhotoChooseDialog extends Activity {
    String[] permissions = new String[]{Manifest.permission.CAMERA};
    String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * These codes tell onActivityResult which picker returned; they differ from the permission
     * request code 200.
     */
    public int REQUEST_CODE_CAMERA = 100;
    public int REQUEST_CODE_ALBUM = 101;
    boolean permissionGranted = false;

    /**
     * 0 means camera and 1 means album. onRequestPermissionsResult treats any value other than 0
     * as album.
     */
    public int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_photo);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Tools.setStatusBar(this);
        ConstraintLayout cons_camera = findViewById(R.id.constraintLayout24);
        ConstraintLayout cons_fromAlbum = findViewById(R.id.constraintLayout23);
        ConstraintLayout cons_cancel = findViewById(R.id.constraintLayout25);
        // Tapping the area outside the dialog content closes it, as Cancel does.
        ConstraintLayout cons_blank = findViewById(R.id.constraintLayout22);
        cons_cancel.setOnClickListener(view -> {
            finish();
        });
        cons_blank.setOnClickListener(view -> {
            finish();
        });
        cons_camera.setOnClickListener(view -> {
            flag = 0;
            // Camera and album share request code 200, so only flag tells the result handler which
            // picker to open.
            ActivityCompat.requestPermissions(UserSettingPhotoChooseDialog.this, permissions, 200);
        });

        cons_fromAlbum.setOnClickListener(view -> {
            flag = 1;
            //动态获取存储权限
            ActivityCompat.requestPermissions(UserSettingPhotoChooseDialog.this, storagePermissions, 200);
        });

    }

    /**
     * Parses a JSON reply into BackImageUrl and copies its URL into
     * AdminRegistSchoolActivity.imgUrl, but only when the message equals the expected success
     * text. msg.obj must be non-null, because toString() is called on it before the empty check.
     */
    class HttpHandlerUploadIcon extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (!TextUtils.isEmpty(msg.obj.toString())) {
                Gson gs = new Gson();
                BackImageUrl temp = gs.fromJson(msg.obj.toString(), BackImageUrl.class);
                if ("上传成功".equals(temp.getMsg())) {
                    //获得图片路径
                    AdminRegistSchoolActivity.imgUrl = temp.getData().getUrl();
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Bitmap bitmap;
        super.onActivityResult(requestCode, resultCode, data);
        // An album pick that was cancelled arrives with null data and leaves the dialog open.
        if (REQUEST_CODE_ALBUM == requestCode) {
            if (data != null) {
                Uri imageUri = data.getData();
                ContentResolver contentResolver = getContentResolver();
                // 将图片解析成Bitmap对象
                bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeStream(contentResolver.openInputStream(imageUri));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // A picture that cannot be opened or decoded leaves the dialog open for another choice.
                if (bitmap == null) return;
                long t = System.currentTimeMillis();
                // The file name joins the caller's "id" extra and the current time in
                // milliseconds, so successive picks produce different files. A missing extra puts
                // the text "null" into the name.
                File image = new File(getCacheDir() + "/" + getIntent().getStringExtra("id") + t + ".png");
                // 获取原始图片的宽
                int originalWidth = bitmap.getWidth();

                // 调整压缩后的宽度和高度
                int newWidth = 500; // 设置新的宽度
                // Height keeps the aspect ratio: a 1000x750 picture gives (int)(750 * 500f / 1000)
                // = 375, so the result is 500x375. Smaller pictures are scaled up to 500 wide.
                int newHeight = (int) (bitmap.getHeight() * (float) newWidth / originalWidth); // 保持宽高比例

                // 创建缩放后的Bitmap对象
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);

                // 将缩放后的Bitmap压缩为文件
                // 选择要压缩的格式
                Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                try {
                    // PNG is lossless, so the quality argument has no effect. The output stream is
                    // not closed here.
                    scaledBitmap.compress(format, 95, new FileOutputStream(image));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Log.d("Constraints", "image: " + image.getAbsolutePath());
                // The same path as the file written above, built again from the same time value t.
                MainActivity.temPicPath = getCacheDir() + "/" + getIntent().getStringExtra("id") + t + ".png";
                try {
                    FileInputStream fin = new FileInputStream(image);
                    // The array is sized from the file length and filled with a single read call.
                    // If the file is missing, tempPic keeps its previous value.
                    UserSettingPersonalInfoActivity.tempPic = new byte[(int) image.length()];
                    fin.read(UserSettingPersonalInfoActivity.tempPic);
                    fin.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Set only after tempPic and temPicPath are filled, so both are ready when the
                // flag is seen.
                UserSettingPersonalInfoActivity.needRefresh = true;
                finish();
            }
        }
        // With no output location given, the camera returns a small thumbnail bitmap in the "data"
        // extra, and that thumbnail is what gets scaled and saved here.
        if (REQUEST_CODE_CAMERA == requestCode) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    Bitmap capturedBitmap = (Bitmap) bundle.getParcelable("data");

                    // 获取原始图片的宽
                    int originalWidth = capturedBitmap.getWidth();
                    // 调整压缩后的宽度和高度
                    int newWidth = 500; // 设置新的宽度
                    int newHeight = (int) (capturedBitmap.getHeight() * (float) newWidth / originalWidth); // 保持宽高比例

                    // 创建缩放后的Bitmap对象
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(capturedBitmap, newWidth, newHeight, true);
                    bitmap = scaledBitmap;
                    // Only this one device model has the captured picture rotated by 90 degrees.
                    // After rotation, width and height swap, for example 500x375 becomes 375x500.
                    if ("LG-US998".equals(Build.MODEL)) {
                        //旋转90度
                        Matrix matrix = new Matrix();
                        matrix.postRotate(90);

                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                    }
                    long t = System.currentTimeMillis();
                    File image = new File(getCacheDir() + "/" + getIntent().getStringExtra("id") + t + ".png");
                    // temPicPath is set before the file is written. If the write fails, the path
                    // still points to a file that may be missing or incomplete.
                    MainActivity.temPicPath = getCacheDir() + "/" + getIntent().getStringExtra("id") + t + ".png";
                    Log.d("Constraints", "onActivityResult: " + android.os.Build.MODEL);
                    try {
                        FileOutputStream fos = new FileOutputStream(image);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    Log.d("Constraints", "takePhoto: " + image.getAbsolutePath());

                    try {
                        FileInputStream fin = new FileInputStream(image);
                        UserSettingPersonalInfoActivity.tempPic = new byte[(int) image.length()];
                        fin.read(UserSettingPersonalInfoActivity.tempPic);
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    UserSettingPersonalInfoActivity.needRefresh = true;
                    finish();
                }
            }
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            // Only the first permission's result is checked
            permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (permissionGranted) {
                if (flag == 0) {
                    // Opens the camera or the album according to the source recorded when the
                    // option was tapped.
                    photo();
                } else {
                    album();
                }
            } else {
                ToastUtils.showShort(UserSettingPhotoChooseDialog.this, "相机/相册访问被拒绝,请在设置中打开相应权限");
            }
        }
    }

    public void photo() {
        // Cleared before launching, so a cancelled capture leaves temPicPath null instead of
        // holding an older path.
        MainActivity.temPicPath = null;
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
    }

    public void album() {
        // Cleared for the same reason as in photo(), before the album picker opens.
        MainActivity.temPicPath = null;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

}
