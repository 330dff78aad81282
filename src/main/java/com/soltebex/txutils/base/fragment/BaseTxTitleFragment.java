/*
 * Puts the title layout into the toolbar that ToolBarFragment builds, and finds the title and back
 * views there during onCreateView. In onActivityCreated it then hides the back icon and sets the
 * title text from getTitleText.
 */
package com.soltebex.txutils.base.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltebex.txutils.R;

public abstract class BaseTxTitleFragment extends ToolBarFragment {

    private TextView titleView;
    private ImageView backButton;

    @Override
    public void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // The title layout goes into the toolbar, as in BaseTxTitleActivity.
        getLayoutInflater().inflate(R.layout.tx_layout_title, toolbar);
        titleView = (TextView) toolbar.findViewById(R.id.tvTitle);
        backButton = (ImageView) toolbar.findViewById(R.id.ivBack);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fragments hide the back icon by default; a subclass can override hideBackButton to keep
        // it.
        hideBackButton();
        bindTitle(titleView);
    }

    protected abstract String getTitleText();

    protected void hideBackButton() {
        backButton.setVisibility(View.GONE);
    }

    protected void bindTitle(TextView view) {
        view.setText(getTitleText());
    }
}
