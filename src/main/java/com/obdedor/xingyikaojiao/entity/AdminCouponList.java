/*
 * Wraps a list of AdminCouponListData entries under data, with a getter only.
 */
package com.obdedor.xingyikaojiao.entity;

import java.util.List;

public class AdminCouponList {
    List<AdminCouponListData> data;

    public List<AdminCouponListData> getData() {
        return data;
    }
}
