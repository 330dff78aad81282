/*
 * Holds row widgets in public fields that setValue fills by reflection, matching a generated name
 * such as mTextView_3 to the public field of that name.
 */
package com.zalveno.shlyy.common.model;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

public class ViewHolder {
    public TextView mTextView_1, mTextView_2, mTextView_3, mTextView_4, mTextView_5, mTextView_6, mTextView_7;
    public ImageView mImageView_1;
    public RadioGroup mRadioGroup_1;
    public RadioButton mRadioButton_1, mRadioButton_2;
    public CheckBox mCheckBox_1;
    public Button mButton_1;
    public GridView mGridView_1;

    public void setValue(String nameString, View view) {
        Field field;
        try {
            field = this.getClass().getField(nameString);

            // A name without a matching public field, such as mTextView_8, throws
            // NoSuchFieldException, which is caught and printed, so that widget is not stored.
            field.set(this, view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
