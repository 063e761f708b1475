/*
 * Holds six count values as Strings, each with accessors, plus a toString. The class is
 * Serializable, and every field is a String. Counts are never added or checked here, so callers
 * must parse them before doing arithmetic.
 */
package com.obdedor.xingyikaojiao.entity;

import java.io.Serializable;

public class ItemCountData implements Serializable {
    //    学员数
    String student_num;
    //考试服务数
    String student_exam_num;
    //用户订单数
    String parent_order_num;
    //绑定父子关系订单总数
    String parent_order_num2;
    //    核实考试预约订单
    String parent_order_num3;
    /**
     * xian is the only field without a note. It is a String like the counts and is printed last by
     * toString.
     */
    String xian;

    @Override
    public String toString() {
        return "ItemCountData{" +
                "student_num='" + student_num + '\'' +
                ", student_exam_num='" + student_exam_num + '\'' +
                ", parent_order_num='" + parent_order_num + '\'' +
                ", parent_order_num2='" + parent_order_num2 + '\'' +
                ", parent_order_num3='" + parent_order_num3 + '\'' +
                ", xian='" + xian + '\'' +
                '}';
    }

    /**
     * These accessors come first although parent_order_num3 is declared fifth. Method order has no
     * effect on behaviour, and toString still follows declaration order.
     */
    public String getParent_order_num3() {
        return parent_order_num3;
    }

    public void setParent_order_num3(String parent_order_num3) {
        this.parent_order_num3 = parent_order_num3;
    }

    public String getStudent_num() {
        return student_num;
    }

    public void setStudent_num(String student_num) {
        this.student_num = student_num;
    }

    public String getStudent_exam_num() {
        return student_exam_num;
    }

    public void setStudent_exam_num(String student_exam_num) {
        this.student_exam_num = student_exam_num;
    }

    public String getParent_order_num() {
        return parent_order_num;
    }

    public void setParent_order_num(String parent_order_num) {
        this.parent_order_num = parent_order_num;
    }

    public String getParent_order_num2() {
        return parent_order_num2;
    }

    public void setParent_order_num2(String parent_order_num2) {
        this.parent_order_num2 = parent_order_num2;
    }

    public String getXian() {
        return xian;
    }

    public void setXian(String xian) {
        // Stores any string, including null or non-numeric text, without checking it against the
        // other counts.
        this.xian = xian;
    }
}
