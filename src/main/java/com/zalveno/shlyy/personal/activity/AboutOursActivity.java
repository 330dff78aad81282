/*
 * Static about screen with a fixed literal title and a layout, and nothing to set up in initView
 * or initData.
 */
package com.zalveno.shlyy.personal.activity;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;

/**
 * 关于我们
 */

public class AboutOursActivity extends CancelNetWorkActivity {

    @Override
    protected String getTitleText() {
        return "关于我们";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_ours;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
    }
}
