/*
 * Connects the activity's listView field to the gui_listview view on construction and clears it on
 * unbind; if that view is missing or of the wrong type, the lookup throws.
 */
package com.zalveno.shlyy.tool.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class PharmacistsServiceDetailActivity_ViewBinding implements Unbinder {
  private PharmacistsServiceDetailActivity target;

  public PharmacistsServiceDetailActivity_ViewBinding(PharmacistsServiceDetailActivity target,
      View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.gui_listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    PharmacistsServiceDetailActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
