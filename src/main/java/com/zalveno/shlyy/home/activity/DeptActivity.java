/*
 * Shows three department lists as swipeable pages with a tab bar kept in step with them. Each page
 * is a DeptFragment created with the code "1", "2" or "3", and each has a matching tab title. The
 * screen title is picked from an intent extra.
 */
package com.zalveno.shlyy.home.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.home.adapter.TabViewPagerAdapter;
import com.zalveno.shlyy.home.fragment.DeptFragment;

import java.util.ArrayList;
import java.util.List;

public class DeptActivity extends CancelNetWorkActivity {

    @BindView(R.id.r_viewpager)
    ViewPager viewPager;
    @BindView(R.id.r_tabs)
    TabLayout tabLayout;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private TabViewPagerAdapter adapter;

    @Override
    protected String getTitleText() {
        // A missing "key_1" extra reads as 0, so only an explicit 1 selects the
        // expert-introduction title. Any other value gives the department-introduction title.
        int fazer = getIntent().getIntExtra("key_1", 0);
        return fazer == 1 ? getString(R.string.home_expertintro) : getString(R.string.home_dept_intro);
    }

    @Override
    public void initView() {
        // fragments and titles are parallel lists: the title at index i labels the fragment at
        // index i, and the adapter receives both.
        fragments.add(DeptFragment.newInstance("1"));
        titles.add("本部");
        fragments.add(DeptFragment.newInstance("2"));
        titles.add("东区");
        fragments.add(DeptFragment.newInstance("3"));
        titles.add("北区");

        adapter = new TabViewPagerAdapter(getSupportFragmentManager(), this, fragments, titles);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps all of them alive. From page 0, pages 1 and 2 both
        // stay created, so no page is torn down while swiping.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(2)));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_tab;
    }

    @Override
    public void initData() {
    }
}
