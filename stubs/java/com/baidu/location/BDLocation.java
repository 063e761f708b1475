// Stand-in for the Baidu location SDK's BDLocation (location device, not served): one located position.
package com.baidu.location;

public class BDLocation {
    public static final int TypeNetWorkLocation = 161;
    int locType;
    String province;
    String city;
    String district;

    public int getLocType() {
        return locType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
