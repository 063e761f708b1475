/*
 * Describes one video uploaded by an expert: title, visibility flag, video address and cover
 * image, all text that starts null and passes through plain accessors.
 */
package com.obdedor.xingyikaojiao.entity;

/**
 * 专家上传的视频实体
 */
public class VideoListData {
    String title;
    /**
     * The visibility flag is a String, not a boolean; the class sets no rule on its values, so
     * callers decide what counts as visible.
     */
    String is_look;//是否可见
    String video;//视频网址
    String fengmian;//视频封面

    @Override
    public String toString() {
        return "VideoListData{" +
                "title='" + title + '\'' +
                ", is_look='" + is_look + '\'' +
                ", video='" + video + '\'' +
                ", fengmian='" + fengmian + '\'' +
                '}';
    }

    public String getFengmian() {
        return fengmian;
    }

    public void setFengmian(String fengmian) {
        this.fengmian = fengmian;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIs_look() {
        return is_look;
    }

    public void setIs_look(String is_look) {
        this.is_look = is_look;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
