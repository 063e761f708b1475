/*
 * Serializable list of TestReportData under data. toString prints the list, and the list prints
 * each element through that element's toString.
 */
package com.obdedor.xingyikaojiao.entity;

import java.io.Serializable;
import java.util.List;

public class TestReport implements Serializable {
    List<TestReportData> data;

    @Override
    public String toString() {
        return "TestReport{" +
                "data=" + data +
                '}';
    }

    public List<TestReportData> getData() {
        return data;
    }
}
