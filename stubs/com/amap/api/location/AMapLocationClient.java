// Stand-in for AMap's AMapLocationClient (com.amap.api.location, not served; a device): startLocation reports
// once, on the main thread, no fix (an AMapLocation with an error code) unless the system property
// "amap.fix" = "lat,lng[,address]" gives one.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final String FIX_PROPERTY = "amap.fix";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final Runnable report = this::report;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Posts a single report to the main thread, whereas AMap's client by default keeps locating at
     * an interval until stopLocation.
     */
    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    private void report() {
        if (listener != null) {
            listener.onLocationChanged(locate());
        }
    }

    private AMapLocation locate() {
        String fix = System.getProperty(FIX_PROPERTY);
        if (fix != null) {
            String[] parts = fix.split(",", 3);
            try {
                double latitude = Double.parseDouble(parts[0].trim());
                double longitude = Double.parseDouble(parts[1].trim());
                String address = parts.length > 2 && option.isNeedAddress() ? parts[2].trim() : "";
                return new AMapLocation(latitude, longitude, address, 0, "success");
            } catch (RuntimeException badSetting) {
                // not "lat,lng": no fix
            }
        }
        return new AMapLocation(0, 0, "", AMapLocation.ERROR_CODE_FAILURE_LOCATION,
                "定位失败，未获得WIFI列表、基站信息，且GPS当前不可用");
    }
}
