/*
 * An ExpandableListView that draws a floating group header over its top rows. A
 * HeaderUpdateListener supplies the header view, which the list never adds as a child: onMeasure
 * sizes it, onLayout places it, and dispatchDraw paints it after the rows. Each scroll runs
 * refreshHeader, which shifts the header up as the next group's row approaches and asks the
 * listener to rebind it. The list keeps itself as its own scroll listener and forwards events to
 * any outside listener. Touches whose y falls inside the header are handled here rather than by
 * the rows beneath it.
 */
package com.zalveno.shlyy.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
	/**
	 * getPinnedHeader is asked once, when the listener is set, and updatePinnedHeader rebinds that
	 * same view with a group index whenever the header is refreshed.
	 */
	public static interface HeaderUpdateListener {
		public View getPinnedHeader();

		public void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
	}

	private View mHeaderView;
	private int mHeaderWidth;
	private int mHeaderHeight;

	private HeaderUpdateListener mHeaderUpdateListener;
	private OnScrollListener mOnScrollListener;

	private View mPressedView;
	private boolean mIsHeaderClicked = false;

	protected boolean mExpandOnHeaderClick = true;

	public PinnedHeaderExpandableListView(Context context) {
		super(context);
		initView();
	}

	public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		setFadingEdgeLength(0);
		// Registering itself through the override below sets mOnScrollListener to null and keeps
		// the list as the real listener.
		setOnScrollListener(this);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// An outside listener is only stored for forwarding, and super always receives this, so
		// refreshHeader keeps running whichever listener a caller sets.
		if (l != this) {
			mOnScrollListener = l;
		} else {
			mOnScrollListener = null;
		}
		super.setOnScrollListener(this);
	}

	/**
	 * 
	 * @param onHeaderClick
	 *            是否自动收缩／展开
	 */
	public void setOnGroupClickListener(OnGroupClickListener onGroupClick, boolean onHeaderClick) {
		// The flag is read on ACTION_UP inside the header, and only when the press did not end on
		// the same clickable child.
		mExpandOnHeaderClick = onHeaderClick;
		super.setOnGroupClickListener(onGroupClick);
	}

	public void setOnHeaderUpdateListener(HeaderUpdateListener listener) {
		mHeaderUpdateListener = listener;
		// A null listener removes the header: it stops being measured, laid out, drawn or
		// hit-tested.
		if (listener == null) {
			mHeaderView = null;
			mHeaderWidth = mHeaderHeight = 0;
			return;
		}
		// 悬浮头view
		mHeaderView = listener.getPinnedHeader();
		int firstVisiblePosition = getFirstVisiblePosition();
		// The group is taken from the first visible flat position, so the header starts out
		// showing the group currently at the top.
		int group = getPackedPositionGroup(getExpandableListPosition(firstVisiblePosition));// 头view对应的group
		listener.updatePinnedHeader(mHeaderView, group);
		// The layout pass measures and places the new header, and the invalidate makes
		// dispatchDraw paint it.
		requestLayout();
		postInvalidate();
	}

	/**
	 * 开始计算头VIEW的尺寸
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (mHeaderView == null) {
			return;
		}

		// The header is measured with the list's own specs, so it can be as wide as the list.
		measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
		mHeaderWidth = mHeaderView.getMeasuredWidth();
		mHeaderHeight = mHeaderView.getMeasuredHeight();
	}

	/**
	 * 开始计算头view的位置
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if (mHeaderView == null) {
			return;
		}

		// Reusing the header's current top keeps any push-up offset from refreshHeader. For
		// example, with top -20 and height 60 it is laid out from -20 to 40.
		int delta = mHeaderView.getTop();
		mHeaderView.layout(0, delta, mHeaderWidth, mHeaderHeight + delta);
	}

	/**
	 * 绘制组view
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		if (mHeaderView != null) {
			// The header is drawn after the rows so that it covers them.
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}

	/**
	 * 将点击事件分发给组view处理，用于group的点击事件不用重复处理，用于支持组view或者子view的点击事件。
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		// pos is only used on ACTION_UP, to find the group of the row under the finger.
		int pos = this.pointToPosition(x, y);

		// Only the vertical band is checked, so every event with y inside the header, including
		// moves, is consumed here and never reaches the rows below.
		if ((mHeaderView != null) && (y >= mHeaderView.getTop()) && (y <= mHeaderView.getBottom())) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				mPressedView = findTouchedView(mHeaderView, x, y);
				mIsHeaderClicked = true;
			} else if (ev.getAction() == MotionEvent.ACTION_UP) {
				View clickedView = findTouchedView(mHeaderView, x, y);

				// clickedView cannot be null, because findTouchedView falls back to the header
				// itself. A click fires only if DOWN and UP found the same view.
				if ((clickedView == mPressedView) && clickedView.isClickable()) {// 点击类型为组view
					mPressedView.performClick();
					invalidate(new Rect(0, 0, mHeaderWidth, mHeaderHeight));
				} else {
					if (mExpandOnHeaderClick) {// 如果是需要点击头view展开组view
						// The group toggled is that of the row lying under the touch point, behind
						// the header.
						int groupPos = getPackedPositionGroup(getExpandableListPosition(pos));
						// mIsHeaderClicked requires that the DOWN also landed in the header band,
						// and a group index of -1 is skipped.
						if ((groupPos != -1) && mIsHeaderClicked) {
							if (isGroupExpanded(groupPos)) {
								collapseGroup(groupPos);
							} else {
								expandGroup(groupPos);
							}
						}
					}
				}

				// Resetting the flag stops a later UP that lacks a matching DOWN in the header
				// from toggling a group.
				mIsHeaderClicked = false;
			}
			return true;
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Looks only at direct children and returns the front-most clickable child whose bounds
	 * contain the point, or v itself. The point is in list coordinates while child bounds are
	 * relative to the header.
	 */
	private View findTouchedView(View v, int x, int y) {
		if (!(v instanceof ViewGroup)) {
			return v;
		}

		ViewGroup viewGroup = (ViewGroup) v;
		int size = viewGroup.getChildCount();
		View touchedView = null;
		boolean drawingOrderEnabled = isChildrenDrawingOrderEnabled();

		// Scanning from the last index backwards makes the child drawn on top win. The
		// drawing-order check used is the list's, not the header's.
		for (int i = size - 1; i >= 0; i--) {
			View child = viewGroup.getChildAt(drawingOrderEnabled ? getChildDrawingOrder(size, i) : i);
			if (isViewHit(child, x, y)) {
				touchedView = child;
				break;
			}
		}

		if (touchedView != null) {
			return touchedView;
		}

		return v;
	}

	private boolean isViewHit(View v, int x, int y) {
		// Non-clickable children never count as hit, and both edges count as inside.
		return (v.isClickable() && (y >= v.getTop()) && (y <= v.getBottom()) && (x >= v.getLeft()) && (x <= v.getRight()));
	}

	/**
	 * 更新头view的数据
	 */
	protected void refreshHeader() {
		if (mHeaderView == null) {
			return;
		}

		int pos = getFirstVisiblePosition();//第一个可见的位置
		int group = getPackedPositionGroup(getExpandableListPosition(pos));//第一个可见的位置对应的group的位置

		int nextPos = pos + 1;//第二个可见的位置
		// If the row after the first visible one belongs to the next group, that group's row is
		// closing in on the header.
		if (getPackedPositionGroup(getExpandableListPosition(nextPos)) == group + 1) {
			View nextView = getChildAt(1);

			// With no second row visible, the method returns before the listener is told to
			// rebind.
			if (nextView == null) {
				return;
			}

			// Example: header height 60 and next row top 45 give delta 15, so the header is laid
			// out from -15 to 45 and its bottom meets the incoming row.
			if (nextView.getTop() <= mHeaderHeight) {
				int delta = mHeaderHeight - nextView.getTop();
				mHeaderView.layout(0, -delta, mHeaderWidth, mHeaderHeight - delta);
			} else {
				mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
			}

		} else {
			mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
		}

		// The listener rebinds the header with the first visible row's group on every refresh.
		if (mHeaderUpdateListener != null) {
			mHeaderUpdateListener.updatePinnedHeader(mHeaderView, group);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mOnScrollListener != null) {
			mOnScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// An empty list skips the header refresh, but the outside listener is still called.
		if (totalItemCount > 0) {
			refreshHeader();
		}

		if (mOnScrollListener != null) {
			mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
