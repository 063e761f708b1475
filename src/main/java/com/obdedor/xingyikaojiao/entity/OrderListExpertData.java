/*
 * Holds one row of the order management list: the exam and its record id, school, expert, time,
 * pay status and payer, price and deduction, the student's image and name, and two heizi fields.
 * Every field is a String with no initial value, read and written through plain accessors with no
 * checks, and toString prints them all in declaration order. It implements Serializable, and since
 * all its fields are Strings the object can go through Java serialization.
 */
package com.obdedor.xingyikaojiao.entity;

import java.io.Serializable;

/**
 * 订单管理数据列表
 */
public class OrderListExpertData implements Serializable {
    String c_exam_id;//考试id
    String c_student_exam_id;//记录id
    String title;//考试名称
    String school_id;//院校id
    String c_expert_id;//专家id
    String time;//年月日时分
    /**
     * Stored as text, so a paid check must compare with the string "1"; the class itself accepts
     * any value, including ones other than 0 and 1.
     */
    String status;//0表示待支付，1表示已支付
    String payuser;//付款的主体
    String schoolname;//院校名称
    String zhuan;//专
    /**
     * The price is text, so working out a payable amount with integralcom requires the caller to
     * parse both, and either may be null if it was never set.
     */
    String money;//专家单价
    String integralcom;//可抵扣金额
    String nick_img;//考生头像
    String sname;//考生名称
    String heizi;//黑子类型
    String heitype;//黑子周期

    /**
     * Prints every field as name='value' in declaration order and shows unset fields as 'null'; a
     * fresh object gives OrderListExpertData{c_exam_id='null', and so on.
     */
    @Override
    public String toString() {
        return "OrderListExpertData{" +
                "c_exam_id='" + c_exam_id + '\'' +
                ", c_student_exam_id='" + c_student_exam_id + '\'' +
                ", title='" + title + '\'' +
                ", school_id='" + school_id + '\'' +
                ", c_expert_id='" + c_expert_id + '\'' +
                ", time='" + time + '\'' +
                ", status='" + status + '\'' +
                ", payuser='" + payuser + '\'' +
                ", schoolname='" + schoolname + '\'' +
                ", zhuan='" + zhuan + '\'' +
                ", money='" + money + '\'' +
                ", integralcom='" + integralcom + '\'' +
                ", nick_img='" + nick_img + '\'' +
                ", sname='" + sname + '\'' +
                ", heizi='" + heizi + '\'' +
                ", heitype='" + heitype + '\'' +
                '}';
    }

    /**
     * Each accessor pair below reads or writes its field directly, with no validation.
     */
    public String getC_exam_id() {
        return c_exam_id;
    }

    public void setC_exam_id(String c_exam_id) {
        this.c_exam_id = c_exam_id;
    }

    public String getC_student_exam_id() {
        return c_student_exam_id;
    }

    public void setC_student_exam_id(String c_student_exam_id) {
        this.c_student_exam_id = c_student_exam_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getC_expert_id() {
        return c_expert_id;
    }

    public void setC_expert_id(String c_expert_id) {
        this.c_expert_id = c_expert_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPayuser() {
        return payuser;
    }

    public void setPayuser(String payuser) {
        this.payuser = payuser;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public String getZhuan() {
        return zhuan;
    }

    public void setZhuan(String zhuan) {
        this.zhuan = zhuan;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getIntegralcom() {
        return integralcom;
    }

    public void setIntegralcom(String integralcom) {
        this.integralcom = integralcom;
    }

    public String getNick_img() {
        return nick_img;
    }

    public void setNick_img(String nick_img) {
        this.nick_img = nick_img;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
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

    public void setHeitype(String heitype) {
        this.heitype = heitype;
    }
}
