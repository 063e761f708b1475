/*
 * One entry of title, money and time, with a setter for each of the three. title has a setter and
 * no getter, so it cannot be read back through this class.
 */
package com.obdedor.xingyikaojiao.entity;

public class AdminRewardRecordSortedData {
    String title;
    String money;
    String time;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
