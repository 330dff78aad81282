// Stand-in for the AMap search SDK's RouteBusLineItem (com.amap.api.services.route), written for this project from its
// call sites (the app and the served map2d overlays): only the members they call.
package com.amap.api.services.route;

import com.amap.api.services.busline.BusStationItem;
/**
 * The ride on one bus (or metro) line within a bus step.
 * JSON: {"busLineName": "游1路(...)", "departureBusStation": BusStationItem,
 * "arrivalBusStation": BusStationItem, "passStationNum": 5}.
 */
public class RouteBusLineItem {

    private String busLineName;
    private BusStationItem departureBusStation;
    private BusStationItem arrivalBusStation;
    private int passStationNum;

    public String getBusLineName() {
        return busLineName;
    }

    public BusStationItem getDepartureBusStation() {
        return departureBusStation;
    }

    public BusStationItem getArrivalBusStation() {
        return arrivalBusStation;
    }

    public int getPassStationNum() {
        return passStationNum;
    }

}
