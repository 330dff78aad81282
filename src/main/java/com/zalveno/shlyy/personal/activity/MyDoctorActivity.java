/*
 * Lists the user's saved experts in a RecyclerView supplied by RecyclerViewActivity, with each row
 * showing a name, title and avatar. initData2 requests the list once. A non-empty result is
 * appended to dataList and the adapter refreshed, while an empty list or an error response shows
 * an empty view. Tapping a row opens ExpertDetailActivity for that expert.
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
import com.zalveno.shlyy.common.utils.UserViewUtils;
import com.zalveno.shlyy.home.activity.ExpertDetailActivity;
import com.zalveno.shlyy.home.model.Expert;
import com.zalveno.shlyy.personal.model.MyDoctorResult;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.TxImageManager;
import com.soltebex.txutils.image.ImageOptions;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.model.HttpResult;

import java.util.List;

/**
 * 我的专家界面
 */
public class MyDoctorActivity extends RecyclerViewActivity<Expert> {
    @Override
    protected String getTitleText() {
        return getString(R.string.mydoctor_title);
    }

    @Override
    public void initView() {
        // Adds nothing to the base setup.
        super.initView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Reads the item from the adapter rather than from dataList, then casts it to Expert.
        Expert expert = (Expert) adapter.getItem(i);
        Intent intent = new Intent(this, ExpertDetailActivity.class);
        // The Expert object itself travels in the intent under key_1.
        intent.putExtra("key_1", expert);
        startActivity(intent);
    }

    @Override
    protected void convertItem(BaseViewHolder helper, Expert result) {
        helper.setText(R.id.tv_name, result.getName());  //名字
        helper.setText(R.id.tv_position, result.getTitle());  //头衔
        // The loading placeholder stays until the avatar from the expert's URL is loaded.
        TxImageManager.getInstance().display(this,
                new ImageOptions.Builder().

                        setUrl(result.getAvatar()).
                        setView((ImageView) helper.getView(R.id.iv_avatar)).setPlaceholder(R.mipmap.loading).
                        build());
    }

    @Override
    protected void initData2() {
        //获取我的专家网络请求
        ApiCall<MyDoctorResult> call = ServiceFactory.getService(ApiService.class).
                getMyDoctors();
        // The call goes to the base activity before it is enqueued, as in the other screens.
        setRequest(call);
        call.enqueue(new NetworkCallback<MyDoctorResult>(this) {


            @Override
            public void onSuccess(MyDoctorResult value) {
                List<Expert> experts = value.getDoctors();
                if (experts != null && experts.size() > 0) {
                    // Only this branch calls notifyDataSetChanged; the empty branch leaves the
                    // redraw to bindEmptyView.
                    dataList.addAll(experts);
                    adapter.notifyDataSetChanged();
                } else {
                    //绑定空布局
                    UserViewUtils.bindEmptyView(MyDoctorActivity.this, recyclerView, adapter);
                }
            }

            @Override
            public void onResultError(HttpResult value) {
                // An error response shows the same empty view as an empty list.
                UserViewUtils.bindEmptyView(MyDoctorActivity.this, recyclerView, adapter);
            }

        });
    }


    @Override
    protected int getItemLayoutRes() {
        return R.layout.reserve_expert_item;
    }
}
