// Stand-in for the Tencent player SDK's TXVodPlayer (renderer, not served): draws nothing; startPlay plays
// a blank one-second clip, telling the listener PLAY_EVT_PLAY_BEGIN (2004) at once and PLAY_EVT_PLAY_END
// (2006) a second later, both on the main looper.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private static final int PLAY_EVT_PLAY_BEGIN = 2004;
    private static final int PLAY_EVT_PLAY_END = 2006;
    private static final float CLIP_SECONDS = 1f;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private float duration;
    private float time;

    public TXVodPlayer(Context context) {
    }

    /**
     * Empty here; the SDK renders video into this view.
     */
    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setMute(boolean mute) {
    }

    public void setVodListener(ITXVodPlayListener l) {
        listener = l;
    }

    /**
     * The auth builder is ignored and every call plays the same clip, whereas the SDK plays the
     * video the builder names.
     */
    public int startPlay(TXPlayerAuthBuilder auth) {
        stopPlay(true);
        duration = CLIP_SECONDS;
        handler.post(() -> event(PLAY_EVT_PLAY_BEGIN));
        handler.postDelayed(() -> {
            time = duration;
            event(PLAY_EVT_PLAY_END);
        }, (long) (CLIP_SECONDS * 1000));
        return 0;
    }

    private void event(int event) {
        if (listener != null) {
            listener.onPlayEvent(this, event, new Bundle());
        }
    }

    public float getCurrentPlaybackTime() {
        return time;
    }

    public float getDuration() {
        return duration;
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        return 0;
    }
}
