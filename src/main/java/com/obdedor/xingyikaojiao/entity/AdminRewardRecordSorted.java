/*
 * One group of reward entries: a time string, a money string and its list of
 * AdminRewardRecordSortedData. Unlike the read-only entities, every field here has a setter, so
 * code can build a group itself.
 */
package com.obdedor.xingyikaojiao.entity;

import java.util.List;

public class AdminRewardRecordSorted {
    String time;
    String money;
    List<AdminRewardRecordSortedData> data;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public List<AdminRewardRecordSortedData> getData() {
        return data;
    }

    public void setData(List<AdminRewardRecordSortedData> data) {
        this.data = data;
    }
}
