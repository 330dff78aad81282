/*
 * Binds FloorActivity's image field to the view with id hospiatal_floorimage when constructed and
 * clears it on unbind. A second unbind throws IllegalStateException because the target reference
 * is already null.
 */
package com.zalveno.shlyy.navigate.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class FloorActivity_ViewBinding implements Unbinder {
  private FloorActivity target;

  public FloorActivity_ViewBinding(FloorActivity target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.hospiatal_floorimage, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FloorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
