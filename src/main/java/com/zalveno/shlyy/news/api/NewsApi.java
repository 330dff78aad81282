/*
 * Declares the two news endpoints. Both are POSTs whose parameters travel as query entries taken
 * from a map, such as the one ParamsBuilder produces in the activities.
 */
package com.zalveno.shlyy.news.api;

import com.zalveno.shlyy.news.model.NewDetailsResult;
import com.zalveno.shlyy.news.model.NewResult;
import com.soltebex.txutils.network.ApiCall;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface NewsApi {

    @POST("news/list")
    ApiCall<NewResult> listNews(@QueryMap Map<String, String> params);

    @POST("news/article")
    ApiCall<NewDetailsResult> getArticle(@QueryMap Map<String, String> params);

}
