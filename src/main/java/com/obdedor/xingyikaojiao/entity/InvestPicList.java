/*
 * Wraps a list of InvestPicListData entries under data, with a getter only.
 */
package com.obdedor.xingyikaojiao.entity;

import java.util.List;

public class InvestPicList {
    List<InvestPicListData> data;

    public List<InvestPicListData> getData() {
        return data;
    }
}
