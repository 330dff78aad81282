/*
 * Binds expert doctor entries from the inherited list to rows built from R.layout.sections_item,
 * filling in the name, the title and the avatar image. It also offers a way to drop the shared
 * image loader's memory cache.
 */
package com.zalveno.shlyy.expert.adapter;

import android.content.Context;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.adapter.SuperAdapter;
import com.zalveno.shlyy.common.model.ViewHolder;
import com.zalveno.shlyy.common.util.ImageLoaderTool;
import com.zalveno.shlyy.expert.model.ExpertDoctor;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ExpertAdapter extends SuperAdapter<ExpertDoctor> {

	public ExpertAdapter(Context context, List<ExpertDoctor> objects) {
		super(context, objects);
	}

	/**
	 * Clears the memory cache of the ImageLoader singleton, so it affects every image loaded
	 * through that instance, not only this adapter's avatars.
	 */
	public void clearMenory() {
		ImageLoader.getInstance().clearMemoryCache();
	}

	@Override
	protected void displayView(ViewHolder viewHolder, int position) {
		ExpertDoctor expert = list.get(position);
		// A null entry is skipped, so that row's views keep whatever they showed before.
		if (expert != null) {
			viewHolder.mTextView_1.setText(expert.getName());
			viewHolder.mTextView_2.setText(expert.getTitle());

			String url = expert.getAvatar();
			// Only a non-null, non-empty avatar URL is loaded with the animated listener. Otherwise the
			// image view is reset, so a recycled row does not keep another doctor's avatar.
			if (url != null && !"".equals(url)) {
				ImageLoader.getInstance()
						.displayImage(url, viewHolder.mImageView_1, ImageLoaderTool.getDisplayImageOptions(),
								ImageLoaderTool.getAnimateFirstDisplayListener());
			} else {
				ImageLoader.getInstance()
						.displayImage(null, viewHolder.mImageView_1, ImageLoaderTool.getDisplayImageOptions());
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sections_item;
	}
}
