/*
 * Returns a Context's LayoutInflater system service, cast from getSystemService.
 */
package com.zalveno.shlyy.common.util;

import android.content.Context;
import android.view.LayoutInflater;

public class PhoneService {

	public static LayoutInflater getLayoutInflaterService(Context context) {
		return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
}
