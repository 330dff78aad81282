// Stand-in for the AMap search SDK's GeocodeResult (com.amap.api.services.geocoder), written for this project.
package com.amap.api.services.geocoder;

/**
 * Answer of a forward geocode (address to point). The app starts none; the type only appears in
 * GeocodeSearch.OnGeocodeSearchListener.
 */
public class GeocodeResult {
}
