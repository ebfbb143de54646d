// Stand-in for AMap's AMapLocationClientOption (com.amap.api.location, not served; a device): the client's
// settings; the stand-in client reports once, whatever they say.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Battery_Saving
    }

    private AMapLocationMode locationMode;
    private boolean onceLocation;
    private boolean needAddress = true;
    private boolean mockEnable;

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public void setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
    }

    boolean isNeedAddress() {
        return needAddress;
    }
}
