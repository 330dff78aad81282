package com.zalveno.shlyy.api;

import com.zalveno.shlyy.home.model.CallNumberResult;
import com.zalveno.shlyy.home.model.DeptDetailResult;
import com.zalveno.shlyy.home.model.DeptResult;
import com.zalveno.shlyy.home.model.DeptsResult;
import com.zalveno.shlyy.home.model.ExamineDetailsResult;
import com.zalveno.shlyy.home.model.ExpertDetailsResult;
import com.zalveno.shlyy.home.model.ExpertResult;
import com.zalveno.shlyy.home.model.NumberSourceResult;
import com.zalveno.shlyy.home.model.PhysicalDetailsResult;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.model.HttpResult;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService3 {

    // 查询院区科室
    @POST("dept/depts")
    public ApiCall<DeptsResult> getDeptsByBranch(@Query("branch") String branch);

    // 查询科室
    @POST("register/depts")
    ApiCall<DeptResult> getRegisterDepts(@QueryMap Map<String, String> params);

    // 查询专家列表
    @POST("register/experts")
    ApiCall<ExpertResult> getRegisterExperts(@QueryMap Map<String, String> params);

    //查询专家详细信息
    @POST("register/show")
    ApiCall<ExpertDetailsResult> getRegisterExpert(@QueryMap Map<String, String> params);

    // 查询号源
    @POST("register/schedule")
    ApiCall<NumberSourceResult> getRegisterSchedule(@QueryMap Map<String, String> params);

    // 创建挂号单
    @POST("register/create")
    ApiCall<HttpResult<String>> createRegister(@QueryMap Map<String, String> params);


    @POST("expert/experts")
    ApiCall<ExpertResult> getExperts(@QueryMap Map<String, String> params);

    @POST("expert/show")
    ApiCall<ExpertDetailsResult> getExpertDetails(@QueryMap Map<String, String> params);

    @POST("dept/show")
    ApiCall<DeptDetailResult> getDeptDetails(@QueryMap Map<String, String> params);

    @POST("physical_check/show")
    ApiCall<PhysicalDetailsResult> getPhysicalCheckDetails(@QueryMap Map<String, String> params);

    @POST("examine/list")
    ApiCall<ExamineDetailsResult> getExamineList(@QueryMap Map<String, String> params);

    @POST("patient/queue")
    ApiCall<CallNumberResult> getPatientQueue(@QueryMap Map<String, String> params);

}
