package com.zalveno.shlyy.common.utils;

import android.content.Context;

/**
 * A DividerItemDecoration drawn from a drawable line.
 */
public class LineDivider extends DividerItemDecoration {

    public LineDivider(Context context, int orientation, int drawableId) {
        super(context, orientation, drawableId);
    }
}
