/*
 * Binds HospitalFloorActivity's map image and note text to the views with ids hospiatal_floorimage
 * and hospiatal_floornote, and construction fails if either view is missing or of the wrong type.
 * unbind nulls both fields and throws IllegalStateException if called again.
 */
package com.zalveno.shlyy.navigate.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class HospitalFloorActivity_ViewBinding implements Unbinder {
  private HospitalFloorActivity target;

  public HospitalFloorActivity_ViewBinding(HospitalFloorActivity target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.hospiatal_floorimage, "field 'mImageView'", ImageView.class);
    target.floornote = Utils.findRequiredViewAsType(source, R.id.hospiatal_floornote, "field 'floornote'", TextView.class);
  }

  @Override
  public void unbind() {
    HospitalFloorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.floornote = null;
  }
}
