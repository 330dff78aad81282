// Stand-in for the AMap search SDK's RouteSearch (com.amap.api.services.route), written for this project from
// its call sites: only the members the app calls. It sends each query over HTTP (okhttp) to the route
// service named below and reads the JSON answer with Gson.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapServiceClient;
import com.amap.api.services.core.LatLonPoint;

import java.util.List;
import java.util.Map;

/**
 * Route planning. Each calculate...Asyn sends one GET to {@link AMapServiceClient} (base url
 * http://restapi.amap.example/v3/ by default) and hands the answer to the
 * OnRouteSearchListener on the main thread, with code 1000 on success (see AMapServiceClient for
 * the error codes and the "errcode" field). Points are written "longitude,latitude".
 * <pre>
 * Bus:     GET route/bus?origin=LNG,LAT&amp;destination=LNG,LAT&amp;strategy=MODE&amp;city=CITY[&amp;cityd=CITYD]&amp;nightflag=0|1
 *          -> BusRouteResult  {"startPos":{"latitude":..,"longitude":..},"targetPos":{..},
 *                              "paths":[{"cost":2.0,"distance":5300,"duration":1800,"walkDistance":600,
 *                                        "steps":[{"walk":{"distance":300,"duration":240,"steps":[WalkStep..]},
 *                                                  "busLines":[{"busLineName":"游1路(..)","departureBusStation":
 *                                                     {"busStationName":".."},"arrivalBusStation":{..},
 *                                                     "passStationNum":5}],
 *                                                  "railway":null or {"trip":"G7001","departurestop":{"name":".."},
 *                                                             "arrivalstop":{"name":".."}}}]}]}
 * Driving: GET route/driving?origin=LNG,LAT&amp;destination=LNG,LAT&amp;strategy=MODE[&amp;waypoints=LNG,LAT;LNG,LAT][&amp;avoidroad=ROAD]
 *          -> DriveRouteResult {"startPos":..,"targetPos":..,"taxiCost":30.0,
 *                               "paths":[{"distance":5200,"duration":900,"steps":[{"instruction":"..","road":"..",
 *                                         "action":"左转","polyline":[{..},..]}]}]}
 * Walking: GET route/walking?origin=LNG,LAT&amp;destination=LNG,LAT&amp;strategy=MODE
 *          -> WalkRouteResult  {"startPos":..,"targetPos":..,"paths":[{"distance":..,"duration":..,"steps":[WalkStep..]}]}
 * </pre>
 * startPos/targetPos may be left out; they then are the query's origin and destination.
 */
public class RouteSearch {

    public static final int BusDefault = 0;
    public static final int DrivingDefault = 0;
    public static final int WalkDefault = 0;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    /** Start and end of a route. */
    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final String city;
        private final int nightFlag;
        private String cityd;

        /**
         * @param nightFlag 1 to include night buses, 0 not
         */
        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.city = city;
            this.nightFlag = nightFlag;
        }

        /** The destination city, for routes between cities. */
        public void setCityd(String cityd) {
            this.cityd = cityd;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;
        private final List<List<LatLonPoint>> avoidpolygons;
        private final String avoidRoad;

        /**
         * @param passedByPoints points to pass through, or null
         * @param avoidpolygons  areas to avoid, or null (the stand-in service is not told of them)
         * @param avoidRoad      a road name to avoid, or null/""
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.avoidpolygons = avoidpolygons;
            this.avoidRoad = avoidRoad;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    private static Map<String, String> ends(FromAndTo fromAndTo, int mode) {
        Map<String, String> params = AMapServiceClient.params();
        params.put("origin", AMapServiceClient.lngLat(fromAndTo.getFrom()));
        params.put("destination", AMapServiceClient.lngLat(fromAndTo.getTo()));
        params.put("strategy", String.valueOf(mode));
        return params;
    }

    public void calculateBusRouteAsyn(final BusRouteQuery query) {
        Map<String, String> params = ends(query.fromAndTo, query.mode);
        params.put("city", query.city);
        params.put("cityd", query.cityd);
        params.put("nightflag", String.valueOf(query.nightFlag));
        AMapServiceClient.get("route/bus", params, BusRouteResult.class,
                new AMapServiceClient.ResultCallback<BusRouteResult>() {
                    @Override
                    public void onResult(BusRouteResult result, int code) {
                        if (result != null) {
                            result.fillEnds(query.fromAndTo);
                        }
                        if (listener != null) {
                            listener.onBusRouteSearched(result, code);
                        }
                    }
                });
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        Map<String, String> params = ends(query.fromAndTo, query.mode);
        params.put("waypoints", AMapServiceClient.lngLats(query.passedByPoints));
        if (query.avoidRoad != null && !query.avoidRoad.isEmpty()) {
            params.put("avoidroad", query.avoidRoad);
        }
        AMapServiceClient.get("route/driving", params, DriveRouteResult.class,
                new AMapServiceClient.ResultCallback<DriveRouteResult>() {
                    @Override
                    public void onResult(DriveRouteResult result, int code) {
                        if (result != null) {
                            result.fillEnds(query.fromAndTo);
                        }
                        if (listener != null) {
                            listener.onDriveRouteSearched(result, code);
                        }
                    }
                });
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        Map<String, String> params = ends(query.fromAndTo, query.mode);
        AMapServiceClient.get("route/walking", params, WalkRouteResult.class,
                new AMapServiceClient.ResultCallback<WalkRouteResult>() {
                    @Override
                    public void onResult(WalkRouteResult result, int code) {
                        if (result != null) {
                            result.fillEnds(query.fromAndTo);
                        }
                        if (listener != null) {
                            listener.onWalkRouteSearched(result, code);
                        }
                    }
                });
    }
}
