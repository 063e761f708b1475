// Stand-in for the Tencent player SDK's TXPlayerAuthBuilder (renderer, not served): names the video to play.
package com.tencent.rtmp;

public class TXPlayerAuthBuilder {
    public void setAppId(int appId) {
    }

    public void setFileId(String fileId) {
    }
}
