// Stand-in for the AMap SDK (com.amap.api), a map/location/route SDK no registry serves:
// a position for the search services, latitude first.
package com.amap.api.services.core;

public class LatLonPoint {

    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public LatLonPoint copy() {
        return new LatLonPoint(latitude, longitude);
    }
}
