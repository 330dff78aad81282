// Stand-in for the AMap search SDK's DrivePath (com.amap.api.services.route), written for this project from its
// call sites (the app and the served map2d overlays): only the members they call.
package com.amap.api.services.route;

import java.util.List;

/** A driving route. JSON: {"distance": metres, "duration": seconds, "steps": [DriveStep, ...]}. */
public class DrivePath {

    private float distance;
    private long duration;
    private List<DriveStep> steps;

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }
}
