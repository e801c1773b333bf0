// Stand-in for the AMap map SDK's com.amap.api.maps.model.MarkerOptions: where a new marker goes and its title.
package com.amap.api.maps.model;

public class MarkerOptions {
    /** Kept only: the stand-in map draws no markers. */
    private LatLng position;
    private String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }
}
