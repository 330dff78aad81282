/*
 * Connects ServiceBarActivity.barText to the servicebar_text view and clears it again on unbind.
 * The target reference doubles as a guard, so a second unbind throws IllegalStateException.
 */
package com.zalveno.shlyy.personal.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class ServiceBarActivity_ViewBinding implements Unbinder {
  private ServiceBarActivity target;

  public ServiceBarActivity_ViewBinding(ServiceBarActivity target, View source) {
    this.target = target;

    // ButterKnife throws if the id is missing or the view is not a TextView, naming the field in
    // its message.
    target.barText = Utils.findRequiredViewAsType(source, R.id.servicebar_text, "field 'barText'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceBarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barText = null;
  }
}
