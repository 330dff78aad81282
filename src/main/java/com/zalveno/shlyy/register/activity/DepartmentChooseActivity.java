/*
 * Lets the user pick one of three hospital areas, each a fragment in a ViewPager, with a
 * RadioGroup of tabs kept in step both ways. Swiping fires pagerChnage.onPageSelected, which
 * checks the matching radio button. Checking a button fires RadioChange, which moves the pager.
 * The page indices 0 to 2 must match the order in which setPagerData adds the fragments.
 */
package com.zalveno.shlyy.register.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.expert.adapter.ExpertViewPagerAdapter;
import com.zalveno.shlyy.register.fragment.CadreFragment;
import com.zalveno.shlyy.register.fragment.EastAreaFragment;
import com.zalveno.shlyy.register.fragment.NorthAreaFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 门诊挂号界面
 * 
 * */
public class DepartmentChooseActivity extends SuperActionBarActivity {
	private ViewPager viewPager;
	private List<Fragment> fragment_list = new ArrayList<Fragment>();
	private RadioGroup radioGroup;
	private final int EXP_CADRE = 0; // 干部点
	private final int EXP_EAST = 1; // 东院
	private final int EXP_NORTH = 2; // 北院

	@Override
	public int getLayoutId() {
		return R.layout.activity_expert;
	}

	@Override
	protected void createView(int layoutId) {
		super.createView(layoutId);
		title.setText(R.string.departmentchoose);
		viewPager = (ViewPager) findViewById(R.id.exper_viewpager);
		radioGroup = (RadioGroup) findViewById(R.id.exp_group);

		radioGroup.setOnCheckedChangeListener(new RadioChange());
		viewPager.setOnPageChangeListener(new pagerChnage());
		// With three pages, a limit of 2 keeps every page alive, so switching areas does not
		// recreate a fragment.
		viewPager.setOffscreenPageLimit(2);
		setPagerData();
	}

	/**
	 * 为ViewPager设置适配器，把fragment的链表list传递给适配器
	 */
	public void setPagerData() {
		// This order fixes the page index: CadreFragment 0, EastAreaFragment 1, NorthAreaFragment
		// 2.
		fragment_list.add(new CadreFragment());
		fragment_list.add(new EastAreaFragment());
		fragment_list.add(new NorthAreaFragment());
		// 为ViewPager设置适配器
		viewPager.setAdapter(new ExpertViewPagerAdapter(getSupportFragmentManager(), fragment_list));
	}

	/**
	 * ViewPager变化
	 * */
	public class pagerChnage implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			switch (position) {
			case EXP_CADRE:
				// Checking a button fires RadioChange, which asks for the page already shown. That
				// request selects nothing new, so the two listeners stop after one round.
				radioGroup.check(R.id.exp_cadre);
				break;
			case EXP_EAST:
				radioGroup.check(R.id.exp_east);
				break;
			case EXP_NORTH:
				radioGroup.check(R.id.exp_north);
				break;
			default:
				break;
			}
		}

	}

	/**
	 * RadioGroup选择变化
	 * */
	public class RadioChange implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.exp_cadre:
				// The EXP_ constants here must equal the page indices used in onPageSelected.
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

}
