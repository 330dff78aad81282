/*
 * A Butter Knife binding that assigns AskQuestionActivity's title and content EditText fields from
 * the source view by id. unbind nulls both fields, and can run only once.
 */
package com.zalveno.shlyy.communicate.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class AskQuestionActivity_ViewBinding implements Unbinder {
    private AskQuestionActivity target;

    public AskQuestionActivity_ViewBinding(AskQuestionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not an EditText,
        // naming the field in the message.
        target.qTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'qTitle'", EditText.class);
        target.qCntent = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'qCntent'", EditText.class);
    }

    @Override
    public void unbind() {
        AskQuestionActivity target = this.target;
        // A second unbind throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qTitle = null;
        target.qCntent = null;
    }
}
