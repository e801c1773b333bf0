// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationClient. There is no GPS or
// network locator here: each startLocation() reports, on the main thread, the position the system
// properties give — location.lat, location.lon, location.address, location.citycode (default: central
// Chengdu) — or, when location.error is set to a non-zero code, a failed report with that code.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onLocationChanged(read());
            }
        });
    }

    /** Ends the client: a report still on its way is not delivered. */
    public void onDestroy() {
        listener = null;
    }

    private AMapLocation read() {
        int error = Integer.parseInt(System.getProperty("location.error", "0"));
        if (error != 0) return new AMapLocation(error, 0, 0, "", "");
        return new AMapLocation(0,
                Double.parseDouble(System.getProperty("location.lat", "30.6586")),
                Double.parseDouble(System.getProperty("location.lon", "104.0647")),
                option.isNeedAddress() ? System.getProperty("location.address", "四川省成都市青羊区人民中路一段") : "",
                System.getProperty("location.citycode", "028"));
    }
}
