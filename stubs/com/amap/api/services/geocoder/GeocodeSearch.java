// Stand-in for the AMap search SDK's GeocodeSearch (com.amap.api.services.geocoder), written for this project
// from its call sites: only the members the app calls. It sends the query over HTTP (okhttp) to the geocode
// service named below and reads the JSON answer with Gson.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapServiceClient;

import java.util.Map;

/**
 * Reverse geocoding. getFromLocationAsyn sends one GET to {@link AMapServiceClient} (base url
 * http://restapi.amap.example/v3/ by default) and hands the answer to onRegeocodeSearched on the
 * main thread, with code 1000 on success (see AMapServiceClient for the error codes).
 * <pre>
 * GET geocode/regeo?location=LNG,LAT&amp;radius=METRES&amp;coordsys=autonavi|gps
 *   -> RegeocodeResult {"regeocodeAddress":{"formatAddress":"江苏省苏州市姑苏区..."}}
 * </pre>
 */
public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        Map<String, String> params = AMapServiceClient.params();
        params.put("location", AMapServiceClient.lngLat(query.point));
        params.put("radius", String.valueOf((int) query.radius));
        params.put("coordsys", query.latLonType);
        AMapServiceClient.get("geocode/regeo", params, RegeocodeResult.class,
                new AMapServiceClient.ResultCallback<RegeocodeResult>() {
                    @Override
                    public void onResult(RegeocodeResult result, int code) {
                        if (listener != null) {
                            listener.onRegeocodeSearched(result, code);
                        }
                    }
                });
    }
}
