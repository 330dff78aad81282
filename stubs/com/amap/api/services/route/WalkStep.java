// Stand-in for the AMap search SDK's WalkStep (com.amap.api.services.route), written for this project from its
// call sites (the app and the served map2d overlays): only the members they call.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * One stretch of a walk. JSON: {"instruction": "...", "road": "...", "action": "左转",
 * "polyline": [LatLonPoint, ...]}.
 */
public class WalkStep {

    private String instruction;
    private String road;
    private String action;
    private List<LatLonPoint> polyline;

    public String getInstruction() {
        return instruction;
    }

    public String getRoad() {
        return road;
    }

    public String getAction() {
        return action;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
