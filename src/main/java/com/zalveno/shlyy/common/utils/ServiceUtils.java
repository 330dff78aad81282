/*
 * Looks up the layout inflater and input method manager system services from a context and casts
 * each to its expected type.
 */
package com.zalveno.shlyy.common.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

public class ServiceUtils
{
    public static LayoutInflater getLayoutInflater(Context context)
    {
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /**
     * 功能描述：获取输入法管理器
     */
    public static InputMethodManager getInputMethodManager(Context context)
    {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
