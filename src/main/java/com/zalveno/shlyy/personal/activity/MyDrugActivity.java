/*
 * Shows a list of drug records fetched from getMyDrugs in the RecyclerView that
 * RecyclerViewActivity provides. initData2 starts the request. getItemLayoutRes names the row
 * layout, and convertItem fills each row from one MyDrug. A non-empty result is appended to the
 * shared dataList and the adapter is refreshed. An empty, null or error result binds the empty
 * view instead.
 */
package com.zalveno.shlyy.personal.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.api.ApiService;
import com.zalveno.shlyy.common.activity.RecyclerViewActivity;
import com.zalveno.shlyy.common.utils.DateHelper;
import com.zalveno.shlyy.common.utils.DividerItemDecoration;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.common.utils.UserViewUtils;
import com.zalveno.shlyy.personal.model.MyDrug;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.model.HttpResult;

import java.util.List;

/**
 * 描述：我的用药 Activity
 */
public class MyDrugActivity extends RecyclerViewActivity<MyDrug> {

    @Override
    protected String getTitleText() {
        return getString(R.string.mydrug_tittle);
    }

    @Override
    protected void convertItem(BaseViewHolder holder, final MyDrug myDrug) {
        holder.setText(R.id.myd_name, myDrug.getMc());
        holder.setText(R.id.myd_use, myDrug.getYpyf());
        holder.setText(R.id.myd_usetype, myDrug.getTj());
        // The dose text joins getYcjl and getYfdw with one space, so values "5" and "mg" show as
        // "5 mg".
        holder.setText(R.id.myd_num, myDrug.getYcjl() + " " + myDrug.getYfdw());
        holder.setText(R.id.myd_date, DateHelper.getInstance().formatDate(myDrug.getRq()));
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Draws a vertical-list divider 4.0F thick in the line_c colour between rows.
        return new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 4.0F, ContextCompat.getColor(this, R.color.line_c));
    }

    @Override
    protected void initData2() {
        ApiCall<HttpResult<List<MyDrug>>> call = ServiceFactory.getService(ApiService.class).getMyDrugs();
        // The call is handed to the base class through setRequest before it is enqueued.
        setRequest(call);
        call.enqueue(new NetworkCallback(this) {
            @Override
            public void onSuccess(Object response) {
                // The callback is untyped, so the response arrives as Object and is cast to
                // HttpResult before the typed handler reads its data.
                onDataLoaded((HttpResult) response);
            }

            public void onDataLoaded(HttpResult<List<MyDrug>> response) {
                List<MyDrug> list = response.getData();
                if (list != null && list.size() > 0) {
                    // Rows are appended to dataList without clearing it first, and only a list
                    // with at least one entry gets here.
                    dataList.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    UserViewUtils.bindEmptyView(MyDrugActivity.this, recyclerView, adapter);
                }
            }

            @Override
            public void onResultError(HttpResult response) {
                UserViewUtils.bindEmptyView(MyDrugActivity.this, recyclerView, adapter);
            }
        });
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.mydrug_item;
    }
}
