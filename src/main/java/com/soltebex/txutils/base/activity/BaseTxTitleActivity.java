/*
 * Fills the toolbar from ToolBarActivity with a title bar: a background in the configured primary
 * colour, title text, a back icon that finishes the activity, a right-hand text and two right-hand
 * image slots. The views are looked up in setupToolbar, which runs inside setContentView during
 * BaseTxActivity.onCreate. They therefore exist once super.onCreate returns, and bindTitle can
 * then set the text from getTitleText.
 */
package com.soltebex.txutils.base.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltebex.txutils.R;
import com.soltebex.txutils.TxCore;

public abstract class BaseTxTitleActivity extends ToolBarActivity {

    private ImageView backButton;
    private TextView titleView;
    private TextView rightTextView;
    private ImageView imgOne;
    private ImageView imgTwo;

    @Override
    public void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, getThemeColor()));
        getLayoutInflater().inflate(R.layout.tx_layout_title, toolbar);
        titleView = (TextView) toolbar.findViewById(R.id.tvTitle);
        rightTextView = (TextView) toolbar.findViewById(R.id.tvRight);
        imgOne = (ImageView) toolbar.findViewById(R.id.ivRightOne);
        imgTwo = (ImageView) toolbar.findViewById(R.id.ivRightTwo);
        // The back icon is found through the activity's whole view tree rather than the toolbar.
        // This works because the toolbar container was made the content view just before
        // setupToolbar was called.
        backButton = (ImageView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClicked();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on titleView having been set by setupToolbar during super.onCreate, which only
        // happens when getLayoutId() is non-zero.
        bindTitle(titleView);
    }

    /**
     * Returns a colour resource id, not a colour value, because setupToolbar resolves it with
     * ContextCompat.getColor; overrides must keep to that.
     */
    protected int getThemeColor() {
        int theme = TxCore.getInstance().getConfig().getColorPrimary();
        return theme;
    }

    protected void bindTitle(TextView view) {
        view.setText(getTitleText());
    }

    protected abstract String getTitleText();

    /**
     * 设置 RightIcon，在右侧显示图片
     */
    protected void setRightOneIcon(int drawableRes, View.OnClickListener listener) {
        imgOne.setVisibility(View.VISIBLE);
        imgOne.setImageResource(drawableRes);
        imgOne.setOnClickListener(listener);
    }

    /**
     * 设置 RightText，右侧显示文本
     */
    protected void setRightTextVisible(Boolean visible) {
        // False uses GONE rather than INVISIBLE, so the hidden text takes no space in the title
        // bar.
        if (visible) rightTextView.setVisibility(View.VISIBLE);
        else rightTextView.setVisibility(View.GONE);
    }

    /**
     * 右侧文本View
     */
    protected TextView getRightTextView() {
        return rightTextView;
    }

    /**
     * back button clicked listener
     */
    protected void onBackClicked() {
        finish();
    }
}
