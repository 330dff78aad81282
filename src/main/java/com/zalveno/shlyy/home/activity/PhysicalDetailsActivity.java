/*
 * Shows one physical-check report as a header of summary fields above a list of report sections.
 * onAdapterReady inflates the header and looks up its TextViews. initData2 then requests the
 * details by the check number and date passed under "key_1" and "key_2", appends the sections,
 * attaches the header and fills it from the summary. Tapping a section opens
 * PhysicalDetailsItemActivity with that section's title and its item list.
 */
package com.zalveno.shlyy.home.activity;

import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.api.ApiService;
import com.zalveno.shlyy.common.activity.RecyclerViewActivity;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.common.utils.ParamsBuilder;
import com.zalveno.shlyy.common.utils.UserViewUtils;
import com.zalveno.shlyy.home.model.PhysicalDetailsResult;
import com.zalveno.shlyy.home.model.Report;
import com.zalveno.shlyy.home.model.Summary;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.model.HttpResult;

import java.io.Serializable;

public class PhysicalDetailsActivity extends RecyclerViewActivity<Report> {
    private TextView unitNumberText;
    private TextView unitNameText;
    private TextView checkNumberText;
    private TextView checkDateText;
    private TextView nameText;
    private TextView identityNumberText;
    private TextView summaryText;
    private TextView suggestionText;

    private View headerView;
    /**
     * Kept from the last successful response; it is null when the server sent no summary.
     */
    private Summary summary;

    @Override
    protected String getTitleText() {
        return getString(R.string.physicald_title);
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.physicaldetals_listview_item;
    }

    @Override
    protected void convertItem(BaseViewHolder holder, Report item) {
        holder.setText(R.id.medical_itemtitle, item.getTitle());
    }

    @Override
    protected void onAdapterReady() {
        // Creates the header views here so that the success callback can attach headerView and
        // fill its fields.
        getLayoutRes();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        Intent intent = new Intent(this, PhysicalDetailsItemActivity.class);
        intent.putExtra("key_1", dataList.get(i).getTitle());
        // The item list is cast to Serializable, and PhysicalDetailsItemActivity reads it back
        // under "key_2" as a list of ItemEntity.
        intent.putExtra("key_2", (Serializable) dataList.get(i).getItems());
        startActivity(intent);
    }

    /**
     * Only inflates the header and looks up its views; showSummary sets the text later.
     */
    public void getLayoutRes() {
        // Inflated without a parent, because the adapter adds it as a header on success.
        headerView = LayoutInflater.from(this).inflate(R.layout.physicaldetails_listview_head, null);
        unitNumberText = (TextView) headerView.findViewById(R.id.od_unit_number);
        unitNameText = (TextView) headerView.findViewById(R.id.od_unit_name);
        checkNumberText = (TextView) headerView.findViewById(R.id.od_check_number);
        checkDateText = (TextView) headerView.findViewById(R.id.od_check_date);
        nameText = (TextView) headerView.findViewById(R.id.od_name);
        identityNumberText = (TextView) headerView.findViewById(R.id.od_idenditiy_number);
        summaryText = (TextView) headerView.findViewById(R.id.od_physical_summary);
        suggestionText = (TextView) headerView.findViewById(R.id.od_suggestion);
    }

    @Override
    protected void initData2() {
        ParamsBuilder builder = ParamsBuilder.create();
        builder.addParam("check_number", getIntent().getStringExtra("key_1"));
        builder.addParam("check_date", getIntent().getStringExtra("key_2"));
        ApiCall<PhysicalDetailsResult> call = ServiceFactory.getService(ApiService.class).getPhysicalCheckDetails(builder.getParams());
        setRequest(call);
        call.enqueue(new NetworkCallback<PhysicalDetailsResult>(this) {
            @Override
            public void onSuccess(PhysicalDetailsResult result) {
                summary = result.getSummary();
                // A null report list leaves dataList unchanged, but the header is still attached
                // and the summary is still shown.
                if (result.getReport() != null) dataList.addAll(result.getReport());
                // The header is added only here, so a server error shows the empty view with no
                // header.
                adapter.addHeaderView(headerView);
                showSummary(summary);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResultError(HttpResult result) {
                UserViewUtils.bindEmptyView(PhysicalDetailsActivity.this, recyclerView, adapter);
            }
        });
    }

    public void showSummary(Summary summary) {
        // With no summary, the header keeps its layout's default text.
        if (summary == null) return;
        unitNumberText.setText(summary.getUnit_number());
        unitNameText.setText(summary.getUnit_name());
        checkNumberText.setText(summary.getCheck_number());
        checkDateText.setText(summary.getCheck_date());
        nameText.setText(summary.getName());
        identityNumberText.setText(summary.getIdenditiy_number());
        summaryText.setText(summary.getPhysical_summary());
        // ScrollingMovementMethod lets the summary and the suggestion scroll inside their own
        // TextViews when the text is longer than the view.
        summaryText.setMovementMethod(ScrollingMovementMethod.getInstance());
        suggestionText.setText(summary.getSuggestion());
        suggestionText.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
}
