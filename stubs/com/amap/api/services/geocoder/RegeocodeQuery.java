// Stand-in for the AMap search SDK's RegeocodeQuery (com.amap.api.services.geocoder), written for this
// project from its call sites: only the members the app calls.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** A point to find the address of, the search radius (metres) and the coordinate system ("autonavi" or "gps"). */
public class RegeocodeQuery {

    final LatLonPoint point;
    final float radius;
    final String latLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }
}
