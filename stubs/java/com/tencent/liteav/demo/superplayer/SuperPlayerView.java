// Stand-in for the Tencent player kit's SuperPlayerView (renderer, not served): draws nothing; play
// plays a blank one-second clip and then tells the finish listener, on the main looper. A tap toggles
// full screen and tells the view callback.
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SuperPlayerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPlayFinishListener finishListener;
    private OnSuperPlayerViewCallback callback;
    private SuperPlayerDef.PlayerMode mode = SuperPlayerDef.PlayerMode.WINDOW;
    private final Runnable end = () -> {
        if (finishListener != null) {
            finishListener.onPlayFinish(true);
        }
    };

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            boolean full = mode != SuperPlayerDef.PlayerMode.FULLSCREEN;
            mode = full ? SuperPlayerDef.PlayerMode.FULLSCREEN : SuperPlayerDef.PlayerMode.WINDOW;
            if (callback != null) {
                if (full) {
                    callback.onStartFullScreenPlay();
                } else {
                    callback.onStopFullScreenPlay();
                }
            }
        });
    }

    public void play(String url) {
        handler.removeCallbacks(end);
        handler.postDelayed(end, 1000);
    }

    /**
     * Ignores appId and videoId and plays only model.url, while the kit's player can play a model
     * by its file id.
     */
    public void playWithModel(SuperPlayerModel model) {
        play(model.url);
    }

    public void setOnPlayFinishListener(OnPlayFinishListener l) {
        finishListener = l;
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback c) {
        callback = c;
    }

    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return mode;
    }

    /**
     * Empty here; the kit's player pauses playback in onPause.
     */
    public void onPause() {
    }

    public void release() {
        handler.removeCallbacks(end);
    }

    public void resetPlayer() {
        handler.removeCallbacks(end);
        mode = SuperPlayerDef.PlayerMode.WINDOW;
    }

    public interface OnPlayFinishListener {
        void onPlayFinish(boolean end);
    }

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();
    }
}
