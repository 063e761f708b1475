/*
 * Supplies a touch listener that never consumes an event, because onTouch always returns false;
 * the activity it stores is not read here.
 */
package com.obdedor.xingyikaojiao;

import android.view.MotionEvent;
import android.view.View;

/**
 * 一个空的 OnTouchListener 实现，不消费任何触摸事件。
 */
class NoOpTouchListener implements View.OnTouchListener {
    final ExamStartContentActivity activity;
    NoOpTouchListener(final ExamStartContentActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 返回 false 表示该事件未被处理，事件继续正常分发。
        return false;
    }
}
