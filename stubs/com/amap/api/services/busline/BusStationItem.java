// Stand-in for the AMap search SDK's BusStationItem (com.amap.api.services.busline), written for this project from its
// call sites (the app and the served map2d overlays): only the members they call.
package com.amap.api.services.busline;

/** A bus stop. JSON: {"busStationName": "..."}. */
public class BusStationItem {

    private String busStationName;

    public String getBusStationName() {
        return busStationName;
    }

}
