/*
 * Wraps a list of AdminUncheckedTeacherData entries under data, with a getter only.
 */
package com.obdedor.xingyikaojiao.entity;

import java.util.List;

public class AdminUncheckedTeacher {
    List<AdminUncheckedTeacherData> data;

    public List<AdminUncheckedTeacherData> getData() {
        return data;
    }
}
