/*
 * Wraps a single String t_title with a getter, a setter and a toString that quotes it: t_title "x"
 * prints as ImgTuList{t_title='x'}.
 */
package com.obdedor.xingyikaojiao.entity;

public class ImgTuList {
    String t_title;

    @Override
    public String toString() {
        return "ImgTuList{" +
                "t_title='" + t_title + '\'' +
                '}';
    }

    public String getT_title() {
        return t_title;
    }

    public void setT_title(String t_title) {
        this.t_title = t_title;
    }
}
