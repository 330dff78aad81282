package com.soltebex.txutils.base.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BaseTxTitleFragment extends ToolBarFragment {

    private TextView titleView;
    private ImageView backButton;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hidden by default; a subclass overrides hideBackButton to keep it.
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
