// Stand-in for the Baidu location SDK's LocationClient (location device, not served): start() delivers,
// on the main looper, the location given by the System properties stub.location.province,
// stub.location.city and stub.location.district; nothing is delivered while stub.location.city is unset.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
    private BDAbstractLocationListener listener;
    private LocationClientOption option;
    private volatile boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener l) {
        listener = l;
    }

    public void setLocOption(LocationClientOption o) {
        option = o;
    }

    public void start() {
        started = true;
        String city = System.getProperty("stub.location.city");
        if (city == null) {
            return;
        }
        BDLocation location = new BDLocation();
        location.locType = BDLocation.TypeNetWorkLocation;
        if (option != null && option.isNeedAddress) {
            location.province = System.getProperty("stub.location.province");
            location.city = city;
            location.district = System.getProperty("stub.location.district");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started && listener != null) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }
}
