package com.obdedor.xingyikaojiao;

class MultiVideoFailRetryFailRunnable implements Runnable {
    final MultiVideoFailRetryCallback responseCallback;

    MultiVideoFailRetryFailRunnable(MultiVideoFailRetryCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    /**
     * Runs on the UI thread after a retried upload fails on the network. A tap retries again, as the
     * hint says.
     */
    public void run() {
        responseCallback.text.setText("上传失败,点击重新上传");
        responseCallback.text.setTextColor(responseCallback.runnable.callback.activity.getColor(R.color.white));
        responseCallback.runnable.run();
    }
}
