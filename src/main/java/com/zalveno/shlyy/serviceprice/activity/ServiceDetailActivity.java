/*
 * Detail screen for one service row. It reads a list of strings from key_1, which
 * ServiceResultActivity fills from the tapped row, and pairs its first seven positions with fixed
 * labels. Each pair becomes a TitleDetails item, drawn by convertItem as a label and a value.
 */
package com.zalveno.shlyy.serviceprice.activity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.RecyclerViewActivity;
import com.zalveno.shlyy.medicineprice.model.TitleDetails;

import java.util.List;

public class ServiceDetailActivity extends RecyclerViewActivity<TitleDetails> {


    @Override
    protected void initData2() {
        @SuppressWarnings("unchecked")
        List<String> serviceDetails = (List<String>) getIntent().getSerializableExtra("key_1");
        // A null or empty list takes the else branch and goes to refreshAdapter instead of showing
        // rows.
        if (serviceDetails != null && serviceDetails.size() > 0) {
            int size = serviceDetails.size();
            // Missing positions fall back to empty text. For a four-entry list, the labels at
            // indexes 4, 5 and 6 show blank values, and entries beyond index 6 are never shown.
            TitleDetails titleDetails = new TitleDetails("医疗服务编号", size > 0 ? serviceDetails.get(0) : "");
            // Inserts by index, assuming dataList starts empty; leftover items would end up after
            // these seven.
            dataList.add(0, titleDetails);
            titleDetails = new TitleDetails("项目名称", size > 1 ? serviceDetails.get(1) : "");
            dataList.add(1, titleDetails);
            titleDetails = new TitleDetails("计价单位", size > 2 ? serviceDetails.get(2) : "");
            dataList.add(2, titleDetails);
            titleDetails = new TitleDetails("价格(元)", size > 3 ? serviceDetails.get(3) : "");
            dataList.add(3, titleDetails);
            titleDetails = new TitleDetails("项目内涵", size > 4 ? serviceDetails.get(4) : "");
            dataList.add(4, titleDetails);
            titleDetails = new TitleDetails("除外内容", size > 5 ? serviceDetails.get(5) : "");
            dataList.add(5, titleDetails);
            titleDetails = new TitleDetails("说明", size > 6 ? serviceDetails.get(6) : "");
            dataList.add(6, titleDetails);
        } else {
            refreshAdapter();
        }
        // Runs on both branches, so the list redraws whether rows were added or not.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void convertItem(BaseViewHolder helper, TitleDetails item) {
        helper.setText(R.id.simple_name, item.getTitile());
        helper.setText(R.id.simple_content, item.getContent());
    }

    @Override
    protected String getTitleText() {
        return "详细信息";
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.simple_weight;
    }
}
