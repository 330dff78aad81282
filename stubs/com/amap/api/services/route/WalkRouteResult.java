// Stand-in for the AMap search SDK's WalkRouteResult (com.amap.api.services.route), written for this project from its
// call sites (the app and the served map2d overlays): only the members they call.
package com.amap.api.services.route;

import java.util.List;

/** Answer of a walking route search. JSON: {"startPos", "targetPos" (see RouteResult), "paths": [WalkPath, ...]}. */
public class WalkRouteResult extends RouteResult {

    private List<WalkPath> paths;

    public List<WalkPath> getPaths() {
        return paths;
    }
}
