// Stand-in for the AMap SDK (com.amap.api), a map/location/route SDK no registry serves:
// one step of a walking path: its points and instruction.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class WalkStep {

    private final List<LatLonPoint> polyline;
    private final String instruction;
    private final String road;
    private final String action;

    WalkStep(List<LatLonPoint> polyline, String instruction, String road, String action) {
        this.polyline = polyline;
        this.instruction = instruction;
        this.road = road;
        this.action = action;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getRoad() {
        return road;
    }

    public String getAction() {
        return action;
    }
}
