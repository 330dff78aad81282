/*
 * Lists the diseases linked to one symptom. It reads the symptom id that SymptomActivity passes as
 * the id extra, requests the diseases from the triage service, and shows them through a
 * DiseaseAdapter over a shared list. The success handler relies on the adapter created in
 * initView. An empty, missing or failed result only reveals the error text.
 */
package com.zalveno.shlyy.diagnose.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.diagnose.adapter.DiseaseAdapter;
import com.zalveno.shlyy.diagnose.api.TriageApi;
import com.zalveno.shlyy.diagnose.model.Disease;
import com.zalveno.shlyy.diagnose.model.DiseaseResult;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.network.model.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiseaseActivity extends CancelNetWorkActivity {

    @BindView(R.id.diagnose_list)
    ListView listView;
    @BindView(R.id.diagnose_err)
    TextView errTextView;

    private DiseaseAdapter adapter;
    /**
     * Shared with the adapter by reference; appending here and then calling notifyDataSetChanged
     * is how new rows appear.
     */
    private List<Disease> diseases = new ArrayList<>();


    @Override
    protected String getTitleText() {
        return "疾病";
    }

    @Override
    public void initView() {
        adapter = new DiseaseAdapter(this, diseases);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        // symptom_id carries the id extra as a string; if the extra is absent, the map holds null
        // for it.
        map.put("symptom_id", getIntent().getStringExtra("id"));
        ServiceFactory.getService(TriageApi.class).fetchDiseases(map).enqueue(new NetworkCallback<DiseaseResult>(this) {

            @Override
            public void onSuccess(DiseaseResult result) {
                List<Disease> disease = result.getDisease();
                // A null or empty list is treated like an error, so the user sees the error text
                // rather than a blank list.
                if (disease != null && disease.size() > 0) {
                    diseases.addAll(disease);
                    adapter.notifyDataSetChanged();
                } else {
                    errTextView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResultError(HttpResult result) {
                errTextView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_diagnose_list;
    }

}
