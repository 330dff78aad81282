/*
 * Shows the user's appointments across three tabs. Each tab is an AppointMentFragment created with
 * its own key string, and the pages sit in a ViewPager linked to a TabLayout. A note above the
 * tabs is hidden when its clear button is clicked.
 */
package com.zalveno.shlyy.personal.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.home.adapter.TabViewPagerAdapter;
import com.zalveno.shlyy.personal.fragment.AppointMentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约界面
 */

public class MyAppointmentActivity extends CancelNetWorkActivity{
    private TabViewPagerAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    @BindView(R.id.r_viewpager)
    ViewPager viewPager;
    @BindView(R.id.r_tabs)
    TabLayout tabLayout;
    @BindView(R.id.title_note_content)
    TextView note_content;
    @BindView(R.id.title_note)
    RelativeLayout title_note;
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_appoint;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.apponit_title);
    }

    @Override
    public void initView() {
        note_content.setText(R.string.apy_note);
            // Fragments and titles are added in lockstep, so position n of each list describes the
            // same page; for example, index 0 pairs key "1" with the first title.
            fragments.add(AppointMentFragment.newInstance("1"));
            titles.add("本部");
            fragments.add(AppointMentFragment.newInstance("2"));
            titles.add("东区");
            fragments.add(AppointMentFragment.newInstance("3"));
            titles.add("北区");
        adapter = new TabViewPagerAdapter(getSupportFragmentManager(), this, fragments, titles);
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps up to two pages on either side of the current one alive. With three
        // pages all of them stay in memory, so switching tabs does not recreate fragments.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(2)));
        // setupWithViewPager links tab taps with page swipes and fills the tab strip from the
        // adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.title_note_clear)
    public void onClick(View view) {
        // Only one id is bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.title_note_clear:
                title_note.setVisibility(View.GONE);
                break;
        }
    }

}
