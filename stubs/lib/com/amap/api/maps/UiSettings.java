// Stand-in for the AMap SDK (com.amap.api), a map/location/route SDK no registry serves:
// which controls the map shows (zoom buttons, compass, my-location button).
package com.amap.api.maps;

public final class UiSettings {

    private final MapView mapView;
    private boolean zoomControlsEnabled = true;
    private boolean compassEnabled = false;
    private boolean myLocationButtonEnabled = false;

    UiSettings(MapView mapView) {
        this.mapView = mapView;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        mapView.invalidate();
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
        mapView.invalidate();
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
        mapView.invalidate();
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}
