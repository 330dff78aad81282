/*
 * Binds LoginActivity's views. The constructor looks up the username and password EditText fields
 * and attaches debouncing click listeners to the register link and the login button, both routed
 * to target.onClick. unbind clears those fields and listeners, and calling it a second time throws
 * IllegalStateException.
 */
package com.zalveno.shlyy.main.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View tvRegisterView;

    private View btnLoginView;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        View view;
        target.username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'username'", EditText.class);
        target.pwd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'pwd'", EditText.class);
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the member that needed it.
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
        tvRegisterView = view;
        // DebouncingOnClickListener ignores clicks that come too quickly after a previous one, so
        // rapid repeated taps do not start several logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the views are released, so a repeated unbind hits the null
        // check above.
        this.target = null;

        target.username = null;
        target.pwd = null;

        tvRegisterView.setOnClickListener(null);
        tvRegisterView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
    }
}
