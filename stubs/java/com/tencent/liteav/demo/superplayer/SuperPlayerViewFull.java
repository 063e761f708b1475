// Stand-in for the Tencent player kit's full-screen SuperPlayerViewFull (renderer, not served): the same
// blank player as SuperPlayerView.
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.util.AttributeSet;

public class SuperPlayerViewFull extends SuperPlayerView {
    public SuperPlayerViewFull(Context context) {
        super(context);
    }

    public SuperPlayerViewFull(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
