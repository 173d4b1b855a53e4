// Stand-in for the AMap SDK (com.amap.api), a map/location/route SDK no registry serves:
// a source of the "my location" dot; the map activates it when my-location is enabled.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
