/*
 * Connects ModifyDataActivity's annotated fields to views in its layout and routes clicks on the
 * insurance field to healthInsurance. The constructor looks up each view by id and fails if one is
 * missing or has the wrong type. unbind reverses every assignment and detaches the click listener.
 */
package com.zalveno.shlyy.personal.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

/**
 * 修改资料界面视图绑定
 */

public class ModifyDataActivity_ViewBinding implements Unbinder {
  private ModifyDataActivity target;
  private View healthInsuranceView;

  public ModifyDataActivity_ViewBinding(final ModifyDataActivity target, View source) {
    this.target = target;

    View view;
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", TextView.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", TextView.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    // The insurance view is both a bound field and a click target. It is looked up once, cast for
    // the field, and kept in healthInsuranceView so the listener can be removed later.
    view = Utils.findRequiredView(source, R.id.rg_health_insurance, "field 'rgHealthInsurance' and method 'healthInsurance'");
    target.rgHealthInsurance = Utils.castView(view, R.id.rg_health_insurance, "field 'rgHealthInsurance'", TextView.class);
    healthInsuranceView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.healthInsurance();
      }
    });
    target.etIDNum = Utils.findRequiredViewAsType(source, R.id.et_ID_num, "field 'etIDNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ModifyDataActivity target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etRealName = null;
    target.etPhoneNum = null;
    target.rgHealthInsurance = null;
    target.etIDNum = null;

    healthInsuranceView.setOnClickListener(null);
    healthInsuranceView = null;
  }
}
