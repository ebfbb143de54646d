// Stand-in for AMap's AMapLocation (com.amap.api.location, not served; a device): one reported location, or a
// failed one with an error code (then latitude and longitude are 0 and the address is empty).
package com.amap.api.location;

public class AMapLocation {
    /** AMap's code for a location that could not be had (no WiFi, cell or GPS data). */
    public static final int ERROR_CODE_FAILURE_LOCATION = 13;

    private final double latitude;
    private final double longitude;
    private final String address;
    private final int errorCode;
    private final String errorInfo;

    AMapLocation(double latitude, double longitude, String address, int errorCode, String errorInfo) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    /** 0 for a fix, otherwise why there is none. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
