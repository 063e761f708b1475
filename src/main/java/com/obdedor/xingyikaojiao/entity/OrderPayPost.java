/*
 * Carries the values for paying an order: order number, pay type, amount, points, coupon, balance
 * and the paying principal's id. Every field starts as an empty string rather than null, so a
 * getter returns "" until its setter runs.
 */
package com.obdedor.xingyikaojiao.entity;

/**
 * 订单支付.
 */
public class OrderPayPost {
    /**
     * Because fields start empty, a caller can detect an unset value only by comparing with ""; a
     * setter given null still stores null.
     */
    String orderNum = "";//订单号
    String payType = "";//支付方式
    String pay_money = "";//支付的金额
    String jifen = "";//优惠的积分
    String coupon = "";//优惠券
    String yue = "";//优惠的余额
    String principalId = "";//支付主体id

    /**
     * The printed prefix is OrderPay rather than the class name, so search logs for that text; a
     * fresh object prints orderNum='' with empty quotes.
     */
    @Override
    public String toString() {
        return "OrderPay{" +
                "orderNum='" + orderNum + '\'' +
                ", payType='" + payType + '\'' +
                ", pay_money='" + pay_money + '\'' +
                ", jifen='" + jifen + '\'' +
                ", coupon='" + coupon + '\'' +
                ", yue='" + yue + '\'' +
                ", principalId='" + principalId + '\'' +
                '}';
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getJifen() {
        return jifen;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getYue() {
        return yue;
    }

    public void setYue(String yue) {
        this.yue = yue;
    }

    public String getPrincipalId() {
        return principalId;
    }

    public void setPrincipalId(String principalId) {
        this.principalId = principalId;
    }
}
