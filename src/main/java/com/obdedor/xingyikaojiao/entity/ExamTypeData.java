/*
 * One exam type: id, title and num, all strings with getters only.
 */
package com.obdedor.xingyikaojiao.entity;

public class ExamTypeData {
    String id;
    String title;
    String num;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getNum() {
        return num;
    }
}
