// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocation: one position report
// (error code 0 = a usable fix).
package com.amap.api.location;

public class AMapLocation {
    private final int errorCode;
    private final double latitude;
    private final double longitude;
    private final String address;
    private final String cityCode;

    /**
     * Unlike AMap's AMapLocation, built from a provider name and filled by setters, this stub
     * takes every value here.
     */
    public AMapLocation(int errorCode, double latitude, double longitude, String address, String cityCode) {
        this.errorCode = errorCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.cityCode = cityCode;
    }

    public int getErrorCode() {
        return errorCode;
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

    public String getCityCode() {
        return cityCode;
    }
}
