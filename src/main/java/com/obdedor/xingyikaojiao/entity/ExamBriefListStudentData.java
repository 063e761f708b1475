/*
 * Holds a single nick_img string for the student slot of ExamBriefListData; toString shows an
 * unset value as nick_img='null'.
 */
package com.obdedor.xingyikaojiao.entity;

public class ExamBriefListStudentData {
    String nick_img;

    @Override
    public String toString() {
        return "ExamBriefListStudentData{" +
                "nick_img='" + nick_img + '\'' +
                '}';
    }

    public String getNick_img() {
        return nick_img;
    }

    public void setNick_img(String nick_img) {
        this.nick_img = nick_img;
    }
}
