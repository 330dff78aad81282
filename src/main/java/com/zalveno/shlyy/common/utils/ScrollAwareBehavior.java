/*
 * A CoordinatorLayout behavior for a FloatingActionButton that hides the button while content
 * scrolls down and shows it again on scroll up. onStartNestedScroll accepts vertical scrolls so
 * that onNestedScroll receives the consumed deltas. hide animates scale and alpha to zero and then
 * sets GONE, while show sets VISIBLE and animates back to full size. The animating flag, set by
 * hide's listeners, stops a second hide from starting while one is running.
 */
package com.zalveno.shlyy.common.utils;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.zalveno.shlyy.R;

public class ScrollAwareBehavior extends FloatingActionButton.Behavior {

    /**
     * This two-argument constructor lets the behavior be named in a layout's layout_behavior
     * attribute.
     */
    public ScrollAwareBehavior(Context context, AttributeSet attrs) {
    }

    private static final Interpolator interpolator = new FastOutSlowInInterpolator();
    private boolean animating = false;
    private boolean visible = true;


    /**
     * 确定垂直滚动
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // 2: vertical scroll axis
        boolean result = nestedScrollAxes == 2 || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
        return result;
    }

    /**
     * 滚动开始响应滚动
     */
    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        // A positive dyConsumed means the content moved down. While hide runs, the button is still
        // VISIBLE, so a scroll up during the animation does not trigger show; show needs the
        // button to have reached GONE.
        if (dyConsumed > 0 && !animating && child.getVisibility() == View.VISIBLE) {
            hide(child);
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            show(child);
        }
    }



    private void hide(final FloatingActionButton button) {
        // API 14 and above use a property animation; older versions fall back to the fab_out view
        // animation.
        if (Build.VERSION.SDK_INT >= 14) {
            android.support.v4.view.ViewCompat.animate(button)
                    .scaleX(0f)
                    .scaleY(0f)
                    .alpha(0f)
                    .setInterpolator(interpolator)
                    .withLayer()
                    .setListener(new android.support.v4.view.ViewPropertyAnimatorListener() {
                @Override
                public void onAnimationStart(View view) {
                    animating = true;
                }

                @Override
                public void onAnimationCancel(View view) {
                    animating = false;
                }

                @Override
                public void onAnimationEnd(View view) {
                    // GONE is set only when the animation finishes. On cancel only the flag is
                    // cleared, and visibility stays VISIBLE.
                    animating = false;
                    view.setVisibility(View.GONE);
                }
            })
                    .start();
        } else {
            final Animation animation = AnimationUtils.loadAnimation(button.getContext(), R.anim.fab_out);
            animation.setInterpolator(interpolator);
            // The fallback hide lasts 200 ms.
            animation.setDuration(200);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                    button.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            button.startAnimation(animation);
        }
    }

    private void show(final FloatingActionButton button) {
        // Visibility is set before animating so the scale-up can be seen. show does not touch the
        // animating flag.
        button.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= 14) {
            android.support.v4.view.ViewCompat.animate(button)
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setInterpolator(interpolator)
                    .withLayer()
                    .setListener((android.support.v4.view.ViewPropertyAnimatorListener) null)
                    .start();
        } else {
            // The fallback show uses fab_in with the same 200 ms duration as hide.
            final Animation animation = AnimationUtils.loadAnimation(button.getContext(), R.anim.fab_in);
            animation.setDuration(200);
            animation.setInterpolator(interpolator);
            button.startAnimation(animation);
        }
    }

}
