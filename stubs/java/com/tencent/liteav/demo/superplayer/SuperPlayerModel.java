// Stand-in for the Tencent player kit's SuperPlayerModel (renderer, not served): what to play.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerModel {
    public int appId;
    public String url;
    public SuperPlayerVideoId videoId;
}
