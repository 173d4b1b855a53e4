// Stand-in for the AMap SDK (com.amap.api), a map/location/route SDK no registry serves:
// a change of the camera, worked out against the camera and map size when it is applied.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Change {
        CameraPosition apply(CameraPosition current, float widthPx, float heightPx, float density);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
