/*
 * A Butter Knife binding for CommunicateDetailsActivity. It assigns the list, the submit TextView
 * and the reply EditText, and routes submit clicks to target.onClick through a
 * DebouncingOnClickListener. unbind nulls the fields and detaches that listener, and can run only
 * once.
 */
package com.zalveno.shlyy.communicate.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class CommunicateDetailsActivity_ViewBinding implements Unbinder {
    private CommunicateDetailsActivity target;

    /**
     * The submit view is kept so unbind can remove the listener it installed.
     */
    private View submitClickListenerView;

    public CommunicateDetailsActivity_ViewBinding(final CommunicateDetailsActivity target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.communicationd_list, "field 'listView'", ListView.class);
        // One lookup serves both the submit field and the click method, and castView then checks
        // that the view is a TextView.
        View view = Utils.findRequiredView(source, R.id.communicationd_submit, "field 'submit' and method 'onClick'");
        target.submit = Utils.castView(view, R.id.communicationd_submit, "field 'submit'", TextView.class);
        submitClickListenerView = view;
        // DebouncingOnClickListener ignores repeated clicks arriving in quick succession, so one
        // tap sends one reply request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.reply_content = Utils.findRequiredViewAsType(source, R.id.communicationd_reply, "field 'reply_content'", EditText.class);
    }

    @Override
    public void unbind() {
        CommunicateDetailsActivity target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.submit = null;
        target.reply_content = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        submitClickListenerView.setOnClickListener(null);
        submitClickListenerView = null;
    }
}
