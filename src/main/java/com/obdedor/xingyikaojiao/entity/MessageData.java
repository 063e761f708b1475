/*
 * One message: id, title, send_time, look and img. look is the only field with a setter, so it is
 * the one value code can change after the object is filled.
 */
package com.obdedor.xingyikaojiao.entity;

public class MessageData {
    String id;
    String title;
    String send_time;
    String look;
    String img;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSend_time() {
        return send_time;
    }

    public String getLook() {
        return look;
    }

    public void setLook(String look) {
        this.look = look;
    }

    public String getImg() {
        return img;
    }
}
