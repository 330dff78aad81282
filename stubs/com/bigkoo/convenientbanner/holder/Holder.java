// Stand-in for the ConvenientBanner library's Holder (com.bigkoo.convenientbanner), written for this project
// from its call sites: only the members the app calls.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** Makes and fills the view of one banner page. */
public interface Holder<T> {

    /** Creates the page view; called once per page before UpdateUI. */
    View createView(Context context);

    /** Shows the data of page {@code position} in the view made by createView. */
    void UpdateUI(Context context, int position, T data);
}
