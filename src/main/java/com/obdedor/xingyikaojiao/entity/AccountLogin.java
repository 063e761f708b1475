/*
 * Serializable pair of a msg string and a LoginData payload under data. The getters return the
 * fields as they are held, and toString prints both.
 */
package com.obdedor.xingyikaojiao.entity;

import java.io.Serializable;

public class AccountLogin implements Serializable {
    String msg;
    LoginData data;

    @Override
    public String toString() {
        return "AccountLogin{" +
                "msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public String getMsg() {
        return msg;
    }

    public LoginData getData() {
        return data;
    }
}
