package com.zalveno.shlyy.common.utils;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one list row; ListItemAdapter and the expandable adapters keep it in the
 * row's tag. Each adapter fills only the slots it uses.
 */
public class ViewHolder {
    public TextView text, text2, text3, text4, text5, text6;
    public TextView title, content;
    public TextView nameView, timeView, contentView;
    public ImageView image, icon, iconView;
    public GridView gridView;
}
