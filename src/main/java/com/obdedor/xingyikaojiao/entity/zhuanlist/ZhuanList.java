/*
 * Wraps one ListData under data; it is the single-entry form of ZhuanLists.
 */
package com.obdedor.xingyikaojiao.entity.zhuanlist;

public class ZhuanList {
    ListData data;

    public ListData getData() {
        return data;
    }
}
