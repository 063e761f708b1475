/*
 * Carries only a msg string; nothing else from the answer is kept.
 */
package com.obdedor.xingyikaojiao.entity;

public class ExamTestOrder {
    String msg;

    public String getMsg() {
        return msg;
    }
}
