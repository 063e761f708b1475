/*
 * One report entry with twelve string fields: id, title, name, nick_img, school, teacher, time and
 * money, then status, statusz, heizi and heitype. It has getters only and declares no toString, so
 * printing it, or a TestReport that holds it, gives the default class name and hash.
 */
package com.obdedor.xingyikaojiao.entity;

import java.io.Serializable;

public class TestReportData implements Serializable {
    String id;
    String title;
    String name;
    String nick_img;
    String school;
    String teacher;
    String time;
    String money;
    String status;
    String statusz;
    String heizi;
    String heitype;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getNick_img() {
        return nick_img;
    }

    public String getSchool() {
        return school;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getTime() {
        return time;
    }

    public String getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusz() {
        return statusz;
    }

    public String getHeizi() {
        return heizi;
    }

    public String getHeitype() {
        return heitype;
    }
}
