/*
 * Sets the fragment's hospitalGrid field to the gv_tool view, throwing if that view is missing or
 * is not a GridView, and sets the field to null on unbind.
 */
package com.zalveno.shlyy.tool.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class ToolFragment_ViewBinding implements Unbinder {
  private ToolFragment target;

  public ToolFragment_ViewBinding(ToolFragment target, View source) {
    this.target = target;

    target.hospitalGrid = Utils.findRequiredViewAsType(source, R.id.gv_tool, "field 'hospitalGrid'", GridView.class);
  }

  @Override
  public void unbind() {
    ToolFragment target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hospitalGrid = null;
  }
}
