package com.zalveno.shlyy.api;

import com.zalveno.shlyy.personal.model.AppointMentResult;
import com.zalveno.shlyy.personal.model.ChangeUserInfoResult;
import com.zalveno.shlyy.personal.model.MyDoctorResult;
import com.zalveno.shlyy.personal.model.MyDrug;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.model.HttpResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiService4 {

    @POST("doctor/my")
    ApiCall<MyDoctorResult> getMyDoctors();

    @POST("register/my")
    ApiCall<AppointMentResult> getMyAppointments(@QueryMap Map<String, String> params);

    @POST("drug/query")
    ApiCall<HttpResult<List<MyDrug>>> getMyDrugs();

    @POST("register/cancel")
    ApiCall<HttpResult<String>> cancelAppointment(@QueryMap Map<String, String> params);

    @POST("user/modify")
    ApiCall<ChangeUserInfoResult> modifyUserInfo(@QueryMap Map<String, String> params);

}
