// Stand-in for the AMap SDK (com.amap.api), a map/location/route SDK no registry serves:
// makes camera changes: zoom, move, a whole position, or fitting a box of positions.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition c, float w, float h, float density) {
                return new CameraPosition(c.target, zoom, c.tilt, c.bearing);
            }
        });
    }

    public static CameraUpdate changeLatLng(final LatLng latLng) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition c, float w, float h, float density) {
                return new CameraPosition(latLng, c.zoom, c.tilt, c.bearing);
            }
        });
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition c, float w, float h, float density) {
                return position;
            }
        });
    }

    /** Centres on the box and takes the largest zoom at which it fits inside the map less the padding. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition c, float w, float h, float density) {
                double size0 = MapProjection.worldSize(0, density);
                double x1 = MapProjection.worldX(bounds.southwest.longitude, size0);
                double x2 = MapProjection.worldX(bounds.northeast.longitude, size0);
                double y1 = MapProjection.worldY(bounds.northeast.latitude, size0);
                double y2 = MapProjection.worldY(bounds.southwest.latitude, size0);
                double fit = Math.min(Math.max(1, w - 2 * padding) / (x2 - x1),
                        Math.max(1, h - 2 * padding) / (y2 - y1));
                float zoom = (float) (Math.log(fit) / Math.log(2));
                LatLng centre = MapProjection.fromWorld((x1 + x2) / 2, (y1 + y2) / 2, size0);
                return new CameraPosition(centre, zoom, c.tilt, c.bearing);
            }
        });
    }
}
