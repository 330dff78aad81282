// Stand-in for the AMap search SDK's RailwayStationItem (com.amap.api.services.route), written for this project from its
// call sites (the app and the served map2d overlays): only the members they call.
package com.amap.api.services.route;

/** A railway station of a train ride. JSON: {"name": "..."}. */
public class RailwayStationItem {

    private String name;

    public String getName() {
        return name;
    }

}
