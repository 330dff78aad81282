/*
 * Shows three fragments in a ViewPager under a RadioGroup of three buttons and keeps the two in
 * step: checking a button moves the pager, and a swipe checks the matching button.
 */
package com.zalveno.shlyy.healthrecord.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.expert.adapter.ExpertViewPagerAdapter;
import com.zalveno.shlyy.healthrecord.fragment.HealthImageFragment;
import com.zalveno.shlyy.healthrecord.fragment.HealthRecordFragment;
import com.zalveno.shlyy.healthrecord.fragment.SubscribeFormFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康档案: three pages (records, charts, booking forms), with the radio buttons and the pager
 * kept in step.
 */
public class HealthRecordsActivity extends SuperActionBarActivity {
	private ViewPager viewPager;
	private RadioGroup radioGroup;
	/**
	 * The order of adds fixes each page's index: 0 records, 1 images, 2 forms; the checkedId
	 * branches and the ids array in onPageSelected must follow the same order.
	 */
	private List<Fragment> fragment_list = new ArrayList<Fragment>();

	@Override
	public int getLayoutId() {
		return R.layout.activity_health_records;
	}

	@Override
	protected void createView(int layoutId) {
		super.createView(layoutId);
		title.setText(R.string.health_records);
		viewPager = (ViewPager) findViewById(R.id.hr_viewpager);
		radioGroup = (RadioGroup) findViewById(R.id.hr_group);
		fragment_list.add(new HealthRecordFragment());
		fragment_list.add(new HealthImageFragment());
		fragment_list.add(new SubscribeFormFragment());
		// A limit of 2 keeps both other pages alive from any page, so with three pages none is
		// destroyed on a swipe.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(new ExpertViewPagerAdapter(getSupportFragmentManager(), fragment_list));
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// An id that matches no branch leaves the pager on its current page.
				if (checkedId == R.id.hr_record) {
					viewPager.setCurrentItem(0);
				} else if (checkedId == R.id.hr_image) {
					viewPager.setCurrentItem(1);
				} else if (checkedId == R.id.hr_subscribe) {
					viewPager.setCurrentItem(2);
				}
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// position comes from the pager's three pages, so it runs 0 to 2 and stays within
				// ids; a fourth page without a fourth id here would throw.
				int[] ids = { R.id.hr_record, R.id.hr_image, R.id.hr_subscribe };
				radioGroup.check(ids[position]);
			}
		});
	}
}
