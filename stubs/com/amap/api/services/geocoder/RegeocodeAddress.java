// Stand-in for the AMap search SDK's RegeocodeAddress (com.amap.api.services.geocoder), written for this
// project from its call sites: only the members the app calls.
package com.amap.api.services.geocoder;

/** The address found for a point. JSON: {"formatAddress": "江苏省苏州市..."}. */
public class RegeocodeAddress {

    private String formatAddress;

    public String getFormatAddress() {
        return formatAddress;
    }
}
