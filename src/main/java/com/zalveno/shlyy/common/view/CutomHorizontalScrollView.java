package com.zalveno.shlyy.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * Side menu: its child is a horizontal LinearLayout holding the menu and then the content. The
 * menu takes 3/4 of the width and starts hidden; showMenu() opens or closes it. Swiping opens it
 * only while setNeedScroll(true) and outside the area given to setPosition (e.g. a banner that
 * scrolls by itself).
 */
public class CutomHorizontalScrollView extends HorizontalScrollView {
	private int menuWidth;
	private boolean once = false;
	private boolean isOpen = false;
	private boolean needScroll = true;
	private float[] position;

	public CutomHorizontalScrollView(Context context) {
		super(context);
		init();
	}

	public CutomHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CutomHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setHorizontalScrollBarEnabled(false);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!once) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			if (width > 0) {
				ViewGroup wrapper = (ViewGroup) getChildAt(0);
				View menu = wrapper.getChildAt(0);
				View content = wrapper.getChildAt(1);
				menuWidth = width * 3 / 4;
				menu.getLayoutParams().width = menuWidth;
				content.getLayoutParams().width = width;
				once = true;
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			scrollTo(isOpen ? 0 : menuWidth, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!isOpen && (!needScroll || inRange(ev))) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isOpen && (!needScroll || inRange(ev))) {
			return false;
		}
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (getScrollX() > menuWidth / 2) {
				closeMenu();
			} else {
				openMenu();
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private boolean inRange(MotionEvent ev) {
		if (position == null) {
			return false;
		}
		float x = ev.getRawX();
		float y = ev.getRawY();
		return x >= position[0] && y >= position[1] && x <= position[2] && y <= position[3];
	}

	private void openMenu() {
		smoothScrollTo(0, 0);
		isOpen = true;
	}

	private void closeMenu() {
		smoothScrollTo(menuWidth, 0);
		isOpen = false;
	}

	/**
	 * Opens the menu when it is closed, closes it when it is open.
	 */
	public void showMenu() {
		if (isOpen) {
			closeMenu();
		} else {
			openMenu();
		}
	}

	public void setNeedScroll(boolean needScroll) {
		this.needScroll = needScroll;
	}

	/**
	 * The area {left, top, right, bottom} in window coordinates where swipes do not move the menu.
	 */
	public void setPosition(float[] position) {
		this.position = position;
	}
}
