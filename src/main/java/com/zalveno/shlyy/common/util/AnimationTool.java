/*
 * Static helpers set an activity's pending transition, with one animation pair for moving forward
 * and another for going back.
 */
package com.zalveno.shlyy.common.util;

import android.app.Activity;

import com.zalveno.shlyy.R;

public class AnimationTool {
    public static void enter(Activity activity) {
        // overridePendingTransition takes effect only when called right after startActivity or
        // finish.
        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    public static void exit(Activity activity) {
        activity.overridePendingTransition(R.anim.back, R.anim.dispear);
    }
}
