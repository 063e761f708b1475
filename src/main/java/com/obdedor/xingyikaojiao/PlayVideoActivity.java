/*
 * Plays a video from a file path or a URL passed in the intent and toggles pause and play when the
 * video is tapped.
 */
package com.obdedor.xingyikaojiao;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.obdedor.xingyikaojiao.tool.Tools;

public class PlayVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        Tools.setStatusBar(PlayVideoActivity.this);
        VideoView vv = findViewById(R.id.videoView);
        ImageView back = findViewById(R.id.imageView80);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // "path" wins when both extras are present. With neither, start() is still called, with no
        // source set.
        if(getIntent().getStringExtra("path")!=null){
            vv.setVideoPath(getIntent().getStringExtra("path"));
        }else if(getIntent().getStringExtra("url")!=null){
            vv.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        }
        vv.start();
        vv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while playing pauses. Any other tap starts again from the current
                // position.
                if(vv.isPlaying())
                    vv.pause();
                else
                    vv.start();
            }
        });


    }
}
