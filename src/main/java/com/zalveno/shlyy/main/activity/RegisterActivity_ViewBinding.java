/*
 * Wires the register screen's views into the activity's fields, routes clicks on two of them to
 * the activity's onClick, and later undoes all of it. The constructor looks up each view by id in
 * the given root, stores it in the matching field of the target, and keeps the two clickable views
 * so unbind can detach their listeners. unbind may run only once, after the constructor; a second
 * call throws.
 */
package com.zalveno.shlyy.main.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private RegisterActivity target;

    private View agreeView;
    private View healthInsuranceView;

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
        target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
        // A required lookup throws an IllegalStateException naming the field when the id is
        // missing from the layout, so a layout lacking any of these ids fails here at bind time.
        view = Utils.findRequiredView(source, R.id.rg_health_insurance, "field 'rgHealthInsurance' and method 'onClick'");
        target.rgHealthInsurance = Utils.castView(view, R.id.rg_health_insurance, "field 'rgHealthInsurance'", TextView.class);
        healthInsuranceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etIDNum = Utils.findRequiredViewAsType(source, R.id.et_ID_num, "field 'etIDNum'", EditText.class);
        target.gree_check= Utils.findRequiredViewAsType(source, R.id.rg_agree_check, "field 'gree_check'", CheckBox.class);
        // This view gets a click listener but no field; both listeners pass the clicked view to
        // the same onClick, so it can tell the two sources apart.
        View view1 = Utils.findRequiredView(source, R.id.rg_agree, "method 'onClick'");
        agreeView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the check above.
        this.target = null;

        target.etUsername = null;
        target.etPassword = null;
        target.etConfirmPwd = null;
        target.etRealName = null;
        target.etPhoneNum = null;
        target.rgHealthInsurance = null;
        target.etIDNum = null;
        target.gree_check = null;

        healthInsuranceView.setOnClickListener(null);
        healthInsuranceView = null;
        agreeView.setOnClickListener(null);
        agreeView = null;
    }
}
