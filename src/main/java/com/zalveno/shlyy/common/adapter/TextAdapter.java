/*
 * A BaseQuickAdapter base that writes each item, cast to String, into the simple_text view.
 * Subclasses override bindText to change how it binds.
 */
package com.zalveno.shlyy.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalveno.shlyy.R;

public class TextAdapter extends BaseQuickAdapter {

	@Override
	protected void convert(BaseViewHolder holder, Object item) {
		bindText(holder, (String) item);
	}

	protected void bindText(BaseViewHolder holder, String item) {
		holder.setText(R.id.simple_text, item);
	}

	protected TextAdapter() {
		super(0);
	}
}
