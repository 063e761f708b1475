/*
 * Wraps a list of AdminCouponRecordData entries under data, with a getter only.
 */
package com.obdedor.xingyikaojiao.entity;

import java.util.List;

public class AdminCouponRecord {
    List<AdminCouponRecordData> data;

    public List<AdminCouponRecordData> getData() {
        return data;
    }
}
