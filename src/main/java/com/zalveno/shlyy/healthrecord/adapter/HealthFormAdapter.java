/*
 * Adapts a list of HealthRecord to rows of R.layout.health_form_item, showing each record's title
 * and loading its getImg() address into the row image through the shared ImageLoader instance.
 */
package com.zalveno.shlyy.healthrecord.adapter;

import android.content.Context;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.adapter.SuperAdapter;
import com.zalveno.shlyy.common.model.ViewHolder;
import com.zalveno.shlyy.common.util.ImageLoaderTool;
import com.zalveno.shlyy.healthrecord.model.HealthRecord;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Lists health charts: the title and the chart image (R.id.form), which a tap opens full size.
 */
public class HealthFormAdapter extends SuperAdapter<HealthRecord> {

	public HealthFormAdapter(Context context, List<HealthRecord> objects) {
		super(context, objects);
	}

	/**
	 * Empties the memory cache of the shared ImageLoader, which affects every image shown through
	 * that instance, not only this list's.
	 */
	public void clearMemory() {
		ImageLoader.getInstance().clearMemoryCache();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.health_form_item;
	}

	@Override
	protected void displayView(ViewHolder viewHolder, int position) {
		HealthRecord record = list.get(position);
		viewHolder.mTextView_1.setText(record.getTitle());
		// The image loads off the main thread and is set into the view later; the display options
		// and the first-display listener come from ImageLoaderTool.
		ImageLoader.getInstance().displayImage(record.getImg(), viewHolder.mImageView_1,
				ImageLoaderTool.getDisplayImageOptions(), ImageLoaderTool.getAnimateFirstDisplayListener());
	}
}
