/*
 * Holds thirteen String fields, with one getter and setter each and a toString that lists them
 * all. Instances serve as the elements of ConsumRecordData's zhuan list. The field names and their
 * order match ConsumRecordNormalData exactly, but neither class extends the other, so moving data
 * between them means copying field by field.
 */
package com.obdedor.xingyikaojiao.entity;

public class ConsumRecordExpertData {

    /**
     * The package-private fields start as null. Classes in this package may set them directly
     * instead of through the setters.
     */
    String id;
    /**
     * pay_money, moneyon and jifen are all stored as text, so no numeric parsing, range check or
     * rounding happens here.
     */
    String pay_money;
    String moneyon;
    String jifen;
    String title;
    /**
     * time is kept as given, and no date format is checked or converted.
     */
    String time;
    String name;
    String nick_img;
    String payuser;
    String teacher_name;
    String nickname;
    String heizi;
    String heitype;

    @Override
    public String toString() {
        // Prints the fields in declaration order, each wrapped in single quotes. A record with
        // only title set to A would print title='A' and 'null' for every other field.
        return "ConsumRecordExpertData{" +
                "id='" + id + '\'' +
                ", pay_money='" + pay_money + '\'' +
                ", moneyon='" + moneyon + '\'' +
                ", jifen='" + jifen + '\'' +
                ", title='" + title + '\'' +
                ", time='" + time + '\'' +
                ", name='" + name + '\'' +
                ", nick_img='" + nick_img + '\'' +
                ", payuser='" + payuser + '\'' +
                ", teacher_name='" + teacher_name + '\'' +
                ", nickname='" + nickname + '\'' +
                ", heizi='" + heizi + '\'' +
                ", heitype='" + heitype + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The accessors keep the underscore in their names, so under the JavaBeans naming rule this
     * pair exposes a property named pay_money, matching the field.
     */
    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getMoneyon() {
        return moneyon;
    }

    public void setMoneyon(String moneyon) {
        this.moneyon = moneyon;
    }

    public String getJifen() {
        return jifen;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNick_img() {
        return nick_img;
    }

    public void setNick_img(String nick_img) {
        this.nick_img = nick_img;
    }

    public String getPayuser() {
        return payuser;
    }

    public void setPayuser(String payuser) {
        this.payuser = payuser;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeizi() {
        return heizi;
    }

    public void setHeizi(String heizi) {
        this.heizi = heizi;
    }

    public String getHeitype() {
        return heitype;
    }

    /**
     * Like every setter here, this one accepts null or empty text and keeps only the latest value
     * assigned.
     */
    public void setHeitype(String heitype) {
        this.heitype = heitype;
    }
}
