/*
 * Shows one Chinese medicine's details as a titled list. The medicine name arrives in the "key_2"
 * extra and serves both as the screen title and as the item_name query parameter. The server's
 * Medicine is converted to a field map, and fourteen labelled rows built from it are appended to
 * the base class's dataList. A "no data" error code or a null result shows the empty view instead.
 */
package com.zalveno.shlyy.medicineprice.activity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.api.MedicineService;
import com.zalveno.shlyy.common.activity.RecyclerViewActivity;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.common.utils.ParamsBuilder;
import com.zalveno.shlyy.common.utils.ReflectUtils;
import com.zalveno.shlyy.common.utils.UserViewUtils;
import com.zalveno.shlyy.medicineprice.model.Medicine;
import com.zalveno.shlyy.medicineprice.model.TitleDetails;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.model.HttpResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChineseMedicineDetailActivity extends RecyclerViewActivity<TitleDetails> {
	private Medicine medicine;

	@Override
	protected void convertItem(BaseViewHolder holder, TitleDetails item)
	{
		// Each row pairs a Chinese label with the value of the matching Medicine field.
		holder.setText(R.id.simple_name, item.getTitile());
		holder.setText(R.id.simple_content, item.getContent());
	}
	
	@Override
	protected void initData2() {
        ParamsBuilder params = ParamsBuilder.create();
        params.addParam("item_name",getIntent().getStringExtra("key_2"));
        ApiCall <HttpResult<Medicine>> call = ServiceFactory.getService(MedicineService.class).getMedicineDetail(params.getParams());
        // The call is handed to the base class through setRequest before it is enqueued.
        setRequest(call);
        call.enqueue(new NetworkCallback(this)
        {
            @Override
            public void onResultError(HttpResult result)
            {
               // 30041: 无数据
               if(result.getErrcode()== 30041)
               {
                   // Only code 30041 leads to the empty view. Other error codes get no handling
                   // here beyond what NetworkCallback itself does.
                   UserViewUtils.bindEmptyView(ChineseMedicineDetailActivity.this, recyclerView, adapter);
               }
            }

            @Override
            public void onSuccess(Object o)
            {
                // The untyped result is cast so showMedicine can read its typed data.
                showMedicine((HttpResult) o);
            }

            public void showMedicine(HttpResult<Medicine> result)
            {
                if(result.getData()!=null)
                {
                    medicine = result.getData();
                    if (medicine != null)
                    {
                        Map<String, String> data = ReflectUtils.objectToMap(medicine);
                        // key and titles are parallel arrays of equal length, and the label at
                        // each index names the field at the same index. Adding a field means
                        // adding to both arrays at the same position.
                        String[] key = new String[]{"zwtym", "cpm", "ywtym", "cpmbm", "spm", "cfy_desc", "gg", "bzjx_desc",
                                "bzcz_desc", "zglsj", "zbj", "zblsj", "yppzwh", "scs_desc"};
                        String[] titles = new String[]{"中文通用名", "产品名称", "英文通用名", "产品名编码", "商品名", "是否处方药",
                                "规格", "标注剂型", "包装材质", "最高零售价", "中标价格", "中标零售价", "药品批准文号", "生产企业"};
                        List<TitleDetails> datas = new ArrayList<>();
                        int i = 0;
                        // If the map is empty, no rows are added and, unlike with a null result,
                        // the empty view is not shown. A key missing from the map gives a row with
                        // null content.
                        while (data.size() > 0&&i<key.length)
                        {
                            datas.add(new TitleDetails(titles[i], data.get(key[i])));
                            i++;
                        }
                        // Rows are appended to whatever dataList already holds rather than
                        // replacing it.
                        dataList.addAll(datas);
                        adapter.notifyDataSetChanged();
                    } else
                    {
                        UserViewUtils.bindEmptyView(ChineseMedicineDetailActivity.this, recyclerView, adapter);
                    }
                } else
                {
                    UserViewUtils.bindEmptyView(ChineseMedicineDetailActivity.this, recyclerView, adapter);
                }

            }
        });
	}
	
	@Override
	protected String getTitleText()
	{
		return getIntent().getStringExtra("key_2");
	}

	@Override
	protected int getItemLayoutRes()
	{
		return R.layout.simple_weight;
	}
}
