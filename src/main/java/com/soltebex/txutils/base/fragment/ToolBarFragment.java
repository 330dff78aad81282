/*
 * Replaces the plain inflation of BaseTxFragment with a ToolBarLayout. Its container is returned
 * as rootView, and its toolbar becomes the host activity's support action bar.
 */
package com.soltebex.txutils.base.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltebex.txutils.base.activity.ToolBarLayout;

public abstract class ToolBarFragment extends BaseTxFragment {

    protected Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Does not call the parent onCreateView, so ButterKnife is not bound here and unbinder
        // stays null.
        ToolBarLayout layout = new ToolBarLayout(getActivity(), getLayoutId());
        rootView = layout.getContainer();
        toolbar = layout.getToolbar();
        // setupToolbar runs before the toolbar is handed to the host as its action bar, and the
        // host must be an AppCompatActivity for the cast that follows.
        setupToolbar(toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        return rootView;
    }

    public void setupToolbar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
    }
}
