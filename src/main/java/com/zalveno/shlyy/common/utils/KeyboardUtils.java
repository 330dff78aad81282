/*
 * Hides the soft keyboard for a view's window, but only after asking the input method manager
 * whether an input method is active.
 */
package com.zalveno.shlyy.common.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils
{
    /**
     * The context is not used; the answer comes from imm alone.
     */
    public static boolean isImeActive(Context context, InputMethodManager imm)
    {
        return imm.isActive();
    }
    
    /**
     * 
     * 功能描述：隐藏软键盘
     * 
     */
    public static void hideKeyboard(Context context, View view)
    {
        InputMethodManager inputMethodManager = ServiceUtils.getInputMethodManager(context);
        if (isImeActive(context, inputMethodManager))
        {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            
        }
    }
    
}
