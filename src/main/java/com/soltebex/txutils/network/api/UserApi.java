package com.soltebex.txutils.network.api;

import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.model.HttpResult;
import com.soltebex.txutils.network.model.TokenResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 用户相关接口（相对 TxConfiguration 的 baseUrl）
 */
public interface UserApi {

    // 刷新 token
    @POST("token/refresh")
    ApiCall<TokenResult> refreshToken(@Query("token") String token);

    // 登出
    @POST("token/revoke")
    ApiCall<HttpResult> logout();

    // 更新头像，img 为上传后得到的路径
    @POST("user/avatar")
    ApiCall<HttpResult> updateAvatar(@Query("img") String img);

    // 修改密码
    @POST("user/password")
    ApiCall<HttpResult> changePassword(@Query("old_password") String oldPassword, @Query("password") String password,
                                       @Query("repassword") String repassword);
}
