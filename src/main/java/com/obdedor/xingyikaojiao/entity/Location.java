/*
 * Serializable province, city and district triple that is filled through setters. province can be
 * set but has no getter, so only toString shows it, as Location{province='…', city='…',
 * district='…'}.
 */
package com.obdedor.xingyikaojiao.entity;

import java.io.Serializable;

public class Location implements Serializable {
    String province;
    String city;
    String district;

    @Override
    public String toString() {
        return "Location{" +
                "province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                '}';
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
