/*
 * Shows a booking list as three swipeable fragment pages kept in step with a three-button radio
 * group. createView finds both views and attaches the two listeners, then setPagerData builds the
 * pages and may jump to a start page taken from map. Tapping a radio button moves the pager, and
 * swiping the pager checks the matching button. The constants 0 to 2 are the page indexes shared
 * by both listeners and must match the order in which fragments are added.
 */
package com.zalveno.shlyy.reservation.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.expert.adapter.ExpertViewPagerAdapter;
import com.zalveno.shlyy.reservation.fragment.CadreFragment;
import com.zalveno.shlyy.reservation.fragment.EastAreaFragment;
import com.zalveno.shlyy.reservation.fragment.NorthAreaFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约列表页
 */
public class ReservationListActivity extends SuperActionBarActivity {

    private List<Fragment> fragment_list = new ArrayList<Fragment>();
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    /**
     * Page indexes; fragment_list must add pages in this same order.
     */
    private final int EXP_CADRE = 0;
    private final int EXP_EAST = 1;
    private final int EXP_NORTH = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reservationlist;
    }

    @Override
    protected void createView(int layoutId) {
        super.createView(layoutId);
        title.setText(R.string.reservation);
        viewPager = (ViewPager) findViewById(R.id.exper_viewpager);
        radioGroup = (RadioGroup) findViewById(R.id.exp_group);
        // Listeners are attached before setPagerData so the start page chosen there also reaches
        // onPageSelected and checks its radio button.
        radioGroup.setOnCheckedChangeListener(new RadioChange());
        viewPager.setOnPageChangeListener(new pagerChnage());
        // A limit of 2 keeps both neighbours of the middle page alive, so all three fragments stay
        // in memory while swiping.
        viewPager.setOffscreenPageLimit(2);
        setPagerData();
    }

    // 给ViewPager设置fragment
    public void setPagerData() {
        fragment_list.add(new CadreFragment());
        fragment_list.add(new EastAreaFragment());
        fragment_list.add(new NorthAreaFragment());
        viewPager.setAdapter(new ExpertViewPagerAdapter(getSupportFragmentManager(), fragment_list));
        // branch counts pages from 1; Integer.valueOf throws if the text is not a number.
        String branch = map.get("branch") == null ? null : (String) map.get("branch").toString();
        if (branch != null) {
            int cuttom = Integer.valueOf(branch);
            // Converts to a 0-based index: "1" gives 0, "3" gives 2, and "0" or a negative value
            // falls back to 0.
            cuttom = cuttom >= 1 ? cuttom - 1 : 0;
            viewPager.setCurrentItem(cuttom);
        }
    }

    // 页面改变的监听器
    public class pagerChnage implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Each listener drives the other: checking a button moves the pager, whose selection
            // checks the same button, and the exchange settles once both show the same index.
            switch (position) {
                case EXP_CADRE:
                    radioGroup.check(R.id.exp_cadre);
                    break;
                case EXP_EAST:
                    radioGroup.check(R.id.exp_east);
                    break;
                case EXP_NORTH:
                    radioGroup.check(R.id.exp_north);
                    break;
            }
        }
    }

    // RadioGoup单选的监听器
    public class RadioChange implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkId) {
            // Ids outside the three buttons are ignored and the page stays as it is.
            switch (checkId) {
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
