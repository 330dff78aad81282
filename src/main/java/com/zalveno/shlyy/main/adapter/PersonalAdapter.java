/*
 * Binds AdapterModel entries to personal-item rows, showing each key as text and its drawable
 * resource through ImageCache; clear() evicts those cached images again.
 */
package com.zalveno.shlyy.main.adapter;

import android.content.Context;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.adapter.SuperAdapter;
import com.zalveno.shlyy.common.model.ViewHolder;
import com.zalveno.shlyy.common.util.ImageCache;
import com.zalveno.shlyy.main.model.AdapterModel;

import java.util.List;

public class PersonalAdapter extends SuperAdapter<AdapterModel> {

	public PersonalAdapter(Context context, List<AdapterModel> list) {
		super(context, list);
		size = list.size();
	}

	@Override
	public void clear() {
		// Iterates up to the count recorded in the constructor rather than the current list
		// length, so entries added to the list afterwards are not evicted.
		for (int i = 0; i < size; i++) {
			ImageCache.removeCache(list.get(i).getImageId());
		}
	}

	@Override
	protected void displayView(ViewHolder holder, int position) {
		AdapterModel model = list.get(position);
		holder.mTextView_1.setText(model.getKey());
		holder.mImageView_1.setTag(position);
		ImageCache.setImageBitmapDrawable(getContext(), model.getImageId(),
				holder.mImageView_1, true);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_personal;
	}

	private int size = 0;

}
