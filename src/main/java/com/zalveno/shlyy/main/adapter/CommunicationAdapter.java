/*
 * Binds Communication items to rows of the communication list layout. Each row gets four text
 * fields, and the avatar URL is loaded asynchronously through the Universal Image Loader
 * singleton. clearMenory lets the owning fragment drop that loader's memory cache when it is
 * destroyed.
 */
package com.zalveno.shlyy.main.adapter;

import android.content.Context;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.adapter.SuperAdapter;
import com.zalveno.shlyy.common.model.ViewHolder;
import com.zalveno.shlyy.common.util.ImageLoaderTool;
import com.zalveno.shlyy.main.model.Communication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommunicationAdapter extends SuperAdapter<Communication> {

	public CommunicationAdapter(Context context, List<Communication> list) {
		super(context, list);
	}

	/**
	 * Clears the memory cache of the process-wide ImageLoader instance, so images cached for any
	 * other screen that uses the loader are dropped too.
	 */
	public void clearMenory() {
		ImageLoader.getInstance().clearMemoryCache();
	}

	@Override
	protected void displayView(ViewHolder holder, int position) {
		Communication communication = list.get(position);
		holder.mTextView_1.setText(communication.getName());
		holder.mTextView_2.setText(communication.getTime());
		holder.mTextView_3.setText(communication.getTitle());
		holder.mTextView_4.setText(communication.getDetail());
		ImageLoader.getInstance().displayImage(communication.getAvatar(),
				holder.mImageView_1, ImageLoaderTool.getDisplayImageOptions(),
				ImageLoaderTool.getAnimateFirstDisplayListener());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.communication_list_item;
	}
}
