// Stand-in for the AMap search SDK's WalkPath (com.amap.api.services.route), written for this project from its
// call sites (the app and the served map2d overlays): only the members they call.
package com.amap.api.services.route;

import java.util.List;

/** A walking route. JSON: {"distance": metres, "duration": seconds, "steps": [WalkStep, ...]}. */
public class WalkPath {

    private float distance;
    private long duration;
    private List<WalkStep> steps;

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    public List<WalkStep> getSteps() {
        return steps;
    }
}
