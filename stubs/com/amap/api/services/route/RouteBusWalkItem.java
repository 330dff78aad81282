// Stand-in for the AMap search SDK's RouteBusWalkItem (com.amap.api.services.route), written for this project from its
// call sites (the app and the served map2d overlays): only the members they call.
package com.amap.api.services.route;

/** The walk of a bus step (to a stop, between lines, from the last stop); JSON as {@link WalkPath}. */
public class RouteBusWalkItem extends WalkPath {
}
