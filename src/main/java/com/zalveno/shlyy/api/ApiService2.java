package com.zalveno.shlyy.api;

import com.zalveno.shlyy.examination.model.AnswerFirst;
import com.zalveno.shlyy.examination.model.ExamDeptResult;
import com.zalveno.shlyy.examination.model.ExamHistoryResult;
import com.zalveno.shlyy.examination.model.MonthExaminationResult;
import com.soltebex.txutils.network.ApiCall;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiService2 {

    @POST("exam/depts")
    ApiCall<ExamDeptResult> getExamDepts();

    @POST("exam/query")
    ApiCall<ExamHistoryResult> queryExamHistory(@QueryMap Map<String, String> params);

    @POST("exam/begin")
    ApiCall<AnswerFirst> beginExam(@QueryMap Map<String, String> params);


    @POST("http://api.service.example:18088/section/1010/exam/list.jsp")
    ApiCall<MonthExaminationResult> getMonthExamList(@QueryMap Map<String, String> params);

    @POST("http://api.service.example:18088/section/1010/exam/begin.jsp")
    ApiCall<AnswerFirst> beginExamWeb(@QueryMap Map<String, String> params);

    @POST("http://api.service.example:18088/section/1010/exam/query.jsp")
    ApiCall<ExamHistoryResult> queryExamHistoryWeb(@QueryMap Map<String, String> params);

}
