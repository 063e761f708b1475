/*
 * Wraps the list of AdminCheckedTeacherData records held under data.
 */
package com.obdedor.xingyikaojiao.entity;

import java.util.List;

public class AdminCheckedTeacher {
    List<AdminCheckedTeacherData> data;

    public List<AdminCheckedTeacherData> getData() {
        return data;
    }
}
