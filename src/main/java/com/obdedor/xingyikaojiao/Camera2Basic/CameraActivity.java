/*
 * Hosts the camera fragment and, when a returned result carries flag "1" with a "result" path,
 * shows that image in the exam screen's photo view and closes itself. It works through static
 * state on ExamStartContentActivity: photoView holds the target views, activity supplies the Glide
 * context, and tempImageFIlePath receives the path.
 */
package com.obdedor.xingyikaojiao.Camera2Basic;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.obdedor.xingyikaojiao.ExamStartContentActivity;
import com.obdedor.xingyikaojiao.R;
import com.obdedor.xingyikaojiao.tool.Tools;

public class CameraActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        Tools.setStatusBar(this);
        // On recreation the fragment manager restores the existing fragment, so adding it only on
        // a fresh start avoids stacking a second copy.
        if (null == savedInstanceState) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, Camera2BasicFragment.newInstance())
                    .commit();
        }
    }

    @Override
    protected void onActivityResult ( int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only flag "1" is handled; a "0" flag, null data or missing extras leave this screen
        // open.
        if(data != null && data.getExtras() != null && "1".equals(data.getExtras().getString("flag"))) {
            final String result = data.getExtras().getString("result");
            Log.e("TAG-----------//",result);
            ImageView imageView = ExamStartContentActivity.photoView.findViewById(R.id.imageView79);
            ImageView del = ExamStartContentActivity.photoView.findViewById(R.id.imageView99);
            ImageView take = ExamStartContentActivity.photoView.findViewById(R.id.imageView77);
            TextView txtClick = ExamStartContentActivity.photoView.findViewById(R.id.textView180);
            ExamStartContentActivity.tempImageFIlePath = result;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Glide.with(ExamStartContentActivity.activity).load(result).into(imageView);
                    // Once a picture is set, the delete icon appears and the take-photo prompt and
                    // button are hidden.
                    del.setVisibility(View.VISIBLE);
                    txtClick.setVisibility(View.GONE);
                    take.setVisibility(View.GONE);
                }
            });
            finish();
        }
    }
}
