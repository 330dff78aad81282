/*
 * PagerAdapter over a fixed ImageView array. Each page object is the view itself, which is why
 * isViewFromObject compares by identity and destroyItem just detaches that view. The array length
 * sets the page count.
 */
package com.zalveno.shlyy.main.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pages of the home banner, one ImageView each.
 */
public class IndexPagerAdapter extends PagerAdapter {
	private ImageView[] imageViews;

	public IndexPagerAdapter(ImageView[] imageViews) {
		this.imageViews = imageViews;
	}

	@Override
	public int getCount() {
		return imageViews.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(imageViews[position]);
		return imageViews[position];
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
