/*
 * Serializable student record of id, name, sex, age, level, tel, nick_img, card_id and school, all
 * strings with read-only getters. age and level stay as text, so any numeric comparison needs a
 * conversion first. StudentInfo wraps one record, and StudentGetFull wraps a list.
 */
package com.obdedor.xingyikaojiao.entity;

import java.io.Serializable;

public class StudentGet implements Serializable {
    String id;
    String name;
    String sex;
    String age;
    String level;
    String tel;
    String nick_img;
    String card_id;
    String school;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getLevel() {
        return level;
    }

    public String getTel() {
        return tel;
    }

    public String getNick_img() {
        return nick_img;
    }

    public String getCard_id() {
        return card_id;
    }

    public String getSchool() {
        return school;
    }
}
