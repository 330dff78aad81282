/*
 * Backs a tabbed ViewPager with a fixed list of fragments and a matching list of titles.
 * FragmentPagerAdapter calls getItem for a position only when it has no fragment stored there.
 * getPageTitle supplies each tab's label.
 */
package com.zalveno.shlyy.home.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabViewPagerAdapter extends FragmentPagerAdapter {

	private Context context;
	private List<Fragment> fragments;
	private List<String> titles;

	public TabViewPagerAdapter(FragmentManager fm, Context context,
			List<Fragment> fragments, List<String> titles) {
		super(fm);
		this.context = context;
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// The page count follows the fragment list, so titles needs at least as many entries, or
		// getPageTitle fails.
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

}
