// Stand-in for the AMap SDK (com.amap.api), a map/location/route SDK no registry serves:
// a marker's icon. The stand-in map draws markers as dots, so an icon is the dot's colour
// (a default marker's hue, or a fixed colour for an icon made from a drawable).
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    private final int color;

    BitmapDescriptor(int color) {
        this.color = color;
    }

    /** The colour of the dot drawn for this icon. */
    public int getColor() {
        return color;
    }
}
