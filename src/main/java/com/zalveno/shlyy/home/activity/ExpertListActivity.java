/*
 * Lists the experts returned for the id passed under "key_1", and each row shows a name, a title
 * and an avatar. initData2 appends the server's experts to the base class's dataList and refreshes
 * the adapter. It binds an empty view instead when the list is null or empty, or when the server
 * reports an error. Tapping a row opens ExpertDetailActivity with the Expert under "key_1" and
 * moves this intent's "key_3" string to "key_2"; the screen title comes from "key_2".
 */
package com.zalveno.shlyy.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.api.ApiService;
import com.zalveno.shlyy.common.activity.RecyclerViewActivity;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.common.utils.ParamsBuilder;
import com.zalveno.shlyy.common.utils.UserViewUtils;
import com.zalveno.shlyy.home.model.Expert;
import com.zalveno.shlyy.home.model.ExpertResult;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.TxImageManager;
import com.soltebex.txutils.image.ImageOptions;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.model.HttpResult;

import java.util.List;

public class ExpertListActivity extends RecyclerViewActivity<Expert> {

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.reserve_expert_item;
    }

    @Override
    protected void convertItem(BaseViewHolder holder, Expert item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_position, item.getTitle());
        TxImageManager.getInstance().display(this, new ImageOptions.Builder()
                .setUrl(item.getAvatar())
                .setView((ImageView) holder.getView(R.id.iv_avatar))
                .setPlaceholder(R.mipmap.loading)
                .build());
    }

    @Override
    protected void initData2() {
        ParamsBuilder builder = ParamsBuilder.create();
        // The id for the request is whatever string the caller put under "key_1"; the response
        // must carry an expert list.
        builder.addParam("id", getIntent().getStringExtra("key_1"));
        ApiCall<ExpertResult> call = ServiceFactory.getService(ApiService.class).getExperts(builder.getParams());
        setRequest(call);
        call.enqueue(new NetworkCallback<ExpertResult>(this) {
            @Override
            public void onSuccess(ExpertResult result) {
                List<Expert> data = result.getExperts();
                // Null and empty lists both count as no data and show the empty view.
                if (data != null && data.size() > 0) {
                    // addAll appends, so the results follow any rows already in dataList.
                    dataList.addAll(data);
                    adapter.notifyDataSetChanged();
                } else {
                    UserViewUtils.bindEmptyView(ExpertListActivity.this, recyclerView, adapter);
                }
            }

            @Override
            public void onResultError(HttpResult result) {
                // A server-reported error shows the same empty view as an empty result.
                UserViewUtils.bindEmptyView(ExpertListActivity.this, recyclerView, adapter);
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("key_2");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        Expert expert = (Expert) adapter.getItem(i);
        Intent intent = new Intent(this, ExpertDetailActivity.class);
        intent.putExtra("key_1", expert);
        // The detail screen forwards this value unchanged as its own "key_2" to the reservation
        // screen.
        intent.putExtra("key_2", getIntent().getStringExtra("key_3"));
        startActivity(intent);
    }
}
