/*
 * Builds a route-planning URI for one of three map apps and opens it with an ACTION_VIEW intent
 * limited to that app's package. Each open method adds the start only when its latitude is
 * non-zero, then the destination, the optional names and the caller's package name, and passes the
 * text to startNavi. The installed checks use the application context from AppContext, so a caller
 * can pick an app that is present before opening it.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import config.AppContext;

/**
 * Hands a navigation to the AMap (高德), Baidu or Tencent map app by its URI scheme. A start of
 * 0.0/0.0 means the phone's current position. Coordinates are GCJ-02, as AMap gives them.
 */
public class MapUtil {

    private static final String PN_GAODE_MAP = "com.autonavi.minimap";
    private static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    private static final String PN_TENCENT_MAP = "com.tencent.map";

    public static boolean isGdMapInstalled() {
        return isInstallPackage(PN_GAODE_MAP);
    }

    public static boolean isBaiduMapInstalled() {
        return isInstallPackage(PN_BAIDU_MAP);
    }

    public static boolean isTencentMapInstalled() {
        return isInstallPackage(PN_TENCENT_MAP);
    }

    /**
     * Asks the package manager (another app's data directory is hidden from this one).
     */
    private static boolean isInstallPackage(String packageName) {
        try {
            // Flags 0 because only the package's existence matters; NameNotFoundException means it
            // is not installed.
            AppContext.instance.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openGaoDeNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        StringBuilder builder = new StringBuilder("amapuri://route/plan?sourceApplication=").append(context.getPackageName());
        // Only the latitude is tested, so a start at latitude 0 with any longitude counts as no
        // start.
        if (slat != 0) {
            builder.append("&slat=").append(slat).append("&slon=").append(slon);
            if (sname != null) {
                // Uri.encode percent-encodes the name so Chinese text or an '&' in it cannot break
                // the query.
                builder.append("&sname=").append(Uri.encode(sname));
            }
        }
        builder.append("&dlat=").append(dlat).append("&dlon=").append(dlon);
        if (dname != null) {
            builder.append("&dname=").append(Uri.encode(dname));
        }
        builder.append("&dev=0&t=0");
        startNavi(context, PN_GAODE_MAP, builder.toString());
    }

    public static void openBaiDuNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        // The coordinate type is named in the URI so Baidu reads the GCJ-02 values the other two
        // apps also receive.
        StringBuilder builder = new StringBuilder("baidumap://map/direction?mode=driving&coord_type=gcj02");
        if (slat != 0) {
            builder.append("&origin=latlng:").append(slat).append(",").append(slon);
            if (sname != null) {
                // Baidu takes the name inside the same parameter, for example
                // origin=latlng:30.1,120.2|name:Home.
                builder.append("|name:").append(Uri.encode(sname));
            }
        }
        builder.append("&destination=latlng:").append(dlat).append(",").append(dlon);
        if (dname != null) {
            builder.append("|name:").append(Uri.encode(dname));
        }
        builder.append("&src=").append(context.getPackageName());
        startNavi(context, PN_BAIDU_MAP, builder.toString());
    }

    public static void openTencentMap(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        StringBuilder builder = new StringBuilder("qqmap://map/routeplan?type=drive");
        if (slat != 0) {
            builder.append("&fromcoord=").append(slat).append(",").append(slon);
            if (sname != null) {
                builder.append("&from=").append(Uri.encode(sname));
            }
        } else {
            // Tencent gets an explicit CurrentLocation when there is no start, where the other two
            // simply leave the start out.
            builder.append("&fromcoord=CurrentLocation");
        }
        builder.append("&tocoord=").append(dlat).append(",").append(dlon);
        if (dname != null) {
            builder.append("&to=").append(Uri.encode(dname));
        }
        builder.append("&referer=").append(context.getPackageName());
        startNavi(context, PN_TENCENT_MAP, builder.toString());
    }

    private static void startNavi(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage sends the URI to that one app only, so no chooser or other handler takes it;
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
