/*
 * Attaches PhysicalQueryActivity's annotated fields and its onClick handler to views found in the
 * given source view, and undoes both in unbind. Each required lookup throws if the id is missing
 * or has the wrong type, naming the field or method in the message. All three clickable views
 * route to the single onClick, which tells them apart by view id. DebouncingOnClickListener drops
 * rapid repeat taps. The click views are kept in fields so that unbind can detach their listeners.
 */
package com.zalveno.shlyy.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class PhysicalQueryActivity_ViewBinding implements Unbinder {
  private PhysicalQueryActivity target;

  private View viewExmineqDate;

  private View viewTitleNoteClear;

  private View viewBtnQuery;

  public PhysicalQueryActivity_ViewBinding(final PhysicalQueryActivity target, View source) {
    this.target = target;

    View view;
    target.historyListView = Utils.findRequiredViewAsType(source, R.id.history_listview, "field 'historyListView'", ListView.class);
    target.exmineq_num = Utils.findRequiredViewAsType(source, R.id.exmineq_num, "field 'exmineq_num'", EditText.class);
    // exmineq_date is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.exmineq_date, "field 'exmineq_date' and method 'onClick'");
    target.exmineq_date = Utils.castView(view, R.id.exmineq_date, "field 'exmineq_date'", TextView.class);
    viewExmineqDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.note_content = Utils.findRequiredViewAsType(source, R.id.title_note_content, "field 'note_content'", TextView.class);
    target.title_note = Utils.findRequiredViewAsType(source, R.id.title_note, "field 'title_note'", RelativeLayout.class);
    // btn_query and title_note_clear are not activity fields; they are kept here only so unbind
    // can clear their listeners.
    view = Utils.findRequiredView(source, R.id.btn_query, "method 'onClick'");
    viewBtnQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_note_clear, "method 'onClick'");
    viewTitleNoteClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhysicalQueryActivity target = this.target;
    // Works once. target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyListView = null;
    target.exmineq_num = null;
    target.exmineq_date = null;
    target.note_content = null;
    target.title_note = null;

    // Removing the listeners drops their captured reference to the activity.
    viewExmineqDate.setOnClickListener(null);
    viewExmineqDate = null;
    viewBtnQuery.setOnClickListener(null);
    viewBtnQuery = null;
    viewTitleNoteClear.setOnClickListener(null);
    viewTitleNoteClear = null;
  }
}
