// Stand-in for the FlycoTabLayout library's OnTabSelectListener (com.flyco.tablayout), written for this
// project from its call sites: only the members the app calls.
package com.flyco.tablayout.listener;

/** Told when the user taps a tab of a {@link com.flyco.tablayout.CommonTabLayout}. */
public interface OnTabSelectListener {

    /** A tab other than the current one was tapped. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
