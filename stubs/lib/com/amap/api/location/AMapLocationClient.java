// Stand-in for the AMap SDK (com.amap.api), a map/location/route SDK no registry serves:
// the location client reports the device's last known fix from the Android LocationManager
// (GPS, then network, as the option's mode allows) to its listener on the main thread; without a fix,
// permission or with a mock fix it reports AMap's error code instead.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started = false;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation result = locateOnce();
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(result);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        started = true;
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locateOnce() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        Location fix = null;
        int type = 0;
        try {
            if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
                fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                type = AMapLocation.LOCATION_TYPE_GPS;
            }
            if (fix == null && mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
                fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                type = AMapLocation.LOCATION_TYPE_WIFI;
            }
        } catch (SecurityException e) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        }
        if (fix == null) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES);
        }
        if (!option.isMockEnable() && fix.isFromMockProvider()) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_SIMULATION_LOCATION);
        }
        // The result copies only the Android fix and carries no address even though needAddress
        // defaults to true; the AMap client fills the address fields when needAddress is set.
        AMapLocation result = new AMapLocation(fix);
        result.setLocationType(type);
        return result;
    }

    private static AMapLocation failure(int code) {
        AMapLocation result = new AMapLocation("lbs");
        result.setErrorCode(code);
        result.setTime(System.currentTimeMillis());
        return result;
    }
}
