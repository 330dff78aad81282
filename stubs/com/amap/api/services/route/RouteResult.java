// Stand-in for the AMap search SDK's RouteResult (com.amap.api.services.route), written for this project from its
// call sites (the app and the served map2d overlays): only the members they call.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

/**
 * What every route result has: its start and end. JSON: {"startPos": LatLonPoint,
 * "targetPos": LatLonPoint}; when the answer leaves them out they are the query's start and end.
 */
public class RouteResult {

    private LatLonPoint startPos;
    private LatLonPoint targetPos;

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }

    void fillEnds(RouteSearch.FromAndTo fromAndTo) {
        if (startPos == null) {
            startPos = fromAndTo.getFrom();
        }
        if (targetPos == null) {
            targetPos = fromAndTo.getTo();
        }
    }
}
