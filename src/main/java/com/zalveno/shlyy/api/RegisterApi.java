/*
 * Retrofit interface with one call, which posts the new user's fields as a query map to
 * user/create and gets back an HttpResult wrapping a string.
 */
package com.zalveno.shlyy.api;

import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.model.HttpResult;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 注册api
 */
public interface RegisterApi {
    @POST("user/create")
    ApiCall<HttpResult<String>> createUser(@QueryMap Map<String, String> params);
}
