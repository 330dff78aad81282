/*
 * Binds the department activity's exd_listview field to the required list view in the source view,
 * and sets it back to null on unbind.
 */
package com.zalveno.shlyy.examination.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class ExaminationChooseDeptActivity_ViewBinding implements Unbinder {
    private ExaminationChooseDeptActivity target;

    public ExaminationChooseDeptActivity_ViewBinding(ExaminationChooseDeptActivity target,
                                                     View source) {
        this.target = target;
        target.exd_listview = Utils.findRequiredViewAsType(source, R.id.exd_listview, "field 'exd_listview'", ListView.class);
    }

    @Override
    public void unbind() {
        ExaminationChooseDeptActivity target = this.target;
        // Throws on a second unbind, since the first call has already cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.exd_listview = null;
    }
}
