/*
 * Lists the report tables of one examination, queried by the three intent extras that
 * ExamineQueryActivity sends. The call is handed to the base class with setRequest and then
 * enqueued. A non-empty result fills dataList and refreshes the adapter; an empty list or a result
 * error shows the empty view. Tapping a row opens ExamineDetailsItemActivity with that table's
 * name and contents.
 */
package com.zalveno.shlyy.home.activity;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.api.ApiService;
import com.zalveno.shlyy.common.activity.RecyclerViewActivity;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.common.utils.ParamsBuilder;
import com.zalveno.shlyy.common.utils.UserViewUtils;
import com.zalveno.shlyy.home.model.ExamineDetails;
import com.zalveno.shlyy.home.model.ExamineDetailsResult;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.model.HttpResult;

import java.io.Serializable;
import java.util.List;

public class ExamineDetailsActivity extends RecyclerViewActivity<ExamineDetails> {

    @Override
    protected String getTitleText() {
        return getString(R.string.examined_title);
    }

    /**
     * The item layout must contain R.id.simple_text; only the table name is shown for each row.
     */
    @Override
    protected void convertItem(BaseViewHolder helper, ExamineDetails item) {
        //内容
        helper.setText(R.id.simple_text, item.getTableName());
    }

    @Override
    protected void onAdapterReady() {
        super.onAdapterReady();
    }

    @Override
    protected void initData2() {
        // The extras map to request params: "key_1" → id (card number), "key_2" → date, "key_3" →
        // branch (hospital value as text, such as "3").
        ParamsBuilder builder = ParamsBuilder.create();
        builder.addParam("id", getIntent().getStringExtra("key_1"));
        builder.addParam("date", getIntent().getStringExtra("key_2"));
        builder.addParam("branch", getIntent().getStringExtra("key_3"));

        ApiCall<ExamineDetailsResult> request = ServiceFactory.getService(ApiService.class).getExamineList(builder.getParams());
        setRequest(request);
        request.enqueue(new NetworkCallback<ExamineDetailsResult>(this) {
            @Override
            public void onSuccess(ExamineDetailsResult data) {
                List<ExamineDetails> examineDetails = data.getList();
                // A null list and an empty list are treated the same way, as no records.
                if (examineDetails != null && examineDetails.size() > 0) {
                    // Rows are appended, not replaced, so dataList grows if this callback runs
                    // more than once.
                    dataList.addAll(examineDetails);
                    adapter.notifyDataSetChanged();
                } else {
                    UserViewUtils.bindEmptyView(ExamineDetailsActivity.this, recyclerView, adapter);
                }
            }

            @Override
            public void onResultError(HttpResult result) {
                //无记录
                UserViewUtils.bindEmptyView(ExamineDetailsActivity.this, recyclerView, adapter);
            }
        });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The content list must really be Serializable at runtime. Otherwise the cast throws
        // ClassCastException when the row is tapped.
        startActivity(new Intent(this, ExamineDetailsItemActivity.class)
                .putExtra("key_1", dataList.get(position).getTableName())
                .putExtra("key_2", (Serializable) dataList.get(position).getContent()));
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.simple_list_item2;
    }
}
