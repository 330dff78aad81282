/*
 * Connects ExamineDetalsImageActivity's image view to R.id.iv_photo and releases it in unbind.
 * Construction binds and one unbind clears.
 */
package com.zalveno.shlyy.home.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class ExamineDetalsImageActivity_ViewBinding implements Unbinder {
    private ExamineDetalsImageActivity target;

    public ExamineDetalsImageActivity_ViewBinding(ExamineDetalsImageActivity target, View source) {
        this.target = target;

        // Fails at bind time if the id is missing or is not an ImageView.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        ExamineDetalsImageActivity target = this.target;
        // A repeated unbind throws here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
    }
}
