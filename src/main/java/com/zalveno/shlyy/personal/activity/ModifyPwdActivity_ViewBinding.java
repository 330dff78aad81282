/*
 * Assigns ModifyPwdActivity's three password fields from the layout by id, failing if one is
 * missing or is not an EditText. unbind clears them again; no click handlers are bound here.
 */
package com.zalveno.shlyy.personal.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

/**
 * 修改密码界面视图绑定
 */
public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target, View source) {
    this.target = target;

    target.oldPass = Utils.findRequiredViewAsType(source, R.id.cp_oldpass, "field 'oldPass'", EditText.class);
    target.newPass = Utils.findRequiredViewAsType(source, R.id.cp_newpass, "field 'newPass'", EditText.class);
    target.reNewPass = Utils.findRequiredViewAsType(source, R.id.cp_renewpass, "field 'reNewPass'", EditText.class);
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPass = null;
    target.newPass = null;
    target.reNewPass = null;
  }
}
