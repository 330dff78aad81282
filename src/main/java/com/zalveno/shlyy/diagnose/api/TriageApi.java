/*
 * Declares two Retrofit POST endpoints of the triage service. Each sends its parameter map as
 * query strings and returns an ApiCall typed to a symptom or disease result.
 */
package com.zalveno.shlyy.diagnose.api;

import com.zalveno.shlyy.diagnose.model.DiseaseResult;
import com.zalveno.shlyy.diagnose.model.SymptomResult;
import com.soltebex.txutils.network.ApiCall;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface TriageApi {

    @POST("http://api.clinic.example:18088/v2/smart_triage/symptom")
    ApiCall<SymptomResult> fetchSymptoms(@QueryMap Map<String, String> map);

    @POST("http://api.clinic.example:18088/v2/smart_triage/disease")
    ApiCall<DiseaseResult> fetchDiseases(@QueryMap Map<String, String> map);

}
