// Stand-in for the AMap map SDK's com.amap.api.maps.MapView: no map renderer or tile service runs here,
// so this is a plain view that shows where the camera points; its AMap keeps the camera. The lifecycle
// calls the screens forward only track the state (created, resumed, destroyed).
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;

import java.util.Locale;

public class MapView extends TextView {
    private final AMap map = new AMap(this);
    private boolean created;
    private boolean resumed;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFE8EEF2);
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        if (savedInstanceState != null && savedInstanceState.containsKey("map.lat")) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(savedInstanceState.getDouble("map.lat"),
                    savedInstanceState.getDouble("map.lon")), savedInstanceState.getFloat("map.zoom")));
        }
    }

    public AMap getMap() {
        return map;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map.getCameraTarget() != null) {
            outState.putDouble("map.lat", map.getCameraTarget().latitude);
            outState.putDouble("map.lon", map.getCameraTarget().longitude);
            outState.putFloat("map.zoom", map.getCameraZoom());
        }
    }

    public void onDestroy() {
        created = false;
        resumed = false;
    }

    public boolean isResumed() {
        return created && resumed;
    }

    void showCamera(LatLng target, float zoom) {
        setText(String.format(Locale.US, "%.5f, %.5f (zoom %.0f)", target.latitude, target.longitude, zoom));
    }
}
