/*
 * Holds nine String fields with a getter and setter each, plus a toString for logging. It has the
 * same fields, in the same order, as AdminCouponListData, yet the two are separate types with no
 * shared parent beyond Object.
 */
package com.obdedor.xingyikaojiao.entity;

public class AdminCouponRecordData {

    /**
     * Each field is null until it is set, either through its setter or by direct access from
     * within this package.
     */
    String id;
    String title;
    String order_num;
    String money;
    String shop_time;
    String admin_id;
    String c_coupon_id;
    String status;
    String coupon_num;

    @Override
    public String toString() {
        // Lists every field as name='value' in declaration order. For example, a record with only
        // id set to 7 prints id='7' followed by 'null' for each of the other eight fields.
        return "AdminCouponRecordData{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", order_num='" + order_num + '\'' +
                ", money='" + money + '\'' +
                ", shop_time='" + shop_time + '\'' +
                ", admin_id='" + admin_id + '\'' +
                ", c_coupon_id='" + c_coupon_id + '\'' +
                ", status='" + status + '\'' +
                ", coupon_num='" + coupon_num + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    /**
     * money holds whatever text was assigned. No numeric format is imposed, so turning it into a
     * number is left to the caller.
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getShop_time() {
        return shop_time;
    }

    public void setShop_time(String shop_time) {
        this.shop_time = shop_time;
    }

    public String getAdmin_id() {
        return admin_id;
    }

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    public String getC_coupon_id() {
        return c_coupon_id;
    }

    public void setC_coupon_id(String c_coupon_id) {
        this.c_coupon_id = c_coupon_id;
    }

    /**
     * status is an unconstrained String, and the setter stores any value, including null.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCoupon_num() {
        return coupon_num;
    }

    /**
     * The setter stores the reference it is given. Because String is immutable, later changes made
     * elsewhere cannot alter this value.
     */
    public void setCoupon_num(String coupon_num) {
        this.coupon_num = coupon_num;
    }
}
