// Stand-in for the AMap search SDK's BusStep (com.amap.api.services.route), written for this project from its
// call sites (the app and the served map2d overlays): only the members they call.
package com.amap.api.services.route;

import java.util.List;

/**
 * One step of a bus route: a walk, then the bus line(s) to take (several are alternatives), or a
 * train ride. JSON: {"walk": RouteBusWalkItem or null, "busLines": [RouteBusLineItem, ...],
 * "railway": RouteRailwayItem or null}.
 */
public class BusStep {

    private RouteBusWalkItem walk;
    private List<RouteBusLineItem> busLines;
    private RouteRailwayItem railway;

    public RouteBusWalkItem getWalk() {
        return walk;
    }

    /** Never null: an empty list for a step without a bus. */
    public List<RouteBusLineItem> getBusLines() {
        if (busLines == null) {
            busLines = new java.util.ArrayList<>();
        }
        return busLines;
    }

    public RouteRailwayItem getRailway() {
        return railway;
    }
}
