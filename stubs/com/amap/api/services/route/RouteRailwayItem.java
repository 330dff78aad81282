// Stand-in for the AMap search SDK's RouteRailwayItem (com.amap.api.services.route), written for this project from its
// call sites (the app and the served map2d overlays): only the members they call.
package com.amap.api.services.route;

/**
 * A train ride within a bus step. JSON: {"trip": "G7001", "departurestop": RailwayStationItem, "arrivalstop": RailwayStationItem}.
 */
public class RouteRailwayItem {

    private String trip;
    private RailwayStationItem departurestop;
    private RailwayStationItem arrivalstop;

    public String getTrip() {
        return trip;
    }

    public RailwayStationItem getDeparturestop() {
        return departurestop;
    }

    public RailwayStationItem getArrivalstop() {
        return arrivalstop;
    }
}
