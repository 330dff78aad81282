/*
 * Callback pair for a dialog: one method for confirm, one for cancel.
 */
package com.zalveno.shlyy.common.callback;

public interface LoadingDialog {
    public void onConfirm();
    public void onCancel();
}
