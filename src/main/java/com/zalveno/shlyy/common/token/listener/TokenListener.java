/*
 * Declares a single no-argument callback, upImage, for implementers to supply.
 */
package com.zalveno.shlyy.common.token.listener;

public interface TokenListener {
    void upImage();
}
