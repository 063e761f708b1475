package com.obdedor.xingyikaojiao;

class ExamStartContentChooseMultiVideoActivity$1$1$1$1 implements Runnable {
    final ExamStartContentChooseMultiVideoActivity$1$1$1 responseCallback;

    ExamStartContentChooseMultiVideoActivity$1$1$1$1(ExamStartContentChooseMultiVideoActivity$1$1$1 responseCallback) {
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
