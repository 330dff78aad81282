/*
 * Assigns the view with id gui_listview to IndoorListActivity's listView at construction, failing
 * if it is absent or not a ListView. unbind nulls that field and throws IllegalStateException when
 * called a second time.
 */
package com.zalveno.shlyy.navigate.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class IndoorListActivity_ViewBinding implements Unbinder {
  private IndoorListActivity target;

  public IndoorListActivity_ViewBinding(IndoorListActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.gui_listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    IndoorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
