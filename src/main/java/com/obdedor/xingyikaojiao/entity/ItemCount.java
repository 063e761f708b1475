/*
 * Serializable wrapper around one ItemCountData under data. toString nests that object's own text.
 */
package com.obdedor.xingyikaojiao.entity;

import java.io.Serializable;

public class ItemCount implements Serializable {
    ItemCountData data;

    @Override
    public String toString() {
        return "ItemCount{" +
                "data=" + data +
                '}';
    }

    public ItemCountData getData() {
        return data;
    }
}
