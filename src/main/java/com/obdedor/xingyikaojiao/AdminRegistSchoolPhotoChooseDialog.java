/*
 * Dialog activity for picking the school licence photo. Tapping camera or album first requests the
 * matching permissions, and the permission callback then opens the camera or the gallery according
 * to flag. The returned picture is scaled to 500 pixels wide, written as a PNG to the cache, read
 * back into AdminRegistSchoolActivity.tempPic, and uploaded through GetHttpsByte.uploadImg. The
 * upload reply arrives on HttpHandlerUploadIcon, which parses it with Gson and stores the URL in
 * AdminRegistSchoolActivity.imgUrl. Status text goes into an EditText on the registration screen,
 * so this dialog must only be created while that screen exists.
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
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.obdedor.xingyikaojiao.entity.BackImageUrl;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.Tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AdminRegistSchoolPhotoChooseDialog extends Activity {

    String[] permissions = new String[]{
            Manifest.permission.CAMERA
    };

    String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    GetHttpsByte getHttpsByte = new GetHttpsByte();
    /**
     * Constructed along with the activity on the main thread, so its handleMessage runs on the UI
     * thread and may update editText.
     */
    HttpHandlerUploadIcon httpHandlerUploadIcon = new HttpHandlerUploadIcon();

    public int REQUEST_CODE_CAMERA = 100;
    public int REQUEST_CODE_ALBUM = 101;
    boolean permissionGranted = false;
    /**
     * 0 means camera and 1 means album. The tapped button sets it before the shared request with
     * code 200, and onRequestPermissionsResult reads it to choose photo() or album().
     */
    public int flag = 0;

    /**
     * Resolved in a field initializer when this activity object is constructed, so
     * AdminRegistSchoolActivity.activity must already be set or construction fails with a
     * NullPointerException.
     */
    EditText editText = AdminRegistSchoolActivity.activity.findViewById(R.id.editTextTextPersonName5);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_photo);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Tools.setStatusBar(this);

        ConstraintLayout cons_camera = findViewById(R.id.constraintLayout24);
        ConstraintLayout cons_fromAlbum = findViewById(R.id.constraintLayout23);
        ConstraintLayout cons_cancel = findViewById(R.id.constraintLayout25);
        ConstraintLayout cons_blank = findViewById(R.id.constraintLayout22);


        cons_cancel.setOnClickListener((view) -> {
            finish();
        });

        cons_blank.setOnClickListener((view) -> {
            finish();
        });


        cons_camera.setOnClickListener((view) -> {
            flag = 0;
            ActivityCompat.requestPermissions(this,
                    permissions,
                    200);
        });

        cons_fromAlbum.setOnClickListener((view) -> {
            flag = 1;
            ActivityCompat.requestPermissions(this,
                    storagePermissions,
                    200);

        });
    }

    public void photo() {
        // Clears the shared path before launching. The camera gets no output Uri, so its reply
        // carries only a small bitmap in the "data" extra.
        MainActivity.temPicPath = null;
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(openCameraIntent, REQUEST_CODE_CAMERA);
    }

    public void album() {
        MainActivity.temPicPath = null;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //相册选择  回调
        if (REQUEST_CODE_ALBUM == requestCode) {
            if (data != null) {

                Uri imgUri = data.getData();// 获取图片的Uri;
                ContentResolver cr = this.getContentResolver();//获取ContentResolver;
                Bitmap bm = null;


                try {
                    bm = BitmapFactory.decodeStream(cr.openInputStream(imgUri));//使用InputStream流来加载图片;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // decodeStream returns null for non-image content, and bm also stays null after a
                // FileNotFoundException. In both cases nothing is saved or uploaded and the dialog
                // stays open.
                if (bm == null) {
                    ToastUtils.showShort(this, "图片读取失败,请重新选择");
                    return;
                }

                // address 为以时间戳命名的文件名
                Long address = System.currentTimeMillis();
                File custom = new File(this.getCacheDir() + "/" + address + ".png");//将产生的文件名加上".png"命名;

                float size = bm.getWidth();
                // Keeps the aspect ratio at width 500. For example, a 2000x1500 picture becomes
                // 500 x (1500*500/2000) = 500x375, and the int cast truncates any fraction.
                Bitmap newBit = Bitmap.createScaledBitmap(bm, 500, (int) (bm.getHeight() * 500.0F / size), true);//将图片等比例缩放到宽500;


                try {
                    // PNG is lossless, so the quality value 95 has no effect on the output.
                    newBit.compress(Bitmap.CompressFormat.PNG, 95, new FileOutputStream(custom));//将缩放后的Bitmap写入文件;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Log.d("Constraints", "image: " + custom.getAbsolutePath());
                MainActivity.temPicPath = getCacheDir() + "/" + address + ".png";  //重新赋值;



                try {
                    //读取文件为字节数组
                    FileInputStream fis = new FileInputStream(custom);
                    // A non-null tempPic is what the registration screen's submit check treats as
                    // a chosen photo.
                    AdminRegistSchoolActivity.tempPic = new byte[(int) custom.length()];
                    fis.read(AdminRegistSchoolActivity.tempPic);
                    fis.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // temPicPath was assigned just above, so this branch runs every time. Resetting
                // imgUrl to "" makes submission wait until the new upload's URL arrives.
                if (MainActivity.temPicPath != null) {

                    editText.setText("上传中...");
                    AdminRegistSchoolActivity.imgUrl = "";
                    getHttpsByte.uploadImg(httpHandlerUploadIcon, MainActivity.temPicPath, this);
                }
                // The dialog closes right after starting the upload. httpHandlerUploadIcon later
                // writes the result into the registration screen's field.
                AdminRegistSchoolActivity.needRefresh = true;
                finish();
            }
        }

//摄像头拍照  回调

        if (REQUEST_CODE_CAMERA == requestCode) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // Takes the camera thumbnail from the "data" extra, which the width and height
                    // reads below require to be present.
                    Bitmap bitmap = (Bitmap) extras.getParcelable("data");//从返回的数据中获取到bitmap值;

                    Bitmap bitmap2;
                    float size = bitmap.getWidth();
                    // Scaled the same way as album pictures. For example, a 160x120 thumbnail is
                    // enlarged to 500x375.
                    bitmap2 = Bitmap.createScaledBitmap(bitmap, 500, (int) (bitmap.getHeight() * 500.0F / size), true);//将图片等比例缩放到宽500;

                    // For one specific Build.MODEL the scaled picture is also rotated by 90
                    // degrees, which swaps its sides, so 500x375 becomes 375x500.
                    if ("LG-US998".equals(Build.MODEL)) {
                        Matrix m2 = new Matrix();
                        m2.postRotate(90);
                        bitmap2 = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), m2, true);
                    }
                    // address 为以时间戳命名的文件名
                    Long address = System.currentTimeMillis();
                    String addressTostartwith = address + ".png";
                    File file = new File(this.getCacheDir() + "/" + address + ".png");//将产生的文件名加上".png"命名;

                    // Same path as file, since both are built from the same timestamp.
                    MainActivity.temPicPath = getCacheDir() + "/" + addressTostartwith;
                    Log.d("Constraints", "onActivityResult: " + Build.MODEL);

                    try {
                        //将缩放后的Bitmap写入文件;
                        FileOutputStream out = new FileOutputStream(file);
                        bitmap2.compress(Bitmap.CompressFormat.PNG, 90, out);

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    Log.d("Constraints", "takePhoto: " + file.getAbsolutePath());

                    try {
                        //读取文件为字节数组
                        FileInputStream fis = new FileInputStream(file);
                        AdminRegistSchoolActivity.tempPic = new byte[(int) file.length()];
                        fis.read(AdminRegistSchoolActivity.tempPic);
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (MainActivity.temPicPath != null) {
                        editText.setText("上传中...");
                        AdminRegistSchoolActivity.imgUrl = "";
                        getHttpsByte.uploadImg(httpHandlerUploadIcon, MainActivity.temPicPath, this);
                    }
                    AdminRegistSchoolActivity.needRefresh = true;
                    finish();
                }
            }
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            // The camera and storage requests share code 200, so flag, not the code, picks the
            // launcher. Only the first permission's answer is checked, for example
            // READ_EXTERNAL_STORAGE for the album.
            permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (permissionGranted) {
                if (flag == 0) {
                    photo();
                } else {
                    album();
                }
            } else {
                // On denial the dialog stays open, so the user can pick the other option or
                // cancel.
                ToastUtils.showShort(this, "相机/相册访问被拒绝," +
                        "请在设置中打开相应权限");

            }

        }

    }

    /**
     * Non-static inner class, so it can reach this dialog's editText. It expects msg.obj to hold
     * the JSON reply text passed from uploadImg.
     */
    class HttpHandlerUploadIcon extends Handler {
        public HttpHandlerUploadIcon() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj must be non-null. An empty reply leaves imgUrl as "", so the submit check
            // keeps failing.
            String result = msg.obj.toString();
            if (!TextUtils.isEmpty(result)) {
                Gson gson = new Gson();
                BackImageUrl backImageUrl = gson.fromJson(result, BackImageUrl.class);
                // Success is recognised only by this exact msg text. Any other reply leaves imgUrl
                // empty and the field showing the uploading text.
                if ("上传成功".equals(backImageUrl.getMsg())) {
                    AdminRegistSchoolActivity.imgUrl = backImageUrl.getData().getUrl();
                    editText.setText("已上传");

                }

            }


        }
    }
}
