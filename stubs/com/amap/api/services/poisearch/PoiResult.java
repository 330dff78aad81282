// Stand-in for the AMap search SDK's PoiResult (com.amap.api.services.poisearch), written for this project
// from its call sites: only the members the app calls.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of a POI search. JSON: {"pois": [PoiItem, ...], "suggestionCitys": [SuggestionCity, ...]}.
 * getQuery() is the very Query object that was searched.
 */
public class PoiResult {

    private transient PoiSearch.Query query;
    private ArrayList<PoiItem> pois;
    private List<SuggestionCity> suggestionCitys;

    public PoiSearch.Query getQuery() {
        return query;
    }

    void setQuery(PoiSearch.Query query) {
        this.query = query;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    /** Cities with results for the keyword, when this search found nothing. */
    public List<SuggestionCity> getSearchSuggestionCitys() {
        return suggestionCitys;
    }
}
