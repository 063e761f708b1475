/*
 * Plays one on-demand video, named by the "fileId" extra, and overlays a watermark with the
 * signed-in teacher's name and phone. The watermark jumps to a random spot once a second. The
 * player lives in ExamStartVideoActivity's static txVodPlayer: it is created in onCreate, and
 * stopped and set to null in onDestroy. A button toggles the render rotation between 270 and 0
 * degrees, and player event 2006 closes the screen. On destroy, videoHasLooked is sent if the
 * playback time equals the duration.
 */
package com.obdedor.xingyikaojiao;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdedor.xingyikaojiao.tool.Tools;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXPlayerAuthBuilder;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Random;

public class ExamPlayVideoActivity extends Activity {
    // VOD application id of the video service account
    private static final int VOD_APP_ID = 0;

    public SuperPlayerView superPlayerView;
    public int renderRoation = 0;
    private TextView txtWaterMark;
    private View container;

    public String waterMark = "";
    public String name = "";
    public String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_play_video);
        //设置状态栏与背景一致
        Tools.setStatusBar(this);


        TXCloudVideoView videoView = findViewById(R.id.videoPlay);
        ImageView exit = findViewById(R.id.imageView92);
        ImageView switchWH = findViewById(R.id.imageView90);
        container = findViewById(R.id.view);
        txtWaterMark = findViewById(R.id.txt_water_mark);
        // MainActivity.accountLogin must be set here, since its name and phone form the watermark
        // text.
        name = MainActivity.accountLogin.getData().getTeacher_name();
        phone = MainActivity.accountLogin.getData().getTel();
        waterMark ="＠"+name+" "+phone;
        txtWaterMark.setText(waterMark);

        ExamStartVideoActivity.txVodPlayer = new TXVodPlayer(this);
        TXPlayerAuthBuilder authBuilder = new TXPlayerAuthBuilder();
        authBuilder.setAppId(VOD_APP_ID);
        authBuilder.setFileId(getIntent().getStringExtra("fileId"));
        ExamStartVideoActivity.txVodPlayer.setPlayerView(videoView);
        ExamStartVideoActivity.txVodPlayer.setRenderMode(1);
        ExamStartVideoActivity.txVodPlayer.startPlay(authBuilder);
        exit.setOnClickListener((v)-> finish());
        // Playback starts rotated by 270 degrees. renderRoation mirrors the rotation last given to
        // the player, because the toggle below decides from it.
        ExamStartVideoActivity.txVodPlayer.setRenderRotation(270);
        renderRoation = 270;
        switchWH.setOnClickListener((v)->{
            if (renderRoation == 0){
                ExamStartVideoActivity.txVodPlayer.setRenderRotation(270);
                renderRoation = 270;
            }else {
                ExamStartVideoActivity.txVodPlayer.setRenderRotation(0);
                renderRoation = 0;
            }
        });

        ExamStartVideoActivity.txVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                if (2006 == event){
                    finish();
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
            }
        });
        // Starts the watermark loop at once. mCounter reposts itself, so it runs until onDestroy
        // removes it.
        mHander.post(mCounter);


    }

    private Handler mHander = new Handler();

    private Runnable mCounter = new Runnable() {
        @Override
        public void run() {
            // Before layout the container reports zero size, so the display size is used instead.
            // Each axis gets a random offset in [0, space minus text size). For example, a
            // 1080-wide container and 300-wide text give x from 0 to 779.
            if (container.getWidth() !=0 && container.getHeight()!=0){
                txtWaterMark.setX(getRandomInt(container.getWidth()-txtWaterMark.getMeasuredWidth()));
                txtWaterMark.setY(getRandomInt(container.getHeight()-txtWaterMark.getMeasuredHeight()));
            }else {
                txtWaterMark.setX(getRandomInt(ExamPlayVideoActivity.this.getWindowManager().getDefaultDisplay().getWidth()-txtWaterMark.getMeasuredWidth()));
                txtWaterMark.setY(getRandomInt(ExamPlayVideoActivity.this.getWindowManager().getDefaultDisplay().getHeight()-txtWaterMark.getMeasuredHeight()));
            }

            mHander.postDelayed(this, 1000);
        }
    };

    /**
     * Returns a whole number in [0, size) as a float, using a new Random on each call.
     */
    private float getRandomInt(int size) {

        Random random = new Random();

        return random.nextInt(size);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        final Handler handler = new Handler(getMainLooper());
        // The video counts as watched only when the player's current playback time equals its
        // duration at the moment of destruction.
        if (ExamStartVideoActivity.txVodPlayer.getCurrentPlaybackTime() == ExamStartVideoActivity.txVodPlayer.getDuration()){
            MainActivity.getHttpsByte.videoHasLooked(MainActivity.accountLogin.getData().getId(),getIntent().getStringExtra("fileId"),getIntent().getStringExtra("cExamId"),handler,this);

        }
        // Removing the callback stops the loop, so the watermark is not moved after the activity
        // is gone.
        mHander.removeCallbacks(mCounter);

        ExamStartVideoActivity.txVodPlayer.setMute(true);
        ExamStartVideoActivity.txVodPlayer.stopPlay(true);// true 代表清除最后一帧画面
        // The shared static is cleared so no later code reaches this stopped player.
        ExamStartVideoActivity.txVodPlayer = null;
    }
}
