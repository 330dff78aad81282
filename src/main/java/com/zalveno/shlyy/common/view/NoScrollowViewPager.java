/*
 * A ViewPager whose swipe paging can be switched off, and it starts switched off. While
 * scanScrollEnabled is false, both touch handlers return false, so pages change only through
 * setCurrentItem calls. The remaining overrides pass straight through to ViewPager.
 */
package com.zalveno.shlyy.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 定制的ViewPager，可以选择是否可以滚动
 */
public class NoScrollowViewPager extends ViewPager {
    //是否可以滚动，默认不可以滚动
    private boolean scanScrollEnabled = false;

    public NoScrollowViewPager(Context context) {
        super(context);

    }

    public NoScrollowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing true restores normal swiping from the next touch event; false blocks it again.
     */
    public void setScanScroll(boolean isScrollEnabled) {
        this.scanScrollEnabled = isScrollEnabled;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false tells the framework the pager did not handle the touch, so the drag is
        // never turned into a page change.
        if (scanScrollEnabled)
            return super.onTouchEvent(event);
        return false;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Never intercepting leaves touches to the views inside the current page.
        if (scanScrollEnabled)
            return super.onInterceptTouchEvent(event);
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
