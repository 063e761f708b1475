/*
 * Plays one video full screen under a watermark of the logged-in teacher's name and phone, which
 * jumps to a random spot every 2 seconds. The "flag" extra picks the source: "id" plays the fileID
 * extra as a file id, and "url" plays the url extra directly. When an "id" video plays to the end,
 * `videoHasLooked` reports it with the file id and cExamId, and the screen closes. The watermark
 * runnable is posted in `onCreate` and removed in `onDestroy`, which also releases the player.
 */
package com.obdedor.xingyikaojiao;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obdedor.xingyikaojiao.receiver.StatusBarUtil;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.Tools;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerVideoId;
import com.tencent.liteav.demo.superplayer.SuperPlayerViewFull;

public class FullScreenVideoActivity extends AppCompatActivity implements SuperPlayerViewFull.OnSuperPlayerViewCallback {
    private static final String TAG = "FullScreenVideoActivity***";
    private SuperPlayerViewFull mSuperPlayerView;
    private TextView txtWaterMark;
    private String fileSrc = "";
    private String flag = "";
    public String name ="",phone="",waterMark="";
    /**
     * Created during construction on the main thread, so the watermark runnable runs there.
     */
    private Handler mHander = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_video);

        StatusBarUtil.hideStatusBar(this, true);
        mSuperPlayerView = findViewById(R.id.superVodPlayerView);
        txtWaterMark = findViewById(R.id.txt_water_mark);
        flag = getIntent().getStringExtra("flag");
        //用handler处理接口数据
        @SuppressLint("HandlerLeak")
        Handler handler = new Handler() ;

        mSuperPlayerView.setPlayerViewCallback(this);
        mSuperPlayerView.setOnPlayFinishListener(new SuperPlayerViewFull.OnPlayFinishListener(){
            @Override
            public void onPlayFinish(boolean end) {
                // Acts only on a real end of playback and only while the activity is alive. Only
                // "id" videos are reported, using the `fileSrc` set below.
                if(end && !isDestroyed()){
                    if(flag.equals("id")){
                        ToastUtils.showShort(FullScreenVideoActivity.this,"已完成观看");
                        MainActivity.getHttpsByte.videoHasLooked(MainActivity.accountLogin.getData().getId(),fileSrc,getIntent().
                                getStringExtra("cExamId"),handler,FullScreenVideoActivity.this);
                        finish();
                    }
                }
            }
        });
        // With any flag other than "id" or "url", nothing plays and `fileSrc` stays empty.
        if(flag.equals("id")){
            fileSrc = getIntent().getStringExtra("fileID");
            playSuperVideo(false,fileSrc);
        }else if(flag.equals("url")){
            fileSrc = getIntent().getStringExtra("url");
            playSuperVideo(true,fileSrc);
        }
        name = MainActivity.accountLogin.getData().getTeacher_name();
        phone = MainActivity.accountLogin.getData().getTel();
        // For example, a name and phone give "＠name phone".
        waterMark = "＠"+name+" "+phone;
        txtWaterMark.setText(waterMark);
        // The first position is set at once; the runnable then reschedules itself.
        mHander.post(mCounter);
    }

    public void playSuperVideo(boolean isPlayUrl,String fileId){
        if(isPlayUrl){
            String url = fileId;
            mSuperPlayerView.play(url);
        }else{
            SuperPlayerModel superPlayerModel = new SuperPlayerModel();
            superPlayerModel.appId = 0; // 点播应用 appId
            superPlayerModel.videoId = new SuperPlayerVideoId();
            superPlayerModel.videoId.fileId =fileId;
            mSuperPlayerView.playWithModel(superPlayerModel);
        }
    }

    private Runnable mCounter = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            // Before the player is laid out (width or height 0, as on the first run), the range
            // comes from the screen size. For example, a screen 1080 wide and a 300-wide watermark
            // give X from `Tools.getRandomInt(780)`, which keeps the text on screen.
            if(mSuperPlayerView.getWidth()==0 || mSuperPlayerView.getHeight()==0){
                //如果没有获取到播放器尺寸，按屏幕尺寸计算
                txtWaterMark.setX(Tools.getRandomInt(
                        getWindowManager().getDefaultDisplay().getWidth() - txtWaterMark.getMeasuredWidth()));
                txtWaterMark.setY(Tools.getRandomInt(
                        getWindowManager().getDefaultDisplay().getHeight() - txtWaterMark.getMeasuredHeight()));
            }else{
                //获取到了播放器尺寸，变化范围为播放器与水印的尺寸差
                txtWaterMark.setX(Tools.getRandomInt(mSuperPlayerView.getWidth() - txtWaterMark.getMeasuredWidth()));
                txtWaterMark.setY(Tools.getRandomInt(mSuperPlayerView.getHeight() - txtWaterMark.getMeasuredHeight()));
            }

            // Repeats every 2000 ms until `onDestroy` removes it.
            mHander.postDelayed(this, 2000);
        }
    };
    @Override
    protected void onStop() {
        super.onStop();
        ToastUtils.cancel();
        Log.e(TAG, "STOP--------");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToastUtils.cancel();
        Log.e(TAG, "PAUSE--------");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "DESTROY--------");
        // The player is released first; `resetPlayer` runs only when the player is not in float
        // mode.
        mSuperPlayerView.release();
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.resetPlayer();
        }
        mHander.removeCallbacks(mCounter);
        ToastUtils.cancel();
    }

    @Override
    public void onStartFullScreenPlay() {//开始全屏时，隐藏状态栏
        StatusBarUtil.hideStatusBar(this, true);
    }

    /**
     * The remaining player callbacks need no action here.
     */
    @Override
    public void onStopFullScreenPlay() {
    }
    @Override
    public void onClickFloatCloseBtn() {
    }
    @Override
    public void onClickSmallReturnBtn() {
    }
    @Override
    public void onStartFloatWindowPlay() {
    }
}
