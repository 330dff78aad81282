package com.zalveno.shlyy.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A home-screen entry: text with its icon (android:drawableTop) on a background image.
 * setClick(true) ignores clicks, e.g. while the screen it opened is starting.
 */
public class IndexButton extends Button {
	private boolean forbidden = false;

	public IndexButton(Context context) {
		super(context);
	}

	public IndexButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IndexButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setClick(boolean forbidden) {
		this.forbidden = forbidden;
	}

	@Override
	public boolean performClick() {
		if (forbidden) {
			return false;
		}
		return super.performClick();
	}

	/**
	 * Drops the icon and background so their bitmaps can be reclaimed.
	 */
	@SuppressWarnings("deprecation")
	public void clearImage() {
		setCompoundDrawables(null, null, null, null);
		setBackgroundDrawable(null);
	}
}
