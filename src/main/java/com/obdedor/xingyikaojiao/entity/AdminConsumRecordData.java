/*
 * Holds eighteen String values as a plain mutable record, with one getter and one setter per field
 * and a toString that prints them all. There is no declared constructor, validation or derived
 * state. An instance is built empty and then filled field by field, so it holds exactly the values
 * last assigned to it.
 */
package com.obdedor.xingyikaojiao.entity;

public class AdminConsumRecordData {

    /**
     * The fields have no access modifier, so any class in this package can read or write them
     * directly without the accessors. All of them start as null until something sets them.
     */
    String id;
    String teachers_id;
    String school_id;
    String title;
    String order_num;
    /**
     * money_x is kept as text like every other field, so nothing here parses, checks or rounds it.
     * A caller that needs arithmetic must convert it itself.
     */
    String money_x;
    String yue;
    String coupon;
    String type;
    String shop_time;
    String c_student_exam_id;
    String nickname;
    String teacher;
    String nick_img;
    String name;
    String expert;
    String heizi;
    String heitype;

    @Override
    public String toString() {
        // Builds one line with each field in declaration order, as name='value'. An unset field
        // prints as the literal text null inside the quotes, for example id='null'.
        return "AdminConsumRecordData{" +
                "id='" + id + '\'' +
                ", teachers_id='" + teachers_id + '\'' +
                ", school_id='" + school_id + '\'' +
                ", title='" + title + '\'' +
                ", order_num='" + order_num + '\'' +
                ", money_x='" + money_x + '\'' +
                ", yue='" + yue + '\'' +
                ", coupon='" + coupon + '\'' +
                ", type='" + type + '\'' +
                ", shop_time='" + shop_time + '\'' +
                ", c_student_exam_id='" + c_student_exam_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", teacher='" + teacher + '\'' +
                ", nick_img='" + nick_img + '\'' +
                ", name='" + name + '\'' +
                ", expert='" + expert + '\'' +
                ", heizi='" + heizi + '\'' +
                ", heitype='" + heitype + '\'' +
                '}';
    }

    /**
     * Each getter returns the field as it is, and each setter replaces it with no checks. Null,
     * empty or repeated values are stored unchanged.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeachers_id() {
        return teachers_id;
    }

    public void setTeachers_id(String teachers_id) {
        this.teachers_id = teachers_id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The accessor names keep the field's underscore. Under the JavaBeans naming rule,
     * getOrder_num and setOrder_num therefore expose a property called order_num, which matches
     * the field name exactly.
     */
    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getMoney_x() {
        return money_x;
    }

    public void setMoney_x(String money_x) {
        this.money_x = money_x;
    }

    public String getYue() {
        return yue;
    }

    public void setYue(String yue) {
        this.yue = yue;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * shop_time is plain text, and no date format is parsed or enforced here.
     */
    public String getShop_time() {
        return shop_time;
    }

    public void setShop_time(String shop_time) {
        this.shop_time = shop_time;
    }

    public String getC_student_exam_id() {
        return c_student_exam_id;
    }

    public void setC_student_exam_id(String c_student_exam_id) {
        this.c_student_exam_id = c_student_exam_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getNick_img() {
        return nick_img;
    }

    public void setNick_img(String nick_img) {
        this.nick_img = nick_img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExpert() {
        return expert;
    }

    public void setExpert(String expert) {
        this.expert = expert;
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
     * Setting a field twice keeps only the latest value. No history, change flag or listener is
     * involved.
     */
    public void setHeitype(String heitype) {
        this.heitype = heitype;
    }
}
