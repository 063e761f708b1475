/*
 * Holds a single String field, ok, which stays null until set.
 */
package com.obdedor.xingyikaojiao.entity;

/**
 * 获取微信用户信息时有可能获取到的数据
 */
public class WxUserInfoPrivilegeData {
    String ok;

    public String getOk() {
        return ok;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }
}
