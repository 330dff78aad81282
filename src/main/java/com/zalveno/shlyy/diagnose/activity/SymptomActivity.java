/*
 * Shows the symptoms for the body part and gender chosen in DiagnoseActivity and opens
 * DiseaseActivity for the tapped symptom. initData sends the part and gender extras to the triage
 * service. On success the rows are appended to the list the SymptomAdapter holds; on an empty list
 * or an error the error text is shown. The same list backs both the adapter and onItemClick, so
 * positions line up.
 */
package com.zalveno.shlyy.diagnose.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.diagnose.adapter.SymptomAdapter;
import com.zalveno.shlyy.diagnose.api.TriageApi;
import com.zalveno.shlyy.diagnose.model.Symptom;
import com.zalveno.shlyy.diagnose.model.SymptomResult;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.network.model.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SymptomActivity extends CancelNetWorkActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.diagnose_list)
    ListView listView;
    @BindView(R.id.diagnose_err)
    TextView errTextView;

    private SymptomAdapter adapter;
    private List<Symptom> symptoms = new ArrayList<>();

    @Override
    protected String getTitleText() {
        // The title is the part extra followed by the symptom suffix; if the extra were missing,
        // the text null would appear in front.
        return getIntent().getStringExtra("part") + "症状";
    }

    @Override
    public void initView() {
        adapter = new SymptomAdapter(this, symptoms);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("part", getIntent().getStringExtra("part"));
        // gender arrives as 1 or 0 from DiagnoseActivity and is sent as text under sex; 0 is also
        // the default when the extra is missing.
        map.put("sex", String.valueOf(getIntent().getIntExtra("gender", 0)));
        ServiceFactory.getService(TriageApi.class).fetchSymptoms(map).enqueue(new NetworkCallback<SymptomResult>(this) {

            @Override
            public void onSuccess(SymptomResult result) {
                List<Symptom> symptom = result.getSymptom();
                if (symptom != null && symptom.size() > 0) {
                    // Appended into the list the adapter holds, so notifyDataSetChanged alone
                    // refreshes the rows.
                    symptoms.addAll(symptom);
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same list the adapter shows, so the tapped row's symptom id is
        // passed on as the id extra that DiseaseActivity reads.
        startActivity(new Intent(this, DiseaseActivity.class).putExtra("id", symptoms.get(position).getSymptom_id()));
    }
}
