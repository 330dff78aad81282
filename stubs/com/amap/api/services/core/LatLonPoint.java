// Stand-in for the AMap search SDK's LatLonPoint (com.amap.api.services.core), written for this project from
// its call sites (the app and the served map2d overlays): only the members they call.
package com.amap.api.services.core;

/** A point given by latitude and longitude (degrees). JSON: {"latitude": 31.3, "longitude": 120.6}. */
public class LatLonPoint {

    private double latitude;
    private double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** "longitude,latitude", the form the search service takes in its query strings. */
    String toLngLat() {
        return longitude + "," + latitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
