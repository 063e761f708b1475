/*
 * Wraps a list of AllSchoolsData entries under data, with a getter only.
 */
package com.obdedor.xingyikaojiao.entity;

import java.util.List;

public class AllSchools {
    List<AllSchoolsData> data;

    public List<AllSchoolsData> getData() {
        return data;
    }
}
