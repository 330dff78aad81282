/*
 * Abstract four-tab host. It builds a bottom CommonTabLayout from titles and icons that subclasses
 * supply, and switches the home, communicate, tool and personal fragments inside
 * R.id.main_content. Each fragment is created and added with a tag the first time its tab is
 * shown; after that it is only hidden and shown, so its state survives switching. When the
 * activity is recreated, the fragments are found again by those tags and the saved position is
 * restored. onCreate runs initViews before the first showFragment and initData after it.
 */
package com.zalveno.shlyy.common.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.communicate.fragment.CommunicateFragment;
import com.zalveno.shlyy.home.fragment.HomeFragment;
import com.zalveno.shlyy.personal.fragment.PersonalFragment;
import com.zalveno.shlyy.tool.fragment.ToolFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.soltebex.txutils.base.tab.TabEntity;

import java.util.ArrayList;

/**
 * Description: 封装MainActivity，用于开发MainActivity类似的带TabLayout功能的Activit
 */
public abstract class MainTabActivity extends FragmentActivity implements OnTabSelectListener {

    /**
     * Filled once in onCreate with one entry per title, then handed to the tab bar through
     * setTabData.
     */
    private ArrayList<CustomTabEntity> tabItems = new ArrayList<>(); // 存储TabItem

    /**
     * Index of the visible tab, matching showFragment's switch: 0 home, 1 communicate, 2 tool, 3
     * personal; it is saved under the key "postion".
     */
    protected int currentPosition = 0; // 当前fragment的position

    /**
     * Each fragment field stays null until its tab is first shown or the fragment is recovered
     * after recreation; showFragment and hideFragments read null as not yet added.
     */
    protected HomeFragment homeFragment; // HomeFragment
    protected CommunicateFragment communicateFragment; // CommunicateFragment
    protected PersonalFragment personalFragment; // 个人center Fragment
    protected ToolFragment toolFragment; // 工具库 fragment

    protected CommonTabLayout tabLayout; // 底部Tab栏
    protected String[] tabTitles; // tab标题数组
    protected FragmentManager fragmentManager; // fragment管理器


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fragmentManager = getSupportFragmentManager();
        // savedInstanceState is non-null only on recreation, when the FragmentManager has already
        // restored the fragments it held, so they are reattached to the fields rather than added
        // twice.
        if (savedInstanceState != null) {
            // Activity重建时，从FragmentManager中取回已添加的Fragment，避免界面重叠
            homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("home");
            communicateFragment = (CommunicateFragment) fragmentManager.findFragmentByTag("communicate");
            toolFragment = (ToolFragment) fragmentManager.findFragmentByTag("tool");
            personalFragment = (PersonalFragment) fragmentManager.findFragmentByTag("personal");
            // Reads the same "postion" key that onSaveInstanceState writes; if the key is missing,
            // the result is 0.
            currentPosition = savedInstanceState.getInt("postion");
        }
        tabTitles = getTabTitles();
        int[] selectedIds = getTabSelectedIcons();
        int[] unselectedIds = getTabUnselectedIcons();
        // The loop runs over the titles, so each icon array needs at least tabTitles.length
        // entries. Example: with three titles and two selected icons, it throws
        // ArrayIndexOutOfBoundsException at i = 2.
        for (int i = 0; i < tabTitles.length; i++) {
            // TabEntity takes the unselected icon before the selected one, the reverse of the
            // order in which they are fetched above.
            tabItems.add(new TabEntity(tabTitles[i], unselectedIds[i], selectedIds[i]));
        }

        tabLayout = findViewById(R.id.main_tab);
        tabLayout.setTabData(tabItems);
        tabLayout.setOnTabSelectListener(this); // 设置Tab点击监听
        // initViews runs after the tab bar exists but before any fragment is shown.
        initViews();
        // Opens the restored position, or tab 0 on first launch.
        showFragment(currentPosition);
        initData();
    }

    /**
     * 展示指定Fragment
     */
    private void showFragment(int index) {
        // The position is recorded even for an index outside 0 to 3; in that case every fragment
        // is hidden and none is shown.
        this.currentPosition = index;
        // One transaction hides every added fragment and then adds or shows the chosen one, so
        // only that one is visible after commit.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 隐藏所有fragment
        hideFragments(transaction);
        switch (index) {
            case 0:
                // 如果homeFragment不为null说明已经被添加，否则Fragment未被添加，
                if (homeFragment == null) {
                    homeFragment = homeFragment.newInstance();
                    // The "home" tag is what onCreate looks up after recreation; if the two
                    // strings differ, a second copy would be added.
                    transaction.add(R.id.main_content, homeFragment, "home");
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                // 如果communicateFragment不为null说明已经被添加，否则communicateFragment未被添加，
                // 需要add到Activity中
                if (communicateFragment == null) {
                    communicateFragment = communicateFragment.newInstance();
                    transaction.add(R.id.main_content, communicateFragment, "communicate");
                } else {
                    transaction.show(communicateFragment);
                }
                break;
            case 2:
                if (toolFragment == null) {
                    toolFragment = ToolFragment.newInstance();
                    transaction.add(R.id.main_content, toolFragment, "tool");
                } else {
                    transaction.show(toolFragment);
                }
                break;
            case 3:
                // 如果personalFragment不为null说明已经被添加，否则personalFragment未被添加，
                // 需要add到Activity中
                if (personalFragment == null) {
                    personalFragment = PersonalFragment.newInstance();
                    transaction.add(R.id.main_content, personalFragment, "personal");
                } else {
                    transaction.show(personalFragment);
                }
                break;
            default:
                break;
        }
        // 提交事务
        transaction.commit();
    }

    /**
     * 隐藏所有Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Only fragments already added are hidden; null fields are skipped.
        if (null != homeFragment) {
            transaction.hide(homeFragment);
        }
        if (null != communicateFragment) {
            transaction.hide(communicateFragment);
        }
        if (null != personalFragment) {
            transaction.hide(personalFragment);
        }
        if (null != toolFragment) {
            transaction.hide(toolFragment);
        }
    }

    // 界面被销毁时，保存当前tab选中位置
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the visible tab so that onCreate reopens the same one after recreation.
        outState.putInt("postion", currentPosition);
        super.onSaveInstanceState(outState);
    }

    /**
     * 初始化Views
     */
    protected abstract void initViews();

    @Override
    public void onTabSelect(int position) {
        // A tap on the bar is forwarded to onTabSelected, which code can also call to switch tabs.
        onTabSelected(position);
    }

    public void onTabSelected(int position) {
        // Moving the bar's highlight here keeps it in step when the switch comes from code instead
        // of a tap.
        tabLayout.setCurrentTab(position);
        showFragment(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 获取底部tab栏标题
     */
    protected abstract String[] getTabTitles();

    /**
     * 获取底部tab栏被选中图标
     */
    protected abstract int[] getTabSelectedIcons();

    /**
     * 获取底部tab栏未被选中图标
     */
    protected abstract int[] getTabUnselectedIcons();

}
