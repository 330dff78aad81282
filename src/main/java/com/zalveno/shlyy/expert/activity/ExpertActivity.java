/*
 * Shows three fragment pages in a ViewPager and keeps them in step with a RadioGroup of tabs.
 * Checking a radio button moves the pager, and swiping the pager checks the matching button.
 * createView wires both listeners before setPagerData builds the fragments and attaches the
 * adapter. Both listeners map between pager positions 0 to 2 and the same three radio ids.
 */
package com.zalveno.shlyy.expert.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.expert.adapter.ExpertViewPagerAdapter;
import com.zalveno.shlyy.expert.fragment.CadreFragment;
import com.zalveno.shlyy.expert.fragment.EastAreaFragment;
import com.zalveno.shlyy.expert.fragment.NorthAreaFragment;

import java.util.ArrayList;
import java.util.List;

public class ExpertActivity extends SuperActionBarActivity {
	private ViewPager viewPager;
	private List<Fragment> fragment_list = new ArrayList<Fragment>();
	private RadioGroup radioGroup;

	public ExpertActivity() {
		// These page indexes must match the order in which setPagerData adds the fragments.
		// RadioChange uses these fields, while pagerChnage hard-codes 0, 1 and 2.
		EXP_CADRE = 0;
		EXP_EAST = 1;
		EXP_NORTH = 2;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_expert;
	}

	@Override
	protected void createView(int layoutId) {
		super.createView(layoutId);
		super.title.setText(R.string.expert);
		viewPager = (ViewPager) findViewById(R.id.exper_viewpager);
		radioGroup = (RadioGroup) findViewById(R.id.exp_group);
		radioGroup.setOnCheckedChangeListener(new RadioChange());
		viewPager.setOnPageChangeListener(new pagerChnage());
		// With three pages, a limit of 2 keeps every other page within range of the current one,
		// so all three fragments stay alive while swiping.
		viewPager.setOffscreenPageLimit(2);
		setPagerData();
	}

	public void setPagerData() {
		// The add order fixes the positions: cadre is 0, east is 1 and north is 2.
		fragment_list.add(new CadreFragment());
		fragment_list.add(new EastAreaFragment());
		fragment_list.add(new NorthAreaFragment());
		viewPager.setAdapter(new ExpertViewPagerAdapter(
				getSupportFragmentManager(), fragment_list));
	}

	public class RadioChange implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// A checked id that is none of the three buttons leaves the current page unchanged.
			switch (checkedId) {
			case R.id.exp_cadre:
				viewPager.setCurrentItem(EXP_CADRE);
				break;
			case R.id.exp_east:
				viewPager.setCurrentItem(EXP_EAST);
				break;
			case R.id.exp_north:
				viewPager.setCurrentItem(EXP_NORTH);
				break;
			default:
				break;
			}
		}
	}

	public class pagerChnage implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// The reverse of RadioChange. Selecting page 1, by swipe or by setCurrentItem, checks
			// exp_east.
			switch (position) {
			case 0:
				radioGroup.check(R.id.exp_cadre);
				break;
			case 1:
				radioGroup.check(R.id.exp_east);
				break;
			case 2:
				radioGroup.check(R.id.exp_north);
				break;
			default:
				break;
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

	}

	private final int EXP_CADRE;
	private final int EXP_EAST;
	private final int EXP_NORTH;
}
