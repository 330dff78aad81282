/*
 * Binds a list of ChineseMedicine items to rows, putting each item's item_name into the
 * simple_text view of the layout passed to the constructor. The list given to the constructor is
 * handed to BaseQuickAdapter as its data.
 */
package com.zalveno.shlyy.medicineprice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.medicineprice.model.ChineseMedicine;

import java.util.List;

public class ChineseMedicineAdapter extends BaseQuickAdapter<ChineseMedicine, BaseViewHolder> {
    public ChineseMedicineAdapter(int layoutResId, List<ChineseMedicine> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChineseMedicine chineseMedicine) {
        helper.setText(R.id.simple_text, chineseMedicine.getItem_name());
    }
}
