// Stand-in for the AMap search SDK's RideRouteResult (com.amap.api.services.route), written for this project from its
// call sites (the app and the served map2d overlays): only the members they call.
package com.amap.api.services.route;

/** Answer of a cycling route search (the app starts none; it only appears in the listener). */
public class RideRouteResult extends RouteResult {
}
