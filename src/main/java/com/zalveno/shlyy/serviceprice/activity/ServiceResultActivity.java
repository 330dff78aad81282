/*
 * Results screen for a service price search. It reads the ServiceType from key_2 and the typed
 * name from key_1 and sends both in a request through a client with 15-second timeouts. Each
 * returned row is a list of strings; its index 1 appears as the title and index 3 as the price.
 * Tapping a row passes the whole row to ServiceDetailActivity, which labels the same positions.
 */
package com.zalveno.shlyy.serviceprice.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.api.MedicineService;
import com.zalveno.shlyy.common.activity.RecyclerViewActivity;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.common.utils.UserViewUtils;
import com.zalveno.shlyy.serviceprice.model.ServiceType;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.exception.TxException;
import com.soltebex.txutils.network.model.HttpResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class ServiceResultActivity extends RecyclerViewActivity<List<String>> {


    @Override
    protected void onAdapterReady() {
        super.onAdapterReady();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast succeeds only if the row's concrete list class is Serializable; otherwise it
        // throws ClassCastException.
        startActivity(new Intent(this, ServiceDetailActivity.class).putExtra("key_1", (Serializable) dataList.get(position)));
    }

    @Override
    protected void initData2() {
        // A missing key_2 leaves this null, and the getMtId call below then throws.
        ServiceType serviceType = (ServiceType) getIntent().getSerializableExtra("key_2");
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("hospital", "1010");
        requestMap.put("app_type", "patient");
        requestMap.put("act", "search");
        requestMap.put("mtid", serviceType.getMtId());
        // TextUtils.isEmpty treats both null and "" as empty, and either sends mtid alone.
        if (!TextUtils.isEmpty(serviceType.getMtIds())) {
            // Joins with the literal three characters quote, underscore, quote. For mtId "12" and
            // mtIds "34", the value is 12'_'34.
            requestMap.put("mtids", serviceType.getMtId() + "'_'" + serviceType.getMtIds());
        } else {
            requestMap.put("mtids", serviceType.getMtId());
        }
        requestMap.put("ServiceName", getIntent().getStringExtra("key_1"));

        // 15 秒超时的客户端
        ApiCall<List<List<String>>> call = ServiceFactory.getServiceForClient(MedicineService.class,
                new OkHttpClient().newBuilder()
                        .connectTimeout(15L, TimeUnit.SECONDS)
                        .readTimeout(15L, TimeUnit.SECONDS)
                        .writeTimeout(15L, TimeUnit.SECONDS)
                        .build()).getServiceTypes(requestMap);
        // The call goes to the base class before it is enqueued.
        setRequest(call);
        call.enqueue(new NetworkCallback<List<List<String>>>(this) {
            @Override
            public void onResultError(HttpResult result) {
            }

            @Override
            public void onSuccess(List<List<String>> httpResult) {
                if (httpResult != null && httpResult.size() > 0) {
                    // Appends to dataList without clearing it first, so rows already present are
                    // kept.
                    dataList.addAll(httpResult);
                } else {
                    UserViewUtils.bindEmptyView(ServiceResultActivity.this, recyclerView, adapter);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(TxException ex) {
                super.onError(ex);
                // Runs after the base handling, so a network failure also shows the empty view.
                UserViewUtils.bindEmptyView(ServiceResultActivity.this, recyclerView, adapter);
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "查询结果";
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.line_two_item;
    }

    @Override
    protected void convertItem(BaseViewHolder holder, List<String> item) {
        // Short rows are tolerated: with fewer than two entries no title is set, and with fewer
        // than four no price is set.
        if (item.size() >= 2) {
            holder.setText(R.id.line_title, item.get(1));
        }
        if (item.size() >= 4) {
            holder.setText(R.id.line_content, "价格(元):" + item.get(3));
        }
    }
}
