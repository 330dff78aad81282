/*
 * Retrofit service for a multipart POST to file/upload. Name and type go as query parameters, the
 * file goes as one part, and the answer is a TxFileResult wrapped in ApiCall.
 */
package com.soltebex.txutils.network.api;

import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.model.TxFileResult;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 文件上传接口
 */
public interface FileUploadApi {

    @Multipart
    @POST("file/upload")
    ApiCall<TxFileResult> uploadFile(@Query("name") String name, @Query("type") String type, @Part MultipartBody.Part file);
}
