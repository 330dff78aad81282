package com.zalveno.shlyy.common.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputManagerTool {

	/**
	 * Hides the soft keyboard shown for view. A null view (no focus) does nothing.
	 */
	public static void hideInputSoft(Context context, View view) {
		if (view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * True when the touch falls outside the given view (the edit box).
	 */
	public static boolean isShouldHideInput(View view, MotionEvent event) {
		return view == null || !isInside(view, event);
	}

	/**
	 * True when the touch falls outside the given view (the result list).
	 */
	public static boolean isBack(View view, MotionEvent event) {
		return view == null || !isInside(view, event);
	}

	private static boolean isInside(View view, MotionEvent event) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		float x = event.getRawX();
		float y = event.getRawY();
		return x >= location[0] && x <= location[0] + view.getWidth() && y >= location[1]
				&& y <= location[1] + view.getHeight();
	}
}
