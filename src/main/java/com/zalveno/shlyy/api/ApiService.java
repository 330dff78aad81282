/*
 * Retrofit interface for the app's server endpoints. Each one is a POST that returns TxCore's
 * ApiCall wrapper around a typed result model. Relative paths such as quest/quests resolve against
 * the Retrofit base URL. The three exam calls with full URLs ignore that base and go straight to
 * .jsp pages. Most parameters arrive as caller-built maps that @QueryMap turns into query-string
 * pairs even though the method is POST, so every key must match the name the server expects.
 */
package com.zalveno.shlyy.api;

import com.zalveno.shlyy.communicate.model.CommunicateDeatilsResult;
import com.zalveno.shlyy.communicate.model.CommunicationResult;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.model.HttpResult;
import com.zalveno.shlyy.examination.model.AnswerFirst;
import com.zalveno.shlyy.examination.model.ExamDeptResult;
import com.zalveno.shlyy.examination.model.ExamHistoryResult;
import com.zalveno.shlyy.examination.model.MonthExaminationResult;
import com.zalveno.shlyy.home.model.CallNumberResult;
import com.zalveno.shlyy.home.model.DeptDetailResult;
import com.zalveno.shlyy.home.model.DeptResult;
import com.zalveno.shlyy.home.model.DeptsResult;
import com.zalveno.shlyy.home.model.ExamineDetailsResult;
import com.zalveno.shlyy.home.model.ExpertDetailsResult;
import com.zalveno.shlyy.home.model.ExpertResult;
import com.zalveno.shlyy.home.model.NumberSourceResult;
import com.zalveno.shlyy.home.model.PhysicalDetailsResult;
import com.zalveno.shlyy.personal.model.AppointMentResult;
import com.zalveno.shlyy.personal.model.ChangeUserInfoResult;
import com.zalveno.shlyy.personal.model.MyDoctorResult;
import com.zalveno.shlyy.personal.model.MyDrug;

import java.util.Map;
import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Query;

public interface ApiService {


    /**
     * {path} is filled from the path argument, which Retrofit URL-encodes as a single segment, so
     * one method reaches different quest detail routes.
     */
    @POST("quest/{path}")
    ApiCall<CommunicateDeatilsResult> getQuestDetails(@Path("path") String path, @QueryMap Map<String, String> params);

    @POST("quest/quests")
    public ApiCall<CommunicationResult> getQuestList(@QueryMap Map<String, String> params);

    @POST("quest/create")
    ApiCall<HttpResult<String>> createQuest(@QueryMap Map<String, String> params);

    @POST("quest/my")
    ApiCall<CommunicationResult> getMyQuests(@QueryMap Map<String, String> params);

    /**
     * Takes no arguments, so the request carries no query string.
     */
    @POST("exam/depts")
    ApiCall<ExamDeptResult> getExamDepts();

    @POST("exam/query")
    ApiCall<ExamHistoryResult> queryExamHistory(@QueryMap Map<String, String> params);

    @POST("exam/begin")
    ApiCall<AnswerFirst> beginExam(@QueryMap Map<String, String> params);


    /**
     * An absolute URL, so Retrofit sends this call to the jsp page whatever base URL is
     * configured.
     */
    @POST("http://api.service.example:18088/section/1010/exam/list.jsp")
    ApiCall<MonthExaminationResult> getMonthExamList(@QueryMap Map<String, String> params);

    /**
     * Returns the same AnswerFirst model as beginExam but from the jsp endpoint, so callers pick
     * one route or the other.
     */
    @POST("http://api.service.example:18088/section/1010/exam/begin.jsp")
    ApiCall<AnswerFirst> beginExamWeb(@QueryMap Map<String, String> params);

    /**
     * Absolute-URL counterpart of queryExamHistory, with the same ExamHistoryResult model.
     */
    @POST("http://api.service.example:18088/section/1010/exam/query.jsp")
    ApiCall<ExamHistoryResult> queryExamHistoryWeb(@QueryMap Map<String, String> params);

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


    /**
     * Returns the same ExpertResult model as getRegisterExperts but uses the expert/ route instead
     * of register/.
     */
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

    /**
     * Takes no arguments, like getMyDrugs, so nothing identifying the user is sent in the query
     * string.
     */
    @POST("doctor/my")
    ApiCall<MyDoctorResult> getMyDoctors();

    @POST("register/my")
    ApiCall<AppointMentResult> getMyAppointments(@QueryMap Map<String, String> params);

    /**
     * Result is a generic HttpResult holding a MyDrug list rather than a dedicated result class.
     */
    @POST("drug/query")
    ApiCall<HttpResult<List<MyDrug>>> getMyDrugs();

    /**
     * Like the create calls, the reply is only an HttpResult<String>, so success is read from that
     * wrapper.
     */
    @POST("register/cancel")
    ApiCall<HttpResult<String>> cancelAppointment(@QueryMap Map<String, String> params);

    @POST("user/modify")
    ApiCall<ChangeUserInfoResult> modifyUserInfo(@QueryMap Map<String, String> params);


}
