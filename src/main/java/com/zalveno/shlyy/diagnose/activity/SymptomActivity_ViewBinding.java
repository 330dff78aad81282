/*
 * Binds the list and error text views of the shared list layout into SymptomActivity and clears
 * them on unbind. unbind may run only once, because a null target marks the bindings as already
 * cleared and a second call throws.
 */
package com.zalveno.shlyy.diagnose.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class SymptomActivity_ViewBinding implements Unbinder {
  private SymptomActivity target;

  public SymptomActivity_ViewBinding(SymptomActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.diagnose_list, "field 'listView'", ListView.class);
    target.errTextView = Utils.findRequiredViewAsType(source, R.id.diagnose_err, "field 'errTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SymptomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.errTextView = null;
  }
}
