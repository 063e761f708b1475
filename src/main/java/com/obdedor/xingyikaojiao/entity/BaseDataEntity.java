/*
 * Minimal answer shape with only a code and a msg. code is kept as a string, not a number, so any
 * comparison is made on text.
 */
package com.obdedor.xingyikaojiao.entity;

public class BaseDataEntity {
    String code;
    String msg;

    @Override
    public String toString() {
        return "BaseDataEntity{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
