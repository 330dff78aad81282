/*
 * Base list adapter: it inflates a layout chosen by the subclass, fills a ViewHolder from that
 * row's widgets and lets the subclass bind data for each position. getView inflates only when the
 * list offers no recycled row. initHolder scans the new row once and stores each widget under a
 * name made from its kind and a running counter. The holder then travels with the row as its tag.
 * Subclasses supply getLayoutId and displayView, and reach widgets through those generated names.
 */
package com.zalveno.shlyy.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalveno.shlyy.common.model.ViewHolder;
import com.zalveno.shlyy.common.util.PhoneService;

import java.util.List;

public abstract class SuperAdapter<T> extends ArrayAdapter<T> {
    protected LayoutInflater mInflater;
    protected List<T> list;
    private int count_textView = 0, count_imageView = 0, count_radioGroup = 0,
            count_button = 0, count_checkBox = 0, count_editText = 0,
            count_radioButton = 0;

    public SuperAdapter(Context _c, List<T> _list) {
        super(_c, 0, _list);
        this.list = _list;
        this.mInflater = PhoneService.getLayoutInflaterService(_c);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Passing the parent with attachToRoot false keeps the root's layout params but leaves
            // adding the row to the list itself.
            convertView = mInflater.inflate(getLayoutId(), parent, false);
            initHolder(viewHolder, convertView, true);
            // The tag is the only link from a recycled row back to its holder, and the else branch
            // casts it back, so every convertView must have been built by this adapter.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        displayView(viewHolder, position);
        return convertView;
    }

    // Walks the view tree and binds child views to the holder's fields by name
    private void initHolder(ViewHolder viewHolder, View convertView, boolean flag) {
        // Counters reset only on the top-level call, so nested groups continue the numbering. For
        // example, a root with one TextView and a LinearLayout holding two more yields
        // mTextView_1, mTextView_2 and mTextView_3.
        if (flag) {
            count_textView = 0;
            count_imageView = 0;
            count_radioGroup = 0;
            count_button = 0;
            count_checkBox = 0;
            count_editText = 0;
            count_radioButton = 0;
        }
        ViewGroup vg;
        // The inflated layout root must be a ViewGroup or this cast throws; recursive calls pass
        // only views already known to be ViewGroups.
        vg = (ViewGroup) convertView;
        for (int i = 0; i < vg.getChildCount(); i++) {
            View v = vg.getChildAt(i);
            // Subclasses must be tested before their parents. CheckBox comes before Button, and
            // Button and EditText before TextView, since both extend it. RadioGroup comes before
            // the generic ViewGroup so its buttons are numbered instead of recursed into.
            if (v instanceof ImageView) {
                count_imageView++;
                viewHolder.setValue("mImageView_" + count_imageView, v);
            } else if (v instanceof RadioGroup) {
                count_radioGroup++;
                viewHolder.setValue("mRadioGroup_" + count_radioGroup, v);
                // Radio buttons share one counter across all groups, so the first button of a
                // second group gets the next number, not 1.
                for (int j = 0; j < ((RadioGroup) v).getChildCount(); j++) {
                    count_radioButton++;
                    viewHolder.setValue("mRadioButton_" + count_radioButton,
                            ((RadioGroup) v).getChildAt(j));
                }
            } else if (v instanceof CheckBox) {
                count_checkBox++;
                viewHolder.setValue("mCheckBox_" + count_checkBox, v);
            } else if (v instanceof Button) {
                count_button++;
                viewHolder.setValue("mButton_" + count_button, v);
            } else if (v instanceof EditText) {
                count_editText++;
                viewHolder.setValue("mEditText_" + count_editText, v);
            } else if (v instanceof TextView) {
                count_textView++;
                viewHolder.setValue("mTextView_" + count_textView, v);

            } else if (v instanceof ViewGroup) {
                initHolder(viewHolder, v, false);
            }

        }
    }

    protected abstract int getLayoutId();

    protected abstract void displayView(ViewHolder viewHolder, int position);
}
