package com.obdedor.xingyikaojiao;

import android.widget.TextView;

class ExamStartContentChooseMultiVideoActivity$1$3$1$1 implements Runnable {
    final ExamStartContentChooseMultiVideoActivity$1$3$1 responseCallback;

    ExamStartContentChooseMultiVideoActivity$1$3$1$1(ExamStartContentChooseMultiVideoActivity$1$3$1 responseCallback) {
        this.responseCallback = responseCallback;
    }

    /**
     * Network failure on a retry started from ExamStartContentChooseMultiVideoActivity$1$3. The
     * hint drops the retry prompt and tapping does nothing.
     */
    public void run() {

        ((TextView) ExamStartContentActivity.playIConsViews.get(responseCallback.runnable.callback.activity.num).findViewById(R.id.tv_hint_take)).setText("上传失败");
        ((TextView) ExamStartContentActivity.playIConsViews.get(responseCallback.runnable.callback.activity.num).findViewById(R.id.tv_hint_take)).setTextColor(responseCallback.runnable.callback.activity.getColor(R.color.white));
        responseCallback.video.setOnClickListener(v -> {
        });
    }
}
