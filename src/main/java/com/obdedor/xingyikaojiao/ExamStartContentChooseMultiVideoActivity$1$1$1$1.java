package com.obdedor.xingyikaojiao;

class ExamStartContentChooseMultiVideoActivity$1$1$1$1 implements Runnable {
    final ExamStartContentChooseMultiVideoActivity$1$1$1 responseCallback;

    ExamStartContentChooseMultiVideoActivity$1$1$1$1(ExamStartContentChooseMultiVideoActivity$1$1$1 responseCallback) {
        this.responseCallback = responseCallback;
    }

    /**
     * Runs on the UI thread after a retried upload fails on the network. Replaces the tap handler
     * with a no-op, so this view starts no further upload.
     */
    public void run() {
        responseCallback.text.setText("上传失败,点击重新上传");
        responseCallback.text.setTextColor(responseCallback.runnable.callback.activity.getColor(R.color.white));
        responseCallback.video.setOnClickListener(v -> {

        });
    }
}
