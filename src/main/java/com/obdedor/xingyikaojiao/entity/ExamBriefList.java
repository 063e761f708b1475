/*
 * Wraps one ExamBriefListData object under data, not a list.
 */
package com.obdedor.xingyikaojiao.entity;

public class ExamBriefList {
    ExamBriefListData data;

    public ExamBriefListData getData() {
        return data;
    }
}
