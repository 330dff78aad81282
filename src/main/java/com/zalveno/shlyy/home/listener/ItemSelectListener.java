/*
 * Receives the position of a selected item.
 */
package com.zalveno.shlyy.home.listener;

public interface ItemSelectListener {
    void onItemSelected (int position);
}
