/*
 * One record of title, money and shop_time. Each is a string as received, with no parsing or
 * formatting here.
 */
package com.obdedor.xingyikaojiao.entity;

public class AdminRewardPayRecordData {
    String title;
    String money;
    String shop_time;

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getShop_time() {
        return shop_time;
    }
}
