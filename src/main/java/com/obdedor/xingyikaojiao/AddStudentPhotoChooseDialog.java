/*
 * Dialog-styled activity that lets the user take a photo or pick one from the gallery. It saves
 * the resulting bitmap as a PNG in the app cache, publishes its path through the static
 * MainActivity.temPicPath, then closes. Both choice buttons clear temPicPath before launching, so
 * a reader of that field sees null until a new picture is saved. Camera and audio permissions are
 * requested once on open. Their result is only kept in permissionGranted and does not gate either
 * button.
 */
package com.obdedor.xingyikaojiao;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.obdedor.xingyikaojiao.tool.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AddStudentPhotoChooseDialog extends AppCompatActivity {
    String[] permissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };
    /**
     * Request codes that onActivityResult compares against to tell a camera reply from a gallery
     * reply.
     */
    public int REQUEST_CODE_CAMERA = 100;
    public int REQUEST_CODE_ALBUM = 101;
    boolean permissionGranted = false;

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

        // Code 200 is the value onRequestPermissionsResult matches.
        ActivityCompat.requestPermissions(this,
                permissions,
                200);

        cons_cancel.setOnClickListener((view) -> {
            finish();
        });

        // Tapping the empty area around the panel dismisses the dialog the same way cancel does.
        cons_blank.setOnClickListener((view) -> {
            finish();
        });


        cons_camera.setOnClickListener((view) -> {
            MainActivity.temPicPath = null;
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(openCameraIntent, REQUEST_CODE_CAMERA);

        });

        cons_fromAlbum.setOnClickListener((view) -> {
            MainActivity.temPicPath = null;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_CODE_ALBUM);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result Intent, nothing is saved and temPicPath keeps the null set before
        // launching.
        if (data == null) return;
        // The album answers with a Uri, the camera (no output Uri given) with a bitmap in "data".
        Bitmap bitmap = null;
        try {
            if (REQUEST_CODE_ALBUM == requestCode && data.getData() != null) {
                bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
            } else if (REQUEST_CODE_CAMERA == requestCode && data.getExtras() != null) {
                bitmap = (Bitmap) data.getExtras().getParcelable("data");
            }
            // If nothing was decoded, for example an unreadable stream or missing extras, the
            // dialog stays open and temPicPath stays null.
            if (bitmap == null) return;
            // The picture goes to the cache as PNG, and its path to MainActivity.temPicPath.
            File image = new File(getCacheDir(), System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(image)) {
                // PNG is lossless, so the quality value 100 has no effect. The try-with-resources
                // closes the stream before the path is published.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            MainActivity.temPicPath = image.getAbsolutePath();
            finish();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            // Only grantResults[0], the answer for RECORD_AUDIO (the first entry in permissions),
            // sets the flag.
            permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

        }

    }
}
