// Stand-in for the AMap search SDK's RegeocodeResult (com.amap.api.services.geocoder), written for this
// project from its call sites: only the members the app calls.
package com.amap.api.services.geocoder;

/** Answer of a reverse geocode. JSON: {"regeocodeAddress": {"formatAddress": "..."}}. */
public class RegeocodeResult {

    private RegeocodeAddress regeocodeAddress;

    public RegeocodeAddress getRegeocodeAddress() {
        return regeocodeAddress;
    }
}
