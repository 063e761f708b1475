package com.obdedor.xingyikaojiao;

import android.widget.TextView;

class MultiVideoFailRetryErrorRunnable implements Runnable {


    final MultiVideoFailRetryCallback responseCallback;

    MultiVideoFailRetryErrorRunnable(final MultiVideoFailRetryCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    /**
     * Server rejected a retried upload. The hint is looked up again through num, and a tap retries
     * again, as the hint says.
     */
    public void run() {
        TextView text = ExamStartContentActivity.playIConsViews.get(responseCallback.runnable.callback.activity.num).findViewById(R.id.tv_hint_take);
        text.setText("上传失败,点击重新上传");
        text.setTextColor(responseCallback.runnable.callback.activity.getColor(R.color.white));
        responseCallback.runnable.run();
    }
}
