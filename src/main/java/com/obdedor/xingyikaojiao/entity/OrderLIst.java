/*
 * Serializable wrapper of OrderListData entries under data, with a getter only.
 */
package com.obdedor.xingyikaojiao.entity;

import java.io.Serializable;
import java.util.List;

public class OrderLIst implements Serializable {
    List<OrderListData> data;

    public List<OrderListData> getData() {
        return data;
    }
}
