/*
 * Wraps a list of ListData under data; it is the list form of ZhuanList.
 */
package com.obdedor.xingyikaojiao.entity.zhuanlist;

import java.util.List;

public class ZhuanLists {
    List<ListData> data;

    public List<ListData> getData() {
        return data;
    }
}
