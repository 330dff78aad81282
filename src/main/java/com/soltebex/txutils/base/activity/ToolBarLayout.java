/*
 * Builds a full-screen FrameLayout that holds the given layout and, above it, the toolbar from
 * tx_layout_toolbar. The constructor runs three steps in a fixed order: the container must exist
 * before anything is added to it, and the toolbar is added last so it is drawn on top of the
 * content. Callers then take the container and toolbar through the getters.
 */
package com.soltebex.txutils.base.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.soltebex.txutils.R;
import com.soltebex.txutils.network.log.Logger;

/**
 * 携带ToolBar的布局
 */
public class ToolBarLayout {
    /**
     * inflateContent reads indexes 0 and 1 of the styled array, and these match the order of this
     * list.
     */
    private static int attrs[] = {R.attr.windowActionBarOverlay, R.attr.actionBarSize};
    private Context context;
    private LayoutInflater inflater;
    private View contentView;
    private Toolbar toolbar;
    private FrameLayout container;

    public ToolBarLayout(Context context, int layout) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        initContainer();
        inflateContent(layout);
        initToolbar();


    }

    private void initContainer() {
        container = new FrameLayout(context);
        ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setFitsSystemWindows(true);
        container.setLayoutParams(containerParams);
    }

    private void inflateContent(int layout) {
        contentView = inflater.inflate(layout, null);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        TypedArray styles = context.getTheme().obtainStyledAttributes(attrs);
        // Without action bar overlay in the theme, the content gets a top margin equal to the
        // action bar height so it starts below the toolbar. With overlay, the margin is 0 and the
        // toolbar covers the top of the content. If the theme has no actionBarSize, the AppCompat
        // default height is used.
        boolean needOffset = !styles.getBoolean(0, false);
        int abHeight = (int) styles.getDimension(1, (int) context.getResources().getDimension(R.dimen.abc_action_bar_default_height_material));
        styles.recycle();
        contentParams.topMargin = needOffset ? abHeight : 0;
        container.addView(contentView, contentParams);
    }

    private void initToolbar() {
        // Inflating with the container as root attaches the toolbar to it and returns the
        // container, so the lookup searches the whole container.
        View toolbarContainer = inflater.inflate(R.layout.tx_layout_toolbar, container);
        toolbar = (Toolbar) toolbarContainer.findViewById(R.id.tx_toolbar);
        if (toolbar == null) {
            Logger.debug("mToolBar == null");
        }
    }

    public FrameLayout getContainer() {
        return container;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }
}
