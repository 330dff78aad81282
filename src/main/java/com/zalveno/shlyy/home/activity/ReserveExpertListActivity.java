/*
 * Lists experts fetched with the id from "key_1" and the branch from "key_3", under the title from
 * "key_2". initData2 sends the request. A non-empty reply is appended to dataList and shown; an
 * empty reply, or a result error, binds an empty view instead. Tapping an expert opens
 * ReserveDetailsActivity with the expert as "key_1" and the branch as "key_2".
 * ReserveDetailsActivity passes that branch on to the number-source screen.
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

public class ReserveExpertListActivity extends RecyclerViewActivity<Expert> {

  @Override
  public void initView() {
    // Only delegates; the list setup is done by RecyclerViewActivity.
    super.initView();
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    Expert data = (Expert) adapter.getItem(position);
    Intent intent = new Intent(this, ReserveDetailsActivity.class);
    intent.putExtra("key_1", data);
    // The branch arrives here as "key_3" and leaves as "key_2".
    intent.putExtra("key_2", getIntent().getStringExtra("key_3"));
    startActivity(intent);
  }

  @Override
  protected int getItemLayoutRes() {
    return R.layout.reserve_expert_item;
  }

  @Override
  protected void convertItem(BaseViewHolder helper, Expert item) {
    helper.setText(R.id.tv_name, item.getName());
    helper.setText(R.id.tv_position, item.getTitle());

    ImageView imageView = helper.getView(R.id.iv_avatar);
    // The loading placeholder shows until the avatar URL loads.
    TxImageManager.getInstance().display(this, new ImageOptions.Builder().setUrl(item.getAvatar())
      .setView(imageView)
      .setPlaceholder(R.mipmap.loading)
      .build());
  }

  @Override
  protected void initData2() {
    ParamsBuilder builder = ParamsBuilder.create();
    builder.addParam("id", getIntent().getStringExtra("key_1"));
    builder.addParam("branch", getIntent().getStringExtra("key_3"));

    ApiCall<ExpertResult> call = ServiceFactory.getService(ApiService.class)
      .getRegisterExperts(builder.getParams());
    setRequest(call);

    // Only onSuccess and onResultError are overridden here. A transport error binds no empty view
    // from this class.
    call.enqueue(new NetworkCallback<ExpertResult>(ReserveExpertListActivity.this) {
      @Override
      public void onSuccess(ExpertResult result) {
        List<Expert> list = result.getExperts();
        // An empty reply leaves dataList untouched and shows the empty view.
        if (list == null || list.size() <= 0)
          UserViewUtils.bindEmptyView(ReserveExpertListActivity.this, recyclerView, adapter);
        else {
          dataList.addAll(list);
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onResultError(HttpResult result) {
        UserViewUtils.bindEmptyView(ReserveExpertListActivity.this, recyclerView, adapter);
      }
    });
  }

  @Override
  protected String getTitleText() {
    return getIntent().getStringExtra("key_2");
  }
}
