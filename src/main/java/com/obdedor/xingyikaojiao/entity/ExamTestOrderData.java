/*
 * Holds one order-shaped record as sixteen String fields, each with a getter and a setter, plus a
 * toString that prints them all. Nothing here computes, parses or validates, so an amount, time or
 * status leaves as exactly the text that was set. The fields have package access, so classes in
 * the same package can read or write them directly without going through the accessors.
 */
package com.obdedor.xingyikaojiao.entity;

public class ExamTestOrderData {
    String title;
    String order_num;
    /**
     * pay_money and moneyon are kept as text. A caller that sums or compares amounts must parse
     * them itself, and a value such as "12.50" is never rounded or checked here.
     */
    String pay_money;
    String moneyon;
    String c_parent_id;
    String school_id;
    String teachers_id;
    String c_exam_id;
    String c_expert_id;
    String c_student_id;
    String type;
    /**
     * shop_time is an unparsed string, so comparing two records by it compares text, not points in
     * time.
     */
    String shop_time;
    String status;
    String c_student_exam_id;
    /**
     * jifen is text like every other field, and no range or sign is enforced.
     */
    String jifen;
    String payuser;

    /**
     * Each value is wrapped in single quotes, and string concatenation turns a null field into the
     * word null. A record with only title "A" set prints as ExamTestOrderData{title='A',
     * order_num='null', ...}, which looks the same as a field that really holds the text "null".
     */
    @Override
    public String toString() {
        return "ExamTestOrderData{" +
                "title='" + title + '\'' +
                ", order_num='" + order_num + '\'' +
                ", pay_money='" + pay_money + '\'' +
                ", moneyon='" + moneyon + '\'' +
                ", c_parent_id='" + c_parent_id + '\'' +
                ", school_id='" + school_id + '\'' +
                ", teachers_id='" + teachers_id + '\'' +
                ", c_exam_id='" + c_exam_id + '\'' +
                ", c_expert_id='" + c_expert_id + '\'' +
                ", c_student_id='" + c_student_id + '\'' +
                ", type='" + type + '\'' +
                ", shop_time='" + shop_time + '\'' +
                ", status='" + status + '\'' +
                ", c_student_exam_id='" + c_student_exam_id + '\'' +
                ", jifen='" + jifen + '\'' +
                ", payuser='" + payuser + '\'' +
                '}';
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrder_num() {
        return order_num;
    }

    /**
     * Like every setter here, it stores the argument as given, with no trimming or null check.
     * Null or "" is accepted and later shows up as-is in toString.
     */
    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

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

    public String getC_parent_id() {
        return c_parent_id;
    }

    public void setC_parent_id(String c_parent_id) {
        this.c_parent_id = c_parent_id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getTeachers_id() {
        return teachers_id;
    }

    public void setTeachers_id(String teachers_id) {
        this.teachers_id = teachers_id;
    }

    public String getC_exam_id() {
        return c_exam_id;
    }

    public void setC_exam_id(String c_exam_id) {
        this.c_exam_id = c_exam_id;
    }

    public String getC_expert_id() {
        return c_expert_id;
    }

    public void setC_expert_id(String c_expert_id) {
        this.c_expert_id = c_expert_id;
    }

    public String getC_student_id() {
        return c_student_id;
    }

    public void setC_student_id(String c_student_id) {
        this.c_student_id = c_student_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShop_time() {
        return shop_time;
    }

    public void setShop_time(String shop_time) {
        this.shop_time = shop_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getC_student_exam_id() {
        return c_student_exam_id;
    }

    public void setC_student_exam_id(String c_student_exam_id) {
        this.c_student_exam_id = c_student_exam_id;
    }

    public String getJifen() {
        return jifen;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }

    public String getPayuser() {
        return payuser;
    }

    /**
     * Last accessor pair. Adding a field means adding it to toString by hand, or it will be
     * silently left out of the printed form.
     */
    public void setPayuser(String payuser) {
        this.payuser = payuser;
    }
}
