/*
 * Reserves a gap after each RecyclerView item and paints a divider into it. The constructor chosen
 * decides whether the divider comes from a drawable or is a filled rectangle from a Paint.
 * getItemOffsets adds dividerSize below each item in a vertical list, or to the right in a
 * horizontal one. onDraw then fills that same strip for every attached child, using the parent's
 * padding for the other axis.
 */
package com.zalveno.shlyy.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider between RecyclerView items, drawn either from a drawable (its intrinsic size is the
 * divider size) or as a solid colour of the given height in pixels.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    /**
     * Exactly one of divider and paint is set, by the drawable or the colour constructor
     * respectively; onDraw checks them in that order.
     */
    private Drawable divider;
    private Paint paint;
    private int dividerSize;

    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        this.orientation = orientation;
        divider = ContextCompat.getDrawable(context, drawableId);
        if (divider != null) {
            // A vertical list takes the drawable's height, and a horizontal one takes its width.
            dividerSize = orientation == LinearLayoutManager.VERTICAL
                    ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        }
        // A missing drawable, or one with no intrinsic size (colour drawables report -1), falls
        // back to a 1-pixel gap.
        if (dividerSize <= 0) {
            dividerSize = 1;
        }
    }

    public DividerItemDecoration(Context context, int orientation, float dividerHeight, int dividerColor) {
        this.orientation = orientation;
        // Rounds and clamps to at least 1 pixel; for example, 0.4 becomes 1 and 1.6 becomes 2.
        dividerSize = Math.max(1, Math.round(dividerHeight));
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The gap is added after every item, the last one included.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left, top, right, bottom;
            if (orientation == LinearLayoutManager.VERTICAL) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                // The strip starts below the child's bottom margin, so it lines up with the offset
                // reserved in getItemOffsets.
                top = child.getBottom() + params.bottomMargin;
                bottom = top + dividerSize;
            } else {
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
                left = child.getRight() + params.rightMargin;
                right = left + dividerSize;
            }
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            } else if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
