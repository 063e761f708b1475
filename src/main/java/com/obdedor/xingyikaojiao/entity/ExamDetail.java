/*
 * Wraps one ExamDetailData under data. toString nests that object's own text, or prints null.
 */
package com.obdedor.xingyikaojiao.entity;

public class ExamDetail {
    ExamDetailData data;

    @Override
    public String toString() {
        return "ExamDetail{" +
                "data=" + data +
                '}';
    }

    public ExamDetailData getData() {
        return data;
    }
}
