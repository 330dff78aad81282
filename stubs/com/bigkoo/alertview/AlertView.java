// Stand-in for the AlertView library's AlertView (com.bigkoo.alertview), written for this project from its
// call sites: only the members the app calls.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A dialog with an optional title and message and a column of buttons: the destructive buttons
 * (red), then the other buttons, then the cancel button. ActionSheet style sits at the bottom of
 * the screen, Alert style in the middle. A tap on a button closes the dialog and tells the
 * listener the button's position.
 */
public class AlertView {

    public enum Style {
        ActionSheet, Alert
    }

    public static final int CANCELPOSITION = -1;

    private final Dialog dialog;
    private final OnItemClickListener onItemClickListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        List<String> destructives = destructive == null ? new ArrayList<String>() : Arrays.asList(destructive);
        List<String> items = new ArrayList<>(destructives);
        if (others != null) {
            items.addAll(Arrays.asList(others));
        }

        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (14 * density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (title != null) {
            TextView titleView = newRow(context, title, padding, 0xFF666666);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            content.addView(titleView);
        }
        if (msg != null) {
            content.addView(newRow(context, msg, padding, 0xFF999999));
        }
        for (int i = 0; i < items.size(); i++) {
            TextView button = newRow(context, items.get(i), padding,
                    i < destructives.size() ? 0xFFFF3B30 : 0xFF007AFF);
            final int position = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(position);
                }
            });
            content.addView(button);
        }
        if (cancel != null) {
            TextView button = newRow(context, cancel, padding, 0xFF007AFF);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(CANCELPOSITION);
                }
            });
            content.addView(button);
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (style == Style.ActionSheet) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    private static TextView newRow(Context context, String text, int padding, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private void onItemClicked(int position) {
        dialog.dismiss();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, position);
        }
    }

    /** Whether a tap outside the buttons (or Back) closes the dialog without a listener call. */
    public AlertView setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
