// Stand-in for the AMap search SDK's PoiItem (com.amap.api.services.core), written for this project from its
// call sites: only the members the app calls.
package com.amap.api.services.core;

/**
 * A place found by a POI search.
 * JSON: {"title": "...", "snippet": "address", "latLonPoint": {"latitude": .., "longitude": ..}}.
 */
public class PoiItem {

    private String title;
    private String snippet;
    private LatLonPoint latLonPoint;

    public PoiItem(LatLonPoint latLonPoint, String title, String snippet) {
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    /** The address. */
    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
