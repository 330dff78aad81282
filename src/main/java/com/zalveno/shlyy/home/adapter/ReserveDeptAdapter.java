/*
 * Lists departments for booking using BaseQuickAdapter, with one text view per row holding the
 * department name. convert forwards to bindDept, so a subclass can override bindDept to change a
 * row without touching convert.
 */
package com.zalveno.shlyy.home.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.home.model.Dept;

import java.util.List;

/**
 * 预约时科室信息流封装适配器
 */

public class ReserveDeptAdapter extends BaseQuickAdapter<Dept,BaseViewHolder> {

    public ReserveDeptAdapter(@LayoutRes int layoutResId, @Nullable List<Dept> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Dept item) {
        bindDept(helper, item);
    }

    protected void bindDept(BaseViewHolder helper, Dept dept) {
        // The row layout must contain a view with the id simple_text.
        helper.setText(R.id.simple_text,dept.getDept_name());
    }

}
