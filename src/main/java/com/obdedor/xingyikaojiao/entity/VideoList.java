/*
 * Wraps a list of VideoListData under data. toString delegates to the list's own text.
 */
package com.obdedor.xingyikaojiao.entity;

import java.util.List;

public class VideoList {
    List<VideoListData> data;

    @Override
    public String toString() {
        return "VideoList{" +
                "data=" + data +
                '}';
    }

    public List<VideoListData> getData() {
        return data;
    }
}
