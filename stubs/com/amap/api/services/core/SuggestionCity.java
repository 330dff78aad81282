// Stand-in for the AMap search SDK's SuggestionCity (com.amap.api.services.core), written for this project
// from its call sites.
package com.amap.api.services.core;

/**
 * A city where a POI search that found nothing here would find results.
 * JSON: {"cityName": "..."}.
 */
public class SuggestionCity {

    private String cityName;

    public String getCityName() {
        return cityName;
    }

}
