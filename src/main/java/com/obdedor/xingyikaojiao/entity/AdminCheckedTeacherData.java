/*
 * One teacher record: id, teacher_name, nickname, tel, sex and nick_img, all strings. There are
 * getters only, so the values come from code that sets the fields directly.
 */
package com.obdedor.xingyikaojiao.entity;

public class AdminCheckedTeacherData {
    String id;
    String teacher_name;
    String nickname;
    String tel;
    String sex;
    String nick_img;

    public String getId() {
        return id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTel() {
        return tel;
    }

    public String getSex() {
        return sex;
    }

    public String getNick_img() {
        return nick_img;
    }
}
