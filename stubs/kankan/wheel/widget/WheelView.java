// Stand-in for the android-wheel library's WheelView (kankan.wheel.widget), written for this project from its
// call sites: only the members the app calls.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import kankan.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: five rows with the current item in the middle one. Dragging up or
 * down moves the current item one step per row height; a tap on a row makes that row's item
 * current. Every change of the current item is reported to the changing listeners.
 */
public class WheelView extends LinearLayout {

    /**
     * Fixed at five rows; the library's WheelView lets setVisibleItems change the count.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final int itemHeight;
    private final int touchSlop;
    private Drawable centerDrawable;
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;

    private float downY;
    private float lastStepY;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        // Rows are a fixed 40 dp here; the library takes the row height from the laid-out item
        // views.
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    /** Drawn over the middle (current) row. */
    public void setWheelForeground(int resource) {
        centerDrawable = getContext().getResources().getDrawable(resource, getContext().getTheme());
        invalidate();
    }

    /** Gradients over the top and bottom rows, from the edge ({@code start}) towards the middle. */
    public void setShadowColor(int start, int middle, int end) {
        int[] colors = new int[]{start, middle, end};
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        invalidate();
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        rebuildRows();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /** Makes {@code index} (clamped to the items) current and tells the listeners if it changed. */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Out-of-range indexes are clamped here; the library's non-cyclic WheelView ignores them
        // and keeps the current item.
        index = Math.max(0, Math.min(count - 1, index));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            rebuildRows();
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void rebuildRows() {
        removeAllViews();
        int half = VISIBLE_ITEMS / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            FrameLayout row = new FrameLayout(getContext());
            if (viewAdapter != null && i >= 0 && i < getItemsCount()) {
                View item = viewAdapter.getItem(i, null, row);
                if (item != null) {
                    row.addView(item, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastStepY = downY;
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Only whole rows move, with no scrolling animation or fling; the library
                    // scrolls smoothly and settles on an item after the finger lifts.
                    int steps = (int) ((lastStepY - event.getY()) / itemHeight);
                    if (steps != 0) {
                        lastStepY -= steps * itemHeight;
                        setCurrentItem(currentItem + steps);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // A tap makes the tapped row current here; the library instead reports the
                    // tapped item to its clicking listeners without changing the current one.
                    int row = (int) (event.getY() / itemHeight);
                    setCurrentItem(currentItem + row - VISIBLE_ITEMS / 2);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int width = getWidth();
        int center = (VISIBLE_ITEMS / 2) * itemHeight;
        if (centerDrawable != null) {
            centerDrawable.setBounds(0, center, width, center + itemHeight);
            centerDrawable.draw(canvas);
        }
        if (topShadow != null) {
            topShadow.setBounds(0, 0, width, center);
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, center + itemHeight, width, VISIBLE_ITEMS * itemHeight);
            bottomShadow.draw(canvas);
        }
    }
}
