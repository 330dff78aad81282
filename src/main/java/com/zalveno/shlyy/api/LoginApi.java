/*
 * Single-call Retrofit interface that posts user_name and password as query parameters to
 * user/login and yields a LoginBean.
 */
package com.zalveno.shlyy.api;

import com.zalveno.shlyy.main.model.LoginBean;
import com.soltebex.txutils.network.ApiCall;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {
    @POST("user/login")
    ApiCall<LoginBean> login(@Query("user_name")String user_name, @Query("password")String password);
}
