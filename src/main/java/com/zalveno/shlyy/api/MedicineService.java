/*
 * Retrofit interface for drug-price lookups plus two quest calls. Two price endpoints use absolute
 * URLs and ignore the base URL, while the price/ paths are relative. listChineseMedicines is the
 * only GET, and its Cache-Control header sets max-age to 259200 seconds, which is 259200 / 86400 =
 * 3 days, so a caching HTTP client may reuse the response for that long.
 */
package com.zalveno.shlyy.api;

import com.zalveno.shlyy.communicate.model.CommunicateDeatilsResult;
import com.zalveno.shlyy.communicate.model.CommunicationResult;
import com.zalveno.shlyy.medicineprice.model.ChineseMedicine;
import com.zalveno.shlyy.medicineprice.model.Medicine;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.model.HttpResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface MedicineService {

    /**
     * 获取药品价格
     */
    @POST("http://www.medprice.example/androidapi/medic_prices.jsp")
    ApiCall<List<Medicine>> getMedicinePrices(@QueryMap Map<String, String> params);

    /**
     * 查询中草药
     */
    @GET("price/list")
    @Headers({"Cache-Control: public, max-age=259200"})
    ApiCall<HttpResult<List<ChineseMedicine>>> listChineseMedicines(@QueryMap Map<String, String> params);

    /**
     * 搜索中草药
     */
    @POST("price/query")
    ApiCall<HttpResult<List<ChineseMedicine>>> queryChineseMedicines(@QueryMap Map<String, String> params);

    // 查询详情
    @POST("price/detail")
    ApiCall<HttpResult<Medicine>> getMedicineDetail(@QueryMap Map<String, String> params);

    // 获取服务类别列表
    @POST("http://www.medprice.example/androidapi/jqm/ServiceTypeQuery.jsp")
    ApiCall<List<List<String>>> getServiceTypes(@QueryMap Map<String, String> params);

    /**
     * Same quest/my path and result type as ApiService.getMyQuests.
     */
    @POST("quest/my")
    public ApiCall<CommunicationResult> getMyQuestsPrice(@QueryMap Map<String, String> params);

    /**
     * Unlike ApiService.getQuestDetails, which fills a path segment, this posts to the fixed
     * quest/show path and takes everything from the query map.
     */
    @POST("quest/show")
    public ApiCall<CommunicateDeatilsResult> getQuestDetailsPrice(@QueryMap Map<String, String> params);
}
