/*
 * Wraps a list of AdminConsumRecordData records under data, with a getter only.
 */
package com.obdedor.xingyikaojiao.entity;

import java.util.List;

public class AdminConsumRecord {
    List<AdminConsumRecordData> data;

    public List<AdminConsumRecordData> getData() {
        return data;
    }
}
