// Stand-in for the AMap SDK (com.amap.api), a map/location/route SDK no registry serves:
// receives the location client's results.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
