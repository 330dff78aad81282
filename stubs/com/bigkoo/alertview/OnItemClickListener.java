// Stand-in for the AlertView library's OnItemClickListener (com.bigkoo.alertview), written for this project
// from its call sites: only the members the app calls.
package com.bigkoo.alertview;

/** Told which button of an {@link AlertView} was tapped. */
public interface OnItemClickListener {

    /**
     * @param o        the AlertView
     * @param position index among the destructive buttons followed by the other buttons, or
     *                 {@link AlertView#CANCELPOSITION} for the cancel button
     */
    void onItemClick(Object o, int position);
}
