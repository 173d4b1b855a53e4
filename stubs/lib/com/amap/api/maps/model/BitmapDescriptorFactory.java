// Stand-in for the AMap SDK (com.amap.api), a map/location/route SDK no registry serves:
// makes marker icons: a default marker of a hue, or one from a drawable.
package com.amap.api.maps.model;

import android.graphics.Color;

public final class BitmapDescriptorFactory {
    public static final float HUE_AZURE = 210.0F;

    private BitmapDescriptorFactory() {
    }

    /** A default marker in the given hue (0..360). */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(Color.HSVToColor(new float[]{hue, 1f, 1f}));
    }

    /** An icon from a drawable resource; drawn as a dark blue dot. */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(Color.rgb(32, 64, 160));
    }
}
