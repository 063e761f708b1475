// Stand-in for the Tencent player kit's SuperPlayerVideoId (renderer, not served): a video's file id.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerVideoId {
    public String fileId;
}
