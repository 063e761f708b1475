/*
 * Pairs a msg string with a BackImageUrlData payload. The URL sits one level down, at
 * getData().getUrl(), and that call throws if data is null.
 */
package com.obdedor.xingyikaojiao.entity;

public class BackImageUrl {
    String msg;
    BackImageUrlData data;

    @Override
    public String toString() {
        return "BackImageUrl{" +
                "msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public String getMsg() {
        return msg;
    }

    public BackImageUrlData getData() {
        return data;
    }
}
