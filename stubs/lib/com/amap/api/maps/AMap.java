// Stand-in for the AMap SDK (com.amap.api), a map/location/route SDK no registry serves:
// the map a MapView shows: it keeps the camera, markers, polylines, the my-location dot, the UI settings
// and the listeners; the MapView draws them and turns taps into the listener calls.
package com.amap.api.maps;

import android.location.Location;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView mapView;
    private final UiSettings uiSettings;
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private boolean mapCustomEnable = false;
    private LocationSource locationSource;
    private boolean myLocationEnabled = false;
    Location myLocation;
    Marker infoWindowMarker;
    OnMapClickListener onMapClickListener;
    OnMarkerClickListener onMarkerClickListener;
    OnInfoWindowClickListener onInfoWindowClickListener;
    InfoWindowAdapter infoWindowAdapter;

    private final LocationSource.OnLocationChangedListener myLocationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = location;
                    mapView.invalidate();
                }
            };

    AMap(MapView mapView) {
        this.mapView = mapView;
        this.uiSettings = new UiSettings(mapView);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapCustomEnable(boolean enable) {
        // The flag is stored but never read here, so enabling it changes only a redraw, whereas
        // AMap switches to the custom map style.
        mapCustomEnable = enable;
        mapView.invalidate();
    }

    /** The source is activated while my-location is enabled. */
    public void setLocationSource(LocationSource source) {
        if (locationSource != null && myLocationEnabled) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (locationSource != null && myLocationEnabled) {
            locationSource.activate(myLocationListener);
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(myLocationListener);
            } else {
                locationSource.deactivate();
            }
        }
        if (!enabled) {
            myLocation = null;
        }
        mapView.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        float density = mapView.getResources().getDisplayMetrics().density;
        camera = update.change.apply(camera, mapView.mapWidth(), mapView.mapHeight(), density);
        mapView.invalidate();
    }

    public void animateCamera(CameraUpdate update) {
        // Moves the camera at once with no animation, unlike AMap, which animates the camera
        // change over time.
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        mapView.invalidate();
        return polyline;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        // Returns every added marker, on screen or not, whereas AMap returns only the markers
        // within the visible screen area.
        return new ArrayList<>(markers);
    }

    /** Removes every marker and polyline (the my-location dot stays). */
    public void clear() {
        markers.clear();
        polylines.clear();
        infoWindowMarker = null;
        mapView.invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
        mapView.invalidate();
    }

    // ---- used by Marker and Polyline ----

    /** Shows the info window of this marker (one at a time); null hides it. */
    public void showInfoWindow(Marker marker) {
        infoWindowMarker = marker;
        mapView.invalidate();
    }

    public boolean isInfoWindowShown(Marker marker) {
        return infoWindowMarker == marker;
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
        if (infoWindowMarker == marker) {
            infoWindowMarker = null;
        }
        mapView.invalidate();
    }

    public void removePolyline(Polyline polyline) {
        polylines.remove(polyline);
        mapView.invalidate();
    }

    public void refresh() {
        mapView.invalidate();
    }

    /** Called when the MapView is destroyed: the location source stops. */
    void destroy() {
        if (locationSource != null && myLocationEnabled) {
            locationSource.deactivate();
        }
        myLocationEnabled = false;
        myLocation = null;
    }

    void restoreCamera(CameraPosition position) {
        camera = position;
    }
}
