package com.zalveno.shlyy.api;

import com.zalveno.shlyy.communicate.model.CommunicateDeatilsResult;
import com.zalveno.shlyy.communicate.model.CommunicationResult;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.model.HttpResult;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ApiService {


    @POST("quest/{path}")
    ApiCall<CommunicateDeatilsResult> getQuestDetails(@Path("path") String path, @QueryMap Map<String, String> params);

    @POST("quest/quests")
    public ApiCall<CommunicationResult> getQuestList(@QueryMap Map<String, String> params);

    @POST("quest/create")
    ApiCall<HttpResult<String>> createQuest(@QueryMap Map<String, String> params);

    @POST("quest/my")
    ApiCall<CommunicationResult> getMyQuests(@QueryMap Map<String, String> params);

}
