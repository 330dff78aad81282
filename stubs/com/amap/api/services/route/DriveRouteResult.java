// Stand-in for the AMap search SDK's DriveRouteResult (com.amap.api.services.route), written for this project from its
// call sites (the app and the served map2d overlays): only the members they call.
package com.amap.api.services.route;

import java.util.List;

/**
 * Answer of a driving route search. JSON: {"startPos", "targetPos" (see RouteResult),
 * "taxiCost": yuan, "paths": [DrivePath, ...]}.
 */
public class DriveRouteResult extends RouteResult {

    private float taxiCost;
    private List<DrivePath> paths;

    public float getTaxiCost() {
        return taxiCost;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }
}
