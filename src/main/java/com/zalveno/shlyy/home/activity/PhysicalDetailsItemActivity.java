/*
 * Lists the items of one report section received under "key_2", with the section name from "key_1"
 * as the title. Each row shows the item name and up to four labelled values, and a value that is
 * null or empty hides its view. The four value views turn orange when is_abnormal is "1" and blue
 * otherwise. When there are no items, an empty view is bound instead.
 */
package com.zalveno.shlyy.home.activity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.RecyclerViewActivity;
import com.zalveno.shlyy.common.utils.DividerItemDecoration;
import com.zalveno.shlyy.common.utils.UserViewUtils;
import com.zalveno.shlyy.home.model.Report;

import java.util.List;

public class PhysicalDetailsItemActivity extends RecyclerViewActivity<Report.ItemEntity> {
    @Override
    protected int getItemLayoutRes() {
        return R.layout.physical_details_item;
    }

    @Override
    protected void convertItem(BaseViewHolder holder, Report.ItemEntity item) {
        // "1".equals(...) also treats a null flag as normal, so the row gets the blue colour.
        if ("1".equals(item.getIs_abnormal())) {
            holder.setTextColor(R.id.odi_result, getResultColor(this, 1));
            holder.setTextColor(R.id.odi_item_unit, getResultColor(this, 1));
            holder.setTextColor(R.id.odi_refer_ranges, getResultColor(this, 1));
            holder.setTextColor(R.id.odi_abnormal_info, getResultColor(this, 1));
        } else {
            holder.setTextColor(R.id.odi_result, getResultColor(this, 0));
            holder.setTextColor(R.id.odi_item_unit, getResultColor(this, 0));
            holder.setTextColor(R.id.odi_refer_ranges, getResultColor(this, 0));
            holder.setTextColor(R.id.odi_abnormal_info, getResultColor(this, 0));
        }
        // A null item name shows as an empty string.
        holder.setText(R.id.odi_item_name, item.getItem_name() == null ? "" : item.getItem_name());
        setLabeledText(holder, R.id.odi_result, "检查结果:", item.getResult());
        setLabeledText(holder, R.id.odi_item_unit, "参考单位:", item.getItem_unit());
        setLabeledText(holder, R.id.odi_refer_ranges, "参考范围:", item.getRefer_ranges());
        setLabeledText(holder, R.id.odi_abnormal_info, "异常描述:", item.getAbnormal_info());
    }

    /**
     * Puts the label directly before the value: label "检查结果:" and result "5.6" give "检查结果:5.6". An
     * empty value hides the view, and a non-empty one sets it visible again, because rows are
     * reused.
     */
    public void setLabeledText(BaseViewHolder holder, int viewId, String label, String result) {
        if (TextUtils.isEmpty(result)) {
            holder.setVisible(viewId, false);
        } else {
            holder.setVisible(viewId, true);
            holder.setText(viewId, label + result);
        }
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(this, 1, R.drawable.listview_line_gryone_4dp);
    }

    /**
     * Only 1 selects orange; any other value selects blue.
     */
    public int getResultColor(Context context, int result) {
        if (result == 1) {
            return ContextCompat.getColor(context, R.color.orange_color);
        } else {
            return ContextCompat.getColor(context, R.color.blue_color);
        }
    }

    @Override
    protected void initData2() {
        // This is the list that PhysicalDetailsActivity put under "key_2"; a null or empty list
        // leads to the empty view.
        List<Report.ItemEntity> data = (List<Report.ItemEntity>) getIntent().getSerializableExtra("key_2");
        if (data != null && data.size() > 0) {
            dataList.addAll(data);
            adapter.notifyDataSetChanged();
        } else {
            UserViewUtils.bindEmptyView(this, recyclerView, adapter);
        }
    }

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("key_1");
    }
}
