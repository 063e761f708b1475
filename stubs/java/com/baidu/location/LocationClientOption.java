// Stand-in for the Baidu location SDK's LocationClientOption (location device, not served): whether an address is wanted.
package com.baidu.location;

public class LocationClientOption {
    boolean isNeedAddress;

    public void setIsNeedAddress(boolean need) {
        isNeedAddress = need;
    }
}
