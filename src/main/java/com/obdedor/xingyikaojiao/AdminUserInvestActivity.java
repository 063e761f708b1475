/*
 * Shows the admin pay-code image and saves it to the DCIM folder on a long press. If
 * AdminUserPartActivity.payPic already holds bytes, they are decoded and shown at once. Otherwise
 * GetHttpsByte.getAdminPayCodePic is called with a main-thread Handler and this activity. Saving
 * first requests write-storage permission with code 1, and the write happens only in the
 * permission callback.
 */
package com.obdedor.xingyikaojiao;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.tool.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AdminUserInvestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_user_invest);
        Tools.setStatusBar(this);
        ImageButton ib_back = findViewById(R.id.ib_title_back);
        ImageView img_payCode = findViewById(R.id.imageView61);
        ib_back.setOnClickListener(v -> {
            finish();
        });


        if (AdminUserPartActivity.payPic != null) {
            // decodeByteArray returns null for bytes that are not an image, which leaves the view
            // empty.
            Bitmap bitmap = BitmapFactory.decodeByteArray(AdminUserPartActivity.payPic, 0, AdminUserPartActivity.payPic.length);
            img_payCode.setImageBitmap(bitmap);

        } else {
            GetHttpsByte getHttpsByte = new GetHttpsByte();
            Handler handler = new Handler();
            getHttpsByte.getAdminPayCodePic(handler, this);
        }

        img_payCode.setOnLongClickListener(v -> {
            String[] permissions = new String[]{
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            // Activity.requestPermissions exists from API 23. Returning true consumes the long
            // press.
            requestPermissions(permissions, 1);

            return true;
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (1 == requestCode) {

            // Denying permission closes the whole screen, not just the save.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //同意权限申请, 保存收款码到相册目录
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DCIM + "/" + System.currentTimeMillis() + ".png");
                Log.d("TAG", "onCreate: " + file.getAbsolutePath());
                try {
                    // The pay code bytes may not have arrived yet.
                    if (AdminUserPartActivity.payPic == null) {
                        // Throwing into the catch below reuses the failure toast when no bytes are
                        // loaded.
                        throw new IOException("pay code not loaded");
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // The bytes are written unchanged, so the file gets a .png name whatever
                    // format they hold.
                    fileOutputStream.write(AdminUserPartActivity.payPic);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
                }


            } else {
                //拒绝权限申请
                finish();
            }

        }
    }
}
