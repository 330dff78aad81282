/*
 * Lists Chinese medicines that match the search text passed in the "key_1" extra, which is sent to
 * the server as the letter parameter. Tapping a row opens the detail screen with the item's name
 * as "key_2". ChineseMedicineDetailActivity uses that name as both its query and its title.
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
import com.zalveno.shlyy.common.utils.ParamsBuilder;
import com.zalveno.shlyy.common.utils.UserViewUtils;
import com.zalveno.shlyy.medicineprice.model.ChineseMedicine;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.model.HttpResult;

import java.util.List;

public class ChineseMedicineListActivity extends RecyclerViewActivity<ChineseMedicine>
{
	@Override
	protected void convertItem(BaseViewHolder holder, ChineseMedicine item)
	{
		holder.setText(R.id.simple_text, item.getItem_name());
	}
	
	@Override
	protected void onAdapterReady()
	{
		super.onAdapterReady();
	}
	
	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position)
	{
		// position indexes dataList, the same list the adapter displays.
		startActivity(new Intent(ChineseMedicineListActivity.this, ChineseMedicineDetailActivity.class)
                .putExtra("key_2", dataList.get(position).getItem_name()));
	}
	
	@Override
	protected void initData2() {
        ParamsBuilder params = ParamsBuilder.create();
        params.addParam("letter",getIntent().getStringExtra("key_1"));
        ApiCall <HttpResult<List<ChineseMedicine>>> call = ServiceFactory.getService(MedicineService.class).queryChineseMedicines(params.getParams());
        setRequest(call);
        call.enqueue(new NetworkCallback(this)
        {
            @Override
            public void onResultError(HttpResult result)
            {
                // 30041: 无数据
                if(result.getErrcode()==30041)
                {
                    // Only this error code shows the empty view; other failures leave the list as
                    // it is.
                    UserViewUtils.bindEmptyView(ChineseMedicineListActivity.this, recyclerView, adapter);
                }
            }

            @Override
            public void onSuccess(Object o)
            {
                showResults((HttpResult) o);
            }

            public void showResults(HttpResult<List<ChineseMedicine>> listHttpResult)
            {
                List<ChineseMedicine> chinesemedicines=listHttpResult.getData();
                // A null or empty list shows the empty view. The adapter is refreshed in both
                // branches.
                if(chinesemedicines!=null&&chinesemedicines.size()>0)
                {
                    // Results are appended rather than swapped in, so any earlier rows in dataList
                    // remain.
                    dataList.addAll(chinesemedicines);
                } else
                {
                    UserViewUtils.bindEmptyView(ChineseMedicineListActivity.this, recyclerView, adapter);
                }
                adapter.notifyDataSetChanged();
            }
        });
	}
	
	@Override
	protected String getTitleText()
	{
		return "搜索结果";
	}
	
	@Override
	protected int getItemLayoutRes()
	{
		return R.layout.simple_list_item2;
	}
}
