/*
 * Has the same code and msg as BaseDataEntity, plus a data field that is a plain string rather
 * than a nested object. toString prints all three in quotes.
 */
package com.obdedor.xingyikaojiao.entity;

public class BaseDataString {
    String code;
    String msg;
    String data;

    @Override
    public String toString() {
        return "BaseDataString{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data='" + data + '\'' +
                '}';
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
