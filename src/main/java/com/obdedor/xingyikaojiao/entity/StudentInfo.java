/*
 * Wraps one StudentGet under data. Unlike StudentGet itself, this wrapper is not Serializable.
 */
package com.obdedor.xingyikaojiao.entity;

public class StudentInfo {
    StudentGet data;

    public StudentGet getData() {
        return data;
    }
}
