/*
 * Shows a list of medicine prices fetched from MedicineService, either for one MedicalType
 * category or for a name search. The intent picks the mode: a MedicalType under "key_1" fills the
 * mtid and mtids parameters, and otherwise the "key_2" string is sent as cpm with mtid "-1".
 * Results are appended to the inherited dataList. Each row shows a Medicine's cpm and scs_desc,
 * and a tap opens MedicialDetailActivity for that row.
 */
package com.zalveno.shlyy.medicineprice.activity;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.api.MedicineService;
import com.zalveno.shlyy.common.activity.RecyclerViewActivity;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.common.utils.UserViewUtils;
import com.zalveno.shlyy.medicineprice.model.MedicalType;
import com.zalveno.shlyy.medicineprice.model.Medicine;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.exception.TxException;
import com.soltebex.txutils.network.model.HttpResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MedicialListActivity extends RecyclerViewActivity<Medicine> {

    private MedicalType medicalType;

    /**
     * Binds one line_two_item row, with cpm as the title line and scs_desc as the content line.
     */
    @Override
    protected void convertItem(BaseViewHolder helper, Medicine item) {
        helper.setText(R.id.line_title, item.getCpm())
                .setText(R.id.line_content, item.getScs_desc());
    }

    @Override
    protected void onAdapterReady() {
        super.onAdapterReady();
    }

    /**
     * Passes the whole Medicine under "key_1" and its cpm under "key_2", both taken from dataList
     * at the clicked position.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        startActivity(new Intent(this, MedicialDetailActivity.class)
                .putExtra("key_1", dataList.get(position))
                .putExtra("key_2", dataList.get(position).getCpm()));
    }

    @Override
    protected void initData2() {
        Map<String, String> params = new HashMap<>();
        params.put("hospital", "1010");
        params.put("app_type", "patient");
        // Read here too: getTitleText runs only after initView has already called this method.
        medicalType = (MedicalType) getIntent().getSerializableExtra("key_1");
        // Category mode sends an empty cpm. Search mode sends mtid "-1", empty mtids and the
        // "key_2" string, which is null if that extra is absent.
        if (medicalType != null) {
            params.put("mtid",medicalType.getMtid());
            params.put("mtids",medicalType.getMtids());
            params.put("cpm","");
        } else {
            params.put("mtid", "-1");
            params.put("mtids", "");
            params.put("cpm",getIntent().getStringExtra("key_2"));
        }

        // A new OkHttpClient with 20-second connect, read and write timeouts is built on every
        // call to this method.
        ApiCall<List<Medicine>> call = ServiceFactory
                .getServiceForClient(MedicineService.class,new OkHttpClient()
                        .newBuilder()
                        .connectTimeout(20, TimeUnit.SECONDS)
                        .readTimeout(20, TimeUnit.SECONDS)
                        .writeTimeout(20, TimeUnit.SECONDS)
                        .build())
                .getMedicinePrices(params);


        // The call is handed to the base class with setRequest before it is enqueued.
        setRequest(call);
        call.enqueue(new NetworkCallback<List<Medicine>>(this) {
            @Override
            public void onSuccess(List<Medicine> medicines) {
                // A non-empty result is appended to dataList rather than replacing it. A null or
                // empty result binds the empty view instead, and the adapter is refreshed in both
                // cases.
                if (medicines!=null&&medicines.size()>0){
                    dataList.addAll(medicines);
                }else{
                    UserViewUtils.bindEmptyView(MedicialListActivity.this,recyclerView,adapter);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(TxException ex) {
                // Runs the base callback's error handling first, then shows the empty view for the
                // failed request.
                super.onError(ex);
                UserViewUtils.bindEmptyView(MedicialListActivity.this,recyclerView,adapter);
            }

            // A result error leaves both the list and the empty view as they are.
            @Override
            public void onResultError(HttpResult result) {
            }
        });
    }

    @Override
    protected String getTitleText() {
        // Null (no MedicalType in "key_1") means search mode, titled with a
        // fixed search-results string.
        medicalType= (MedicalType) getIntent().getSerializableExtra("key_1");
        if (medicalType!=null){
            return medicalType.getName();
        }else {
            return "搜索结果";
        }
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.line_two_item;
    }
}
