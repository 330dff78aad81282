// Stand-in for the AlertView library's OptionsPickerView (com.bigkoo.alertview.pickview), written for this
// project from its call sites: only the members the app calls (one level of options).
package com.bigkoo.alertview.pickview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * A bottom dialog with one wheel over a list of options; 确定 hands the picked index to the
 * OnOptionsSelectListener (as options1; options2 and options3 are 0).
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker wheel;
    private final PickerDialog dialog;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        dialog = new PickerDialog(context, wheel, new Runnable() {
            @Override
            public void run() {
                if (optionsSelectListener != null) {
                    optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0);
                }
            }
        });
    }

    /** The options, shown by their toString(). */
    public void setPicker(ArrayList<T> optionsItems) {
        String[] labels = new String[optionsItems.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(optionsItems.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, labels.length - 1));
        wheel.setDisplayedValues(labels.length == 0 ? null : labels);
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    /** Whether the wheel wraps from the last option round to the first. */
    public void setCyclic(boolean cyclic) {
        wheel.setWrapSelectorWheel(cyclic);
    }

    /** The option the wheel starts on. */
    public void setSelectOptions(int option1) {
        wheel.setValue(option1);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public void show() {
        dialog.show();
    }
}
