// Stand-in for the AMap map SDK's com.amap.api.maps.model.Marker: a marker kept by the stand-in AMap.
package com.amap.api.maps.model;

public class Marker {
    private final String title;

    public Marker(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
