/*
 * One teacher record: teachers_id, teacher_name, tel, sex and nick_img, all strings with getters
 * only. Unlike AdminCheckedTeacherData, its key field is teachers_id, and it has no nickname.
 */
package com.obdedor.xingyikaojiao.entity;

public class AdminUncheckedTeacherData {
    String teachers_id;
    String teacher_name;
    String tel;
    String sex;
    String nick_img;

    /**
     * Every field is printed inside quotes, so a null field shows as teachers_id='null' rather
     * than being left out.
     */
    @Override
    public String toString() {
        return "AdminUncheckedTeacherData{" +
                "teachers_id='" + teachers_id + '\'' +
                ", teacher_name='" + teacher_name + '\'' +
                ", tel='" + tel + '\'' +
                ", sex='" + sex + '\'' +
                ", nick_img='" + nick_img + '\'' +
                '}';
    }

    public String getTeachers_id() {
        return teachers_id;
    }

    public String getTeacher_name() {
        return teacher_name;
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
