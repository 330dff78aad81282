// Stand-in for the AlertView library's TimePickerView (com.bigkoo.alertview.pickview), written for this
// project from its call sites: only the members the app calls.
package com.bigkoo.alertview.pickview;

import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/** A bottom dialog to pick a date; 确定 hands the picked date to the OnTimeSelectListener. */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final DatePicker datePicker;
    private final PickerDialog dialog;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        datePicker = new DatePicker(context);
        datePicker.setCalendarViewShown(false);
        dialog = new PickerDialog(context, datePicker, new Runnable() {
            @Override
            public void run() {
                if (timeSelectListener != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.clear();
                    calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    timeSelectListener.onTimeSelect(calendar.getTime());
                }
            }
        });
    }

    /** The date the picker starts on. */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** Kept for the callers; the date wheels here always run from the first to the last value. */
    public void setCyclic(boolean cyclic) {
    }

    /** Whether a tap outside the dialog closes it. */
    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    public void show() {
        dialog.show();
    }
}
