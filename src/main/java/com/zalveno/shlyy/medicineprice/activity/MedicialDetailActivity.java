/*
 * Shows the details of a Medicine passed in as a Serializable "key_1" extra, under a title taken
 * from the "key_2" extra. The fourteen labelled rows are built from the object's fields, and
 * without a Medicine the empty view is shown. No network request is made.
 */
package com.zalveno.shlyy.medicineprice.activity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.RecyclerViewActivity;
import com.zalveno.shlyy.common.utils.ReflectUtils;
import com.zalveno.shlyy.common.utils.UserViewUtils;
import com.zalveno.shlyy.medicineprice.model.Medicine;
import com.zalveno.shlyy.medicineprice.model.TitleDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MedicialDetailActivity extends RecyclerViewActivity<TitleDetails>
{
	@Override
	protected void convertItem(BaseViewHolder holder, TitleDetails item)
	{
		holder.setText(R.id.simple_name, item.getTitile());
		holder.setText(R.id.simple_content, item.getContent());
	}

	private Medicine medicine;

	@SuppressWarnings("unchecked")
	@Override
	protected void initData2()
	{
		medicine = (Medicine) getIntent().getSerializableExtra("key_1");
		if (medicine != null)
		{
			Map<String, String> data = ReflectUtils.objectToMap(medicine);
			// key and titles are parallel arrays in which each label names the field at the same
			// index, so both must change together.
			String[] key = new String[] { "zwtym", "cpm", "ywtym", "cpmbm", "spm", "cfy_desc", "gg", "bzjx_desc",
					"bzcz_desc", "zglsj", "zbj", "zblsj", "yppzwh", "scs_desc" };
			String[] titles = new String[] { "中文通用名", "产品名称", "英文通用名", "产品名编码", "商品名", "是否处方药", "规格", "标注剂型",
					"包装材质", "最高零售价", "中标价格", "中标零售价", "药品批准文号", "生产企业" };
			List<TitleDetails> datas = new ArrayList<>();
			int i = 0;
			// An empty field map gives no rows and does not show the empty view.
			while (data.size() > 0 && i < key.length)
			{
				datas.add(new TitleDetails(titles[i], data.get(key[i])));
				i++;
			}
			dataList.addAll(datas);
			adapter.notifyDataSetChanged();
		} else
		{
			UserViewUtils.bindEmptyView(MedicialDetailActivity.this, recyclerView, adapter);
		}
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
