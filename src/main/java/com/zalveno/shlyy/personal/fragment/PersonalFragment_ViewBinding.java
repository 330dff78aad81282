/*
 * Wires PersonalFragment's four view fields and its nine click targets to onClick, and undoes both
 * in unbind. Each clickable view is kept in its own field only so unbind can remove its listener.
 * The target reference doubles as a guard, so unbinding twice throws IllegalStateException.
 */
package com.zalveno.shlyy.personal.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class PersonalFragment_ViewBinding implements Unbinder {
  private PersonalFragment target;

  /**
   * These click targets are held for unbind; ids with no fragment field, such as ll_data, are
   * reachable only through these fields.
   */
  private View viewMyExamination;

  private View viewData;

  private View viewMyQuest;

  private View viewExamine;

  private View viewAsk;

  private View viewMyAppointment;

  private View viewMyDrug;

  private View viewMyDoctor;

  private View viewAboutOurs;

  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each click target in turn.
    View view;
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Bound as a plain View with no cast, since the fragment only changes its visibility.
    target.myexaminationline = Utils.findRequiredView(source, R.id.personal_myexaminationline, "field 'myexaminationline'");
    // myExamination is both a field and a click target. It is looked up once as a View, cast to
    // TextView for the field, then given a listener; the description names both uses for
    // ButterKnife's error message.
    view = Utils.findRequiredView(source, R.id.personal_myexamination, "field 'myExamination' and method 'onClick'");
    target.myExamination = Utils.castView(view, R.id.personal_myexamination, "field 'myExamination'", TextView.class);
    viewMyExamination = view;
    // DebouncingOnClickListener drops taps that land in quick succession before calling doClick.
    // Every listener here forwards the tapped view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining eight targets follow the same pattern, with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_data, "method 'onClick'");
    viewData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_myquest, "method 'onClick'");
    viewMyQuest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_examine, "method 'onClick'");
    viewExamine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_ask, "method 'onClick'");
    viewAsk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_myapponitment, "method 'onClick'");
    viewMyAppointment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_mydrug, "method 'onClick'");
    viewMyDrug = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_mydoctor, "method 'onClick'");
    viewMyDoctor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_aboutours, "method 'onClick'");
    viewAboutOurs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, then each of the nine listeners is removed, so the views no longer
    // call into the fragment.
    target.ivPhoto = null;
    target.tvName = null;
    target.myexaminationline = null;
    target.myExamination = null;

    viewMyExamination.setOnClickListener(null);
    viewMyExamination = null;
    viewData.setOnClickListener(null);
    viewData = null;
    viewMyQuest.setOnClickListener(null);
    viewMyQuest = null;
    viewExamine.setOnClickListener(null);
    viewExamine = null;
    viewAsk.setOnClickListener(null);
    viewAsk = null;
    viewMyAppointment.setOnClickListener(null);
    viewMyAppointment = null;
    viewMyDrug.setOnClickListener(null);
    viewMyDrug = null;
    viewMyDoctor.setOnClickListener(null);
    viewMyDoctor = null;
    viewAboutOurs.setOnClickListener(null);
    viewAboutOurs = null;
  }
}
