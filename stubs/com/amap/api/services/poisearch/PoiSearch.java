// Stand-in for the AMap search SDK's PoiSearch (com.amap.api.services.poisearch), written for this project
// from its call sites: only the members the app calls. It sends the query over HTTP (okhttp) to the place
// service named below and reads the JSON answer with Gson.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapServiceClient;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.Map;

/**
 * POI (place) search by keyword, optionally around a centre. searchPOIAsyn sends one GET to
 * {@link AMapServiceClient} (base url http://restapi.amap.example/v3/ by default) and hands the
 * answer to onPoiSearched on the main thread, with code 1000 on success (see AMapServiceClient for
 * the error codes and the "errcode" field).
 * <pre>
 * With a bound: GET place/around?keywords=K&amp;types=T&amp;city=C&amp;location=LNG,LAT&amp;radius=METRES&amp;sortrule=distance|weight&amp;page=N&amp;offset=SIZE
 * Without:      GET place/text?keywords=K&amp;types=T&amp;city=C&amp;page=N&amp;offset=SIZE
 *   -> PoiResult {"pois":[{"title":"..","snippet":"address","latLonPoint":{"latitude":..,"longitude":..}}, ..],
 *                 "suggestionCitys":[{"cityName":"..","suggestionNum":3}]}
 * </pre>
 * page counts from 0 as the query's page number does.
 */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int errorCode);

        void onPoiItemSearched(PoiItem item, int errorCode);
    }

    /** What to search: keyword, type and city, and which page of how many items. */
    public static class Query {
        private final String query;
        private final String ctgr;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 0;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.ctgr = ctgr;
            this.city = city;
        }

        public void setPageSize(int size) {
            this.pageSize = size;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** A circle to search in. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;
        private final boolean isDistanceSort;

        /** @param isDistanceSort true to sort the results by distance from the centre */
        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.isDistanceSort = isDistanceSort;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final Query searched = query;
        Map<String, String> params = AMapServiceClient.params();
        params.put("keywords", searched.query);
        params.put("types", searched.ctgr);
        params.put("city", searched.city);
        String path = "place/text";
        if (bound != null) {
            path = "place/around";
            params.put("location", AMapServiceClient.lngLat(bound.center));
            params.put("radius", String.valueOf(bound.radiusInMeters));
            params.put("sortrule", bound.isDistanceSort ? "distance" : "weight");
        }
        params.put("page", String.valueOf(searched.pageNum));
        params.put("offset", String.valueOf(searched.pageSize));
        AMapServiceClient.get(path, params, PoiResult.class, new AMapServiceClient.ResultCallback<PoiResult>() {
            @Override
            public void onResult(PoiResult result, int code) {
                if (result != null) {
                    result.setQuery(searched);
                }
                if (listener != null) {
                    listener.onPoiSearched(result, code);
                }
            }
        });
    }
}
