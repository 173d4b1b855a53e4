package com.example.equipment.zyprotection.map.util;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

public class AMapUtil {

    /**
     * A search-service position as a map position.
     */
    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * Seconds as "N小时M分钟", "M分钟" or "N秒".
     */
    public static String getFriendlyTime(int second) {
        if (second > 3600) {
            int hour = second / 3600;
            int minute = (second % 3600) / 60;
            return hour + "小时" + minute + "分钟";
        }
        if (second >= 60) {
            int minute = second / 60;
            return minute + "分钟";
        }
        return second + "秒";
    }

    /**
     * Metres as "N米"; over 1 km as kilometres with one decimal ("1.5公里"), over 10 km whole
     * kilometres ("12公里").
     */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter > 10000) {
            int dis = lenMeter / 1000;
            return dis + "公里";
        }
        if (lenMeter > 1000) {
            float dis = (float) lenMeter / 1000;
            return String.format(Locale.CHINA, "%.1f", dis) + "公里";
        }
        return lenMeter + "米";
    }
}
