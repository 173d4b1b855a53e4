/*
 * Puts a walking route on an AMap map and takes it off again. The constructor only stores the map
 * and path and converts the endpoints; nothing appears until addToMap. That method builds one
 * point list (start, every step's polyline points, end) for a single line, adds a marker at each
 * step's first point, and adds the start and end markers, recording everything in three lists.
 * removeFromMap and setNodeIconVisibility act only on those lists, and zoomToSpan reads the line's
 * points, so they have an effect only after addToMap.
 */
package com.example.equipment.zyprotection.map.route;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.map.util.AMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a walking path on the map: a line through its steps, a start and an end marker, and a
 * marker at the start of each step (the node icons) with the step's instruction.
 */
public class WalkRouteOverlay {

    private AMap mAMap;
    private WalkPath walkPath;
    private LatLng startPoint;
    private LatLng endPoint;
    /**
     * Read when addToMap creates the step markers, so a value set earlier also applies to markers
     * created later.
     */
    private boolean nodeIconVisible = true;

    /**
     * Owned by this overlay; removeFromMap empties them. A second addToMap without removeFromMap
     * adds a second copy of every marker and line.
     */
    private List<Marker> stationMarkers = new ArrayList<>();
    private List<Marker> endMarkers = new ArrayList<>();
    private List<Polyline> allPolyLines = new ArrayList<>();

    /**
     * The endpoints are converted once here, so the start and end markers and the line use exactly
     * these two positions.
     */
    public WalkRouteOverlay(Context context, AMap amap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        this.mAMap = amap;
        this.walkPath = path;
        this.startPoint = AMapUtil.convertToLatLng(start);
        this.endPoint = AMapUtil.convertToLatLng(end);
    }

    /**
     * The colour of the path's line.
     */
    public int getWalkColor() {
        return Color.parseColor("#6db74d");
    }

    /**
     * The line through the start, every step's points and the end, then the markers.
     */
    public void addToMap() {
        // Worked example: start S, steps with points [a, b] and [c], end E give the single line S,
        // a, b, c, E.
        List<LatLng> points = new ArrayList<>();
        points.add(startPoint);
        List<WalkStep> steps = walkPath.getSteps();
        if (steps != null) {
            for (WalkStep step : steps) {
                List<LatLonPoint> polyline = step.getPolyline();
                // A step with a null or empty polyline adds neither points nor a marker, and the
                // line runs straight across it.
                if (polyline == null || polyline.isEmpty()) {
                    continue;
                }
                LatLng stepStart = AMapUtil.convertToLatLng(polyline.get(0));
                // Anchored at the icon's centre, so the marker sits on the step's first point
                // rather than above it.
                stationMarkers.add(mAMap.addMarker(new MarkerOptions()
                        .position(stepStart)
                        .title("方向:" + step.getAction() + "\n道路:" + step.getRoad())
                        .snippet(step.getInstruction())
                        .visible(nodeIconVisible)
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))));
                for (LatLonPoint point : polyline) {
                    points.add(AMapUtil.convertToLatLng(point));
                }
            }
        }
        points.add(endPoint);
        // One polyline for the whole route, so allPolyLines holds at most one line per addToMap
        // call.
        allPolyLines.add(mAMap.addPolyline(new PolylineOptions()
                .addAll(points)
                .color(getWalkColor())
                .width(18f)));

        endMarkers.add(mAMap.addMarker(new MarkerOptions()
                .position(startPoint)
                .title("起点")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start))));
        endMarkers.add(mAMap.addMarker(new MarkerOptions()
                .position(endPoint)
                .title("终点")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end))));
    }

    /**
     * Takes off the map what addToMap put on it.
     */
    public void removeFromMap() {
        for (Marker marker : stationMarkers) {
            marker.remove();
        }
        for (Marker marker : endMarkers) {
            marker.remove();
        }
        for (Polyline line : allPolyLines) {
            line.remove();
        }
        // The lists are emptied after removal, so a second removeFromMap does nothing, and a later
        // addToMap starts from an empty overlay.
        stationMarkers.clear();
        endMarkers.clear();
        allPolyLines.clear();
    }

    /**
     * Moves the camera so that the whole path fits on the map.
     */
    public void zoomToSpan() {
        // Start and end are always included, so before addToMap the camera fits only those two
        // points.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(startPoint);
        builder.include(endPoint);
        for (Polyline line : allPolyLines) {
            for (LatLng point : line.getPoints()) {
                builder.include(point);
            }
        }
        // The 100 is the padding in pixels kept between the bounds and the map's edges.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    /**
     * Shows or hides the step markers.
     */
    public void setNodeIconVisibility(boolean visible) {
        // The flag is stored as well, so step markers created later by addToMap follow the same
        // setting.
        nodeIconVisible = visible;
        for (Marker marker : stationMarkers) {
            marker.setVisible(visible);
        }
    }
}
