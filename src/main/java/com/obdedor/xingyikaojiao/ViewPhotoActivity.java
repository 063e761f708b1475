/*
 * Full-screen viewer for a single image, closed by tapping either the image or the back button.
 * The image source is chosen in order: a local file path extra, then a URL extra loaded with
 * Glide, and otherwise the byte array held in ExamStartContentActivity.detailPic.
 */
package com.obdedor.xingyikaojiao;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.obdedor.xingyikaojiao.tool.Tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class ViewPhotoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_photo);
        Tools.setStatusBar(this);
        ImageView photoView = findViewById(R.id.imageView81);
        ImageButton back = findViewById(R.id.imageView82);

        back.setOnClickListener(view -> finish());
        photoView.setOnClickListener(view -> finish());
        Handler mainHandler = new Handler(getMainLooper());

        // A path extra wins even when a url extra is also given; a missing file only logs and
        // leaves the view empty.
        if (getIntent().getStringExtra("path") != null) {
            File file = new File(getIntent().getStringExtra("path"));
            FileInputStream input = null;
            try {
                input = new FileInputStream(file);
                photoView.setImageBitmap(BitmapFactory.decodeStream(input));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else if (getIntent().getStringExtra("url") != null) {
            Glide.with(this).load(getIntent().getStringExtra("url")).into(photoView);
        } else {
            // This fallback needs detailPic to be set, since its length is read directly.
            photoView.setImageBitmap(BitmapFactory.decodeByteArray(ExamStartContentActivity.detailPic, 0, ExamStartContentActivity.detailPic.length));
        }

    }

}
