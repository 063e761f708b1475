/*
 * Groups two lists, zhuan of ConsumRecordExpertData and pu of ConsumRecordNormalData. Each list
 * has its own getter and setter, and both are printed by toString.
 */
package com.obdedor.xingyikaojiao.entity;

import java.util.List;

public class ConsumRecordData {

    List<ConsumRecordExpertData> zhuan;
    List<ConsumRecordNormalData> pu;


    public List<ConsumRecordExpertData> getZhuan() {
        return zhuan;
    }

    public void setZhuan(List<ConsumRecordExpertData> zhuan) {
        this.zhuan = zhuan;
    }

    @Override
    public String toString() {
        // A null list prints as null. Otherwise the list's own toString is used, which for
        // standard lists includes each element's toString.
        return "ConsumRecordData{" +
                "zhuan=" + zhuan +
                ", pu=" + pu +
                '}';
    }

    public List<ConsumRecordNormalData> getPu() {
        return pu;
    }

    public void setPu(List<ConsumRecordNormalData> pu) {
        this.pu = pu;
    }

}
