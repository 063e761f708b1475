/*
 * Receives Baidu location fixes and stores the first fix that has a city in MainActivity's static
 * state. On such a fix it replaces MainActivity.location with the province, city and district and
 * serializes it to the private file "position". It then stops the shared location client and
 * clears it, so no more fixes arrive. A fix without a city leaves the client running and puts a
 * fixed fallback city and district into the existing location.
 */
package com.obdedor.xingyikaojiao.tool;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.obdedor.xingyikaojiao.MainActivity;
import com.obdedor.xingyikaojiao.entity.Location;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class MyLocationListener extends BDAbstractLocationListener {
    @Override
    public void onReceiveLocation(BDLocation location) {
        //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
        Log.d(TAG, "onReceiveLocation: "+location.getLocType());
        if (location != null) {
            if (location.getCity() != null) {
                String province = location.getProvince();
                String city = location.getCity();
                String district = location.getDistrict();
                MainActivity.location = new Location();
                MainActivity.location.setProvince(province);
                MainActivity.location.setCity(city);
                MainActivity.location.setDistrict(district);
                // 保存当前位置信息
                try {
                    FileOutputStream fos = MainActivity.activity.openFileOutput("position", Context.MODE_PRIVATE);
                    // writeObject needs Location to be Serializable; if it fails, the resulting
                    // IOException is only printed, and the client is still stopped below.
                    ObjectOutputStream oos = new ObjectOutputStream(fos);
                    oos.writeObject(MainActivity.location);
                    oos.flush();
                    fos.flush();
                    oos.close();
                    fos.close();
                    Log.d(TAG, "Wheather " + MainActivity.location.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // After this, MainActivity.locationClient is null, and any code that reads it
                // later must handle that.
                MainActivity.locationClient.stop();
                MainActivity.locationClient = null;
            }else {
                MainActivity.location.setCity("秦皇岛");
                MainActivity.location.setDistrict("海港区");
            }

        }
    }

    @Override
    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
        super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
        Log.d(TAG, "onLocDiagnosticMessage: " + diagnosticMessage + locType + " " + diagnosticType);
    }
}
