// Stand-in for the AMap SDK (com.amap.api), a map/location/route SDK no registry serves:
// the route service. A walking query is answered on the main thread with one path straight from the
// start to the target: its great-circle length (haversine, metres) and a walking time at 1.2 m/s,
// as one step. A query without both points gets AMap's invalid-parameter code.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Answers each walking query on the device with one straight segment from start to target and
 * instruction text it builds itself, whereas AMap's online route service returns paths that follow
 * the streets, usually in several steps.
 */
public class RouteSearch {

    private static final double EARTH_RADIUS = 6371000.0;
    private static final double WALK_SPEED = 1.2;
    private static final String[] ORIENTATIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {

        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class WalkRouteQuery {

        private final FromAndTo fromAndTo;
        private final int mode;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (query == null || query.getFromAndTo() == null || query.getFromAndTo().getFrom() == null
                        || query.getFromAndTo().getTo() == null) {
                    listener.onWalkRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    return;
                }
                listener.onWalkRouteSearched(walk(query), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static WalkRouteResult walk(WalkRouteQuery query) {
        LatLonPoint from = query.getFromAndTo().getFrom();
        LatLonPoint to = query.getFromAndTo().getTo();
        float distance = (float) haversine(from, to);
        long duration = Math.round(distance / WALK_SPEED);
        String orientation = ORIENTATIONS[(int) Math.round(bearing(from, to) / 45.0) % 8];
        // Road and action stay empty here, whereas AMap fills in each step's road name and turn.
        WalkStep step = new WalkStep(new ArrayList<>(Arrays.asList(from.copy(), to.copy())),
                "向" + orientation + "步行" + Math.round(distance) + "米", "", "");
        List<WalkStep> steps = new ArrayList<>();
        steps.add(step);
        List<WalkPath> paths = new ArrayList<>();
        paths.add(new WalkPath(distance, duration, steps));
        return new WalkRouteResult(paths, from.copy(), to.copy());
    }

    /** Great-circle distance in metres. */
    private static double haversine(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    /** Initial compass bearing from a to b, 0..360 degrees. */
    private static double bearing(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        return (Math.toDegrees(Math.atan2(y, x)) + 360.0) % 360.0;
    }
}
