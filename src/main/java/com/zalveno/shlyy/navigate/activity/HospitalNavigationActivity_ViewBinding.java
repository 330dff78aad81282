/*
 * Assigns the list view with id gui_listview to HospitalNavigationActivity's guiListView when
 * constructed, failing if the view is missing. unbind clears the field, and a second unbind throws
 * IllegalStateException.
 */
package com.zalveno.shlyy.navigate.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class HospitalNavigationActivity_ViewBinding implements Unbinder {
  private HospitalNavigationActivity target;

  public HospitalNavigationActivity_ViewBinding(HospitalNavigationActivity target, View source) {
    this.target = target;

    target.guiListView = Utils.findRequiredViewAsType(source, R.id.gui_listview, "field 'guiListView'", ListView.class);
  }

  @Override
  public void unbind() {
    HospitalNavigationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guiListView = null;
  }
}
