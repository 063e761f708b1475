/*
 * One school entry: id, name, nick_img, teacher_name and tel, all strings with getters only. It
 * carries a teacher's name and phone next to the school's own name.
 */
package com.obdedor.xingyikaojiao.entity;

public class AllSchoolsData {
    String id;
    String name;
    String nick_img;
    String teacher_name;
    String tel;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNick_img() {
        return nick_img;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getTel() {
        return tel;
    }
}
