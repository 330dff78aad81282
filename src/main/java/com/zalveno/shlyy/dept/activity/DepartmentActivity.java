/*
 * Shows three department lists as ViewPager pages, with a RadioGroup acting as their tab bar.
 * createView finds both views, attaches a listener to each and then fills the pager. Swiping to a
 * page checks the matching radio button, and checking a button moves the pager to the matching
 * index. Because each listener drives the other, a swipe ends in a setCurrentItem call for the
 * page already shown.
 */
package com.zalveno.shlyy.dept.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.dept.fragment.CadreFragment;
import com.zalveno.shlyy.dept.fragment.EastAreaFragment;
import com.zalveno.shlyy.dept.fragment.NorthAreaFragment;
import com.zalveno.shlyy.expert.adapter.ExpertViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DepartmentActivity extends SuperActionBarActivity {
	// 数据源
	private List<Fragment> fragment_list = new ArrayList<Fragment>();
	// 控件
	private RadioGroup radioGroup;
	private ViewPager viewPager;
	/**
	 * Pager indices. They must match the order in which setPagerData adds the fragments: 0 cadre,
	 * 1 east, 2 north.
	 */
	private final int EXP_CADRE = 0x00;
	private final int EXP_EAST = EXP_CADRE + 1;
	private final int EXP_NORTH = EXP_CADRE + 2;

	@Override
	public int getLayoutId() {
		return R.layout.activity_dept;
	}

	@Override
	protected void createView(int layoutId) {
		super.createView(layoutId);
		title.setText(R.string.deptinstroduce_title);
		viewPager = (ViewPager) findViewById(R.id.exper_viewpager);
		radioGroup = (RadioGroup) findViewById(R.id.exp_group);

		radioGroup.setOnCheckedChangeListener(new RadioChange());
		viewPager.setOnPageChangeListener(new pagerChnage());
		// 设置缓存页面
		viewPager.setOffscreenPageLimit(2);
		// 初始化PagerAdapt
		setPagerData();

	}

	/**
	 * The order in which fragments are added sets each page index, and both listeners rely on it.
	 * The offscreen limit of 2 set just before this keeps all three pages held, since no page is
	 * more than two away from the current one.
	 */
	public void setPagerData() {
		fragment_list.add(new CadreFragment());
		fragment_list.add(new EastAreaFragment());
		fragment_list.add(new NorthAreaFragment());
		viewPager.setAdapter(new ExpertViewPagerAdapter(getSupportFragmentManager(), fragment_list));
	}

	public class pagerChnage implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Positions outside 0 to 2 leave the radio selection unchanged.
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
	}

	public class RadioChange implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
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

			}

		}
	}
}
