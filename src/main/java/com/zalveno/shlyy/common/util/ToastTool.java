/*
 * Shows one short toast at a time: show cancels the toast kept in the static field before it
 * creates and shows a new one.
 */
package com.zalveno.shlyy.common.util;

import android.content.Context;
import android.widget.Toast;

public class ToastTool {
	static Toast toast;
	public static Toast getToast(Context c, String msg) {
		return Toast.makeText(c, msg, Toast.LENGTH_SHORT);	
	}
	public static void show(Context c, Object msg) {
		if (toast != null) {
			toast.cancel();
		}
		toast = getToast(c,Object2String(c, msg));
		toast.show();
	}
	
	public static String Object2String(Context c, Object obj){
		// An exact Integer is treated as a string resource id, any other object is shown through
		// toString, and null gives null; so a Long holding an id would be shown as a number.
		return obj==null?null:(obj.getClass() == Integer.class?c.getString(Integer.parseInt(String.valueOf(obj))):obj.toString());
	}
}
