/*
 * One image record: its id, the teachers_id it belongs to, the img address and addtime. All are
 * strings with getters only.
 */
package com.obdedor.xingyikaojiao.entity;

public class InvestPicListData {
    String id;
    String teachers_id;
    String img;
    String addtime;

    public String getId() {
        return id;
    }

    public String getTeachers_id() {
        return teachers_id;
    }

    public String getImg() {
        return img;
    }

    public String getAddtime() {
        return addtime;
    }
}
