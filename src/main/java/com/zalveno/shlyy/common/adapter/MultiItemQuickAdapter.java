/*
 * An abstract BaseQuickAdapter base bound to BaseViewHolder that passes a layout id of 0 to its
 * superclass.
 */
package com.zalveno.shlyy.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class MultiItemQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    protected MultiItemQuickAdapter() {
        super(0);
    }
}
