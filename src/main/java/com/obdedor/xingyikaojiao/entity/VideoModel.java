/*
 * Describes a video to play through public fields with no accessors: a main address, title,
 * placeholder image, two int values and an optional list of extra named addresses.
 */
package com.obdedor.xingyikaojiao.entity;

import java.util.List;

public class VideoModel {
    public String videoURL;
    public String title;
    public String placeholderImage; // 网络图片
    /**
     * duration and appid start at 0; multiVideoURLs starts null, so check it before iterating.
     */
    public int duration;
    public int appid;
    public String fileid;
    public List<VideoPlayerURL> multiVideoURLs;
    /**
     * Because the class is static nested, it can be built without a VideoModel; the no-argument
     * constructor leaves both fields null.
     */
    public static class VideoPlayerURL {
        public String title;
        public String url;

        public VideoPlayerURL() {
        }

        public VideoPlayerURL(String title, String url) {
            this.title = title;
            this.url = url;
        }

        @Override
        public String toString() {
            return "SuperPlayerUrl{" +
                    "title='" + title + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }

    }
}
