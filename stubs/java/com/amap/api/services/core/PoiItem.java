// Stand-in for the AMap search SDK's com.amap.api.services.core.PoiItem: one place found by a POI search
// (title = name, snippet = street address, adName = district).
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final String snippet;
    private final String provinceName;
    private final String cityName;
    private final String adName;
    private final String cityCode;
    private final LatLonPoint point;

    /**
     * AMap's constructor takes an id, point, title and snippet, with setters for the rest; this
     * stub takes all seven values here.
     */
    public PoiItem(String title, String snippet, String provinceName, String cityName, String adName,
                   String cityCode, LatLonPoint point) {
        this.title = title;
        this.snippet = snippet;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.adName = adName;
        this.cityCode = cityCode;
        this.point = point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
