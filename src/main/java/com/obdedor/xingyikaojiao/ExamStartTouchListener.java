/*
 * Touch listener that never consumes events: onTouch always returns false, so the view's own touch
 * and click handling still runs.
 */
package com.obdedor.xingyikaojiao;

import android.view.MotionEvent;
import android.view.View;

class ExamStartTouchListener implements View.OnTouchListener {
    final ExamStartContentActivity activity;

    ExamStartTouchListener(ExamStartContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
