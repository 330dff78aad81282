/*
 * Builds the banner header in every constructor, so it is always the list's first row and counts
 * in the positions the list reports. getHeaderView gives screens the inflated view so they can
 * fill in its photo and name.
 */
package com.zalveno.shlyy.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.util.ImageCache;

/**
 * ListView whose first header is a picture banner (layout personal_top, background top_img)
 * holding the user's photo and name.
 */
public class ImgListView extends ListView {
	private View headerView;

	public ImgListView(Context context) {
		super(context);
		init(context);
	}

	public ImgListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ImgListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// The list is passed as parent so the layout's own parameters apply; addHeaderView does
		// the attaching.
		headerView = LayoutInflater.from(context).inflate(R.layout.personal_top, this, false);
		ImageCache.setImageBackgroundDrawable(context, R.drawable.top_img, headerView, true);
		addHeaderView(headerView);
	}

	public View getHeaderView() {
		return headerView;
	}
}
