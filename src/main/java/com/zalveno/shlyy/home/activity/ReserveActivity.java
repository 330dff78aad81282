/*
 * Shows three ReserveFragment pages in a tabbed ViewPager, one for each branch id "1", "2" and
 * "3". Each page is paired with the title at the same index in titles. fragments and titles must
 * stay index-aligned, because the adapter receives both lists. All setup happens in initView;
 * initData is empty.
 */
package com.zalveno.shlyy.home.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.home.adapter.TabViewPagerAdapter;
import com.zalveno.shlyy.home.fragment.ReserveFragment;

import java.util.ArrayList;
import java.util.List;

public class ReserveActivity extends CancelNetWorkActivity {

  private List<Fragment> fragments = new ArrayList<>();

  private List<String> titles = new ArrayList<>();

  private TabViewPagerAdapter pagerAdapter;

  @BindView(R.id.r_viewpager) ViewPager viewPager;

  @BindView(R.id.r_tabs) TabLayout tabLayout;

  @Override
  public int getLayoutId() {
    return R.layout.activity_fragment_tab;
  }

  @Override
  protected String getTitleText() {
    return getString(R.string.reserve_registration);
  }

  @Override
  public void initView() {
    fragments.add(ReserveFragment.newInstance("1"));
    titles.add("本部");

    fragments.add(ReserveFragment.newInstance("2"));
    titles.add("东区");

    fragments.add(ReserveFragment.newInstance("3"));
    titles.add("北区");

    pagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager(), this, fragments, titles);
    viewPager.setAdapter(pagerAdapter);
    // A limit of 2 keeps all three pages alive from any selected page, so switching tabs does not
    // recreate fragments.
    viewPager.setOffscreenPageLimit(2);
    // setupWithViewPager below clears these tabs and rebuilds them from pagerAdapter's page
    // titles, so what is shown depends on that adapter.
    tabLayout.addTab(tabLayout.newTab().setText(titles.get(0)));
    tabLayout.addTab(tabLayout.newTab().setText(titles.get(1)));
    tabLayout.addTab(tabLayout.newTab().setText(titles.get(2)));

    tabLayout.setupWithViewPager(viewPager);
  }

  @Override
  public void initData() {

  }
}
