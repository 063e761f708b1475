/*
 * Serializable list of StudentGet records under data, with a getter only.
 */
package com.obdedor.xingyikaojiao.entity;

import java.io.Serializable;
import java.util.List;

public class StudentGetFull implements Serializable {
    List<StudentGet> data;

    public List<StudentGet> getData() {
        return data;
    }
}
