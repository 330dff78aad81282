// Stand-in for the AMap search SDK's SuggestionCity (com.amap.api.services.core), written for this project
// from its call sites.
package com.amap.api.services.core;

/**
 * A city where a POI search that found nothing here would find results. The app only takes the
 * list (PoiResult.getSearchSuggestionCitys) and reads no member of it.
 */
public class SuggestionCity {
}
