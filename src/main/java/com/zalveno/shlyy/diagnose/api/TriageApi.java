package com.zalveno.shlyy.diagnose.api;

import com.zalveno.shlyy.diagnose.model.DiseaseResult;
import com.zalveno.shlyy.diagnose.model.SymptomResult;
import com.soltebex.txutils.network.ApiCall;

import java.util.Map;

import retrofit2.c.o;
import retrofit2.c.u;

public interface TriageApi {

    /**
     * Both endpoints take their parameters as a flat string map and return a typed ApiCall.
     */
    @o(a = "http://api.clinic.example:18088/v2/smart_triage/symptom")
    ApiCall<SymptomResult> fetchSymptoms(@u Map<String, String> map);

    @o(a = "http://api.clinic.example:18088/v2/smart_triage/disease")
    ApiCall<DiseaseResult> fetchDiseases(@u Map<String, String> map);

}
