/*
 * Wraps a list of AdminRewardPayRecordData entries under data, with a getter only.
 */
package com.obdedor.xingyikaojiao.entity;

import java.util.List;

public class AdminRewardPayRecord {
    List<AdminRewardPayRecordData> data;

    public List<AdminRewardPayRecordData> getData() {
        return data;
    }
}
