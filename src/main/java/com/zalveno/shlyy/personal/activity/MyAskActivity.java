/*
 * Lists the user's own consultation posts in a RecyclerView supplied by RecyclerViewActivity,
 * binding the author, date, title, content and avatar for each row. initData2 fetches the posts
 * once. Results are appended to the shared dataList and the adapter is refreshed, while an empty
 * result or an error shows an empty view. Tapping a row opens CommunicateDetailsActivity with the
 * selected post.
 */
package com.zalveno.shlyy.personal.activity;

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
import com.zalveno.shlyy.communicate.activity.CommunicateDetailsActivity;
import com.zalveno.shlyy.communicate.model.Communication;
import com.zalveno.shlyy.communicate.model.CommunicationResult;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.TxImageManager;
import com.soltebex.txutils.image.ImageOptions;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.model.HttpResult;

import java.util.List;

/**
 * 我的咨询界面
 */
public class MyAskActivity extends RecyclerViewActivity<Communication> {
    @Override
    protected String getTitleText() {
        return getString(R.string.myask_title);
    }

    @Override
    protected void onAdapterReady() {
        // Only defers to the base class.
        super.onAdapterReady();

    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Passes the whole post under key_2 and its id under key_1. Position i is used directly on
        // dataList, so list positions and adapter positions must line up.
        Intent intent = new Intent(this, CommunicateDetailsActivity.class);
        intent.putExtra("key_2", dataList.get(i));
        intent.putExtra("key_1", dataList.get(i).getId());
        startActivity(intent);
    }

    @Override
    protected void convertItem(BaseViewHolder helper, Communication result) {
        helper.setText(R.id.fc_author, result.getUser_name());  //用户名
        helper.setText(R.id.fc_date, result.getCreate_time());  //创建时间
        helper.setText(R.id.fc_title, result.getTitle());  //标题
        helper.setText(R.id.fc_content, result.getContent());  //内容
        // The avatar shows the loading placeholder until the image from the post's URL arrives.
        TxImageManager.getInstance().display(this, new ImageOptions.Builder().setUrl(result.getAvatar())

                .setView((ImageView) helper.getView(R.id.fc_authorimage))
                .setPlaceholder(R.mipmap.loading)
                .build());

    }

    @Override
    protected void initData2() {
        // No parameters are added, so the request carries an empty parameter set.
        ParamsBuilder params = ParamsBuilder.create();
        ApiCall<CommunicationResult> call = ServiceFactory.getService(ApiService.class).getMyQuests(params.getParams());
        setRequest(call);
        call.enqueue(new NetworkCallback<CommunicationResult>(MyAskActivity.this) {
            @Override
            public void onSuccess(CommunicationResult result) {
                List<Communication> datas = result.getQuests();

                // Results are appended to whatever dataList already holds, not swapped in.
                if (datas != null && datas.size() > 0) {
                    //绑定数据
                    dataList.addAll(datas);

                } else {
                    //绑定空布局
                    UserViewUtils.bindEmptyView(MyAskActivity.this, recyclerView, adapter);
                }
                // This runs in both branches, so the list redraws whether rows or the empty view
                // were bound.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResultError(HttpResult httpResult) {
                // A failed response shows the same empty view as an empty list.
                UserViewUtils.bindEmptyView(MyAskActivity.this, recyclerView, adapter);
            }
        });
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.communicate_item;
    }
}
