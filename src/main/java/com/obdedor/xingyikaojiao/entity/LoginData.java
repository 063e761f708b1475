/*
 * Holds an account profile as twenty-four String fields, each with a getter and setter, plus a
 * toString. The class implements Serializable, and every field is a String. Dates, flags and
 * counts are kept exactly as given, with no validation or conversion. toString prints every field
 * in declaration order, including tel, email and card_id.
 */
package com.obdedor.xingyikaojiao.entity;

import java.io.Serializable;

public class LoginData implements Serializable {
    String id;
    String sex;
    String card_id;
    String school_id;
    String teacher_name;
    String level;
    String username;
    String department_id;
    String nick_img;
    /**
     * birth_time, entry_time, lastlogin_time and create_time are plain strings. No format is
     * enforced, so parsing and ordering are left to the caller.
     */
    String birth_time;
    String email;
    String tel;
    /**
     * integral is text, so adding or comparing values needs parsing outside this class.
     */
    String integral;
    String entry_time;
    String lastlogin_time;
    /**
     * The flag is a String, so checks must compare text, such as "1".equals(getIs_real()), not
     * numbers. Null or any other code passes through unchanged.
     */
    String is_real;//1是实名 2没有实名
    String create_time;
    String dingding;
    String qwechat;
    String wechat;
    String admin_id;
    String nickname;
    /**
     * ruzhi is also a text code. Nothing ties it to entry_time or entry_times, so the caller must
     * keep them consistent.
     */
    String ruzhi;//入职日期是否存在 1 未设置 2是已经设置
    /**
     * entry_times is separate from entry_time. Each has its own accessors, and nothing keeps the
     * two in step.
     */
    String entry_times;

    /**
     * Every value is quoted, and null fields print as 'null'. The output contains the contact and
     * card fields verbatim, so anything written from it carries them too.
     */
    @Override
    public String toString() {
        return "LoginData{" +
                "id='" + id + '\'' +
                ", sex='" + sex + '\'' +
                ", card_id='" + card_id + '\'' +
                ", school_id='" + school_id + '\'' +
                ", teacher_name='" + teacher_name + '\'' +
                ", level='" + level + '\'' +
                ", username='" + username + '\'' +
                ", department_id='" + department_id + '\'' +
                ", nick_img='" + nick_img + '\'' +
                ", birth_time='" + birth_time + '\'' +
                ", email='" + email + '\'' +
                ", tel='" + tel + '\'' +
                ", integral='" + integral + '\'' +
                ", entry_time='" + entry_time + '\'' +
                ", lastlogin_time='" + lastlogin_time + '\'' +
                ", is_real='" + is_real + '\'' +
                ", create_time='" + create_time + '\'' +
                ", dingding='" + dingding + '\'' +
                ", qwechat='" + qwechat + '\'' +
                ", wechat='" + wechat + '\'' +
                ", admin_id='" + admin_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", ruzhi='" + ruzhi + '\'' +
                ", entry_times='" + entry_times + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getNick_img() {
        return nick_img;
    }

    public void setNick_img(String nick_img) {
        this.nick_img = nick_img;
    }

    public String getBirth_time() {
        return birth_time;
    }

    public void setBirth_time(String birth_time) {
        this.birth_time = birth_time;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getEntry_time() {
        return entry_time;
    }

    public void setEntry_time(String entry_time) {
        this.entry_time = entry_time;
    }

    public String getLastlogin_time() {
        return lastlogin_time;
    }

    public void setLastlogin_time(String lastlogin_time) {
        this.lastlogin_time = lastlogin_time;
    }

    public String getIs_real() {
        return is_real;
    }

    /**
     * Accepts any string, including codes other than the two noted on the field, and null.
     */
    public void setIs_real(String is_real) {
        this.is_real = is_real;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDingding() {
        return dingding;
    }

    public void setDingding(String dingding) {
        this.dingding = dingding;
    }

    public String getQwechat() {
        return qwechat;
    }

    public void setQwechat(String qwechat) {
        this.qwechat = qwechat;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getAdmin_id() {
        return admin_id;
    }

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRuzhi() {
        return ruzhi;
    }

    public void setRuzhi(String ruzhi) {
        this.ruzhi = ruzhi;
    }

    public String getEntry_times() {
        return entry_times;
    }

    /**
     * Last setter. Like the rest, it overwrites the field with the argument as given.
     */
    public void setEntry_times(String entry_times) {
        this.entry_times = entry_times;
    }
}
