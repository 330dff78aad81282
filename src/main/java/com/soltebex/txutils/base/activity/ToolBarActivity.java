/*
 * Routes every layout-id setContentView call through ToolBarLayout. The subclass layout is shown
 * under a toolbar, which is configured by setupToolbar before it is installed as the support
 * action bar.
 */
package com.soltebex.txutils.base.activity;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

public abstract class ToolBarActivity extends BaseTxActivity {

    private FrameLayout toolbarContainer;
    private Toolbar toolbar;

    @Override
    public void setContentView(int layoutId) {
        ToolBarLayout layout = new ToolBarLayout(this, layoutId);
        toolbarContainer = layout.getContainer();
        toolbar = layout.getToolbar();
        setContentView(toolbarContainer);
        setupToolbar(toolbar);
        setSupportActionBar(toolbar);
    }

    /**
     * 设置toolbar的属性
     */
    public void setupToolbar(Toolbar toolbar) {
        // Zero start and end insets let the layout later inflated into the toolbar use its full
        // width.
        toolbar.setContentInsetsRelative(0, 0);
    }
}
