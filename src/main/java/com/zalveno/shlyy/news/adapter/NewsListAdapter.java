/*
 * Fills newslist_item_img rows with a news item's picture, title and time. The SuperAdapter base
 * supplies the list and the ViewHolder passed to displayView.
 */
package com.zalveno.shlyy.news.adapter;

import android.content.Context;
import android.view.View;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.adapter.SuperAdapter;
import com.zalveno.shlyy.common.model.ViewHolder;
import com.zalveno.shlyy.common.util.ImageCache;
import com.zalveno.shlyy.common.util.ImageLoaderTool;
import com.zalveno.shlyy.news.model.NewsList;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NewsListAdapter extends SuperAdapter<NewsList>{

	public NewsListAdapter(Context context, List<NewsList> list) {
		super(context, list);
	}

	public void clearMenory() {
		// Clears the memory cache of the shared ImageLoader instance, which holds every image it
		// loaded, not only this list's.
		ImageLoader.getInstance().clearMemoryCache();
	}

	@Override
	protected void displayView(ViewHolder vh, int position) {
		NewsList newsList = list.get(position);
		// A null or empty img shows the local iconhospital drawable. Otherwise the URL is loaded
		// asynchronously with the shared display options and first-display listener.
		if (newsList.getImg() != null && !"".equals(newsList.getImg())) {
			vh.mImageView_1.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(newsList.getImg(),
					vh.mImageView_1, ImageLoaderTool.getDisplayImageOptions(),
					ImageLoaderTool.getAnimateFirstDisplayListener());
		} else {
			ImageCache.setImageBitmapDrawable(getContext(), R.drawable.iconhospital, vh.mImageView_1, true);
		}
		vh.mTextView_1.setText(newsList.getTitle());
		vh.mTextView_2.setText(newsList.getTime());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.newslist_item_img;
	}

}
