/*
 * Wraps a list of ExamTypeData entries under data, with a getter only.
 */
package com.obdedor.xingyikaojiao.entity;

import java.util.List;

public class ExamType {
    List<ExamTypeData> data;

    public List<ExamTypeData> getData() {
        return data;
    }
}
