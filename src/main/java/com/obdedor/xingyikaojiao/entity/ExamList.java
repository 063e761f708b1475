/*
 * Wraps a list of ExamListData entries under data, with a getter only.
 */
package com.obdedor.xingyikaojiao.entity;

import java.util.List;

public class ExamList {
    List<ExamListData> data;

    public List<ExamListData> getData() {
        return data;
    }
}
