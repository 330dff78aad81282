/*
 * Gives access to user details. The last username is kept in the app's private SharedPreferences
 * file, named after the package; every other value comes from the User object held by
 * SessionManager. Each getter fetches the session user again and falls back to "" (or -1 for the
 * uid) when no user is in session. Only the username methods use their context argument.
 */
package com.zalveno.shlyy.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalveno.shlyy.main.model.User;
import com.soltebex.txutils.SessionManager;

public class UserPrefs {

	public static void saveUsername(Context context, String username) {
		SharedPreferences sp = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("com.zalveno.shlyy.common.model.constant.username", username);
		// commit writes synchronously and blocks until the file is saved, so getUsername sees the
		// new value immediately afterwards.
		editor.commit();
	}

	public static String getUsername(Context context) {
		// Returns "" when no username has been saved.
		return context
				.getSharedPreferences(context.getPackageName(),
						Context.MODE_PRIVATE)
				.getString("com.zalveno.shlyy.common.model.constant.username", "");
	}

	public static String getUserAccount(Context context) {
		User user = getCurrentUser();

		// The fallback applies only when there is no session user; if a user exists, whatever
		// getUser_name returns is passed through, including null.
		String str = user != null ? user.getUser_name() : "";

		return str;
	}

	public static String getRealName(Context context) {
		User user = getCurrentUser();

		String str = user != null ? user.getName() : "";

		return str;
	}
	public static String getCardNumber(Context context) {
		User user = getCurrentUser();

		String str = user != null ? user.getCard_number(): "";

		return str;
	}
	public static String getPhone(Context context) {
		User user = getCurrentUser();

		String str = user != null ? user.getPhone() : "";

		return str;
	}
	
	public static String getMedicalType(Context context) {
		User user = getCurrentUser();

		String str = user != null ? user.getMedical_type() : "";

		return str;
	}

	public static String getAvatar(Context context) {
		User user = getCurrentUser();

		String str = user != null ? user.getAvatar() : "";

		return str;
	}

	public static int getUid(Context context) {
		User user = getCurrentUser();

		int str = user != null ? user.getUid() : -1;

		return str;
	}
	public static String getEmployeeId(Context context) {
		User user = getCurrentUser();

		String str = user != null ? user.getEmployee_id(): "";

		return str;
	}
	public static String getUserType(Context context) {
		User user = getCurrentUser();

		String str = user != null ? user.getType() : "";

		return str;
	}

	public static User getCurrentUser() {
		User user = SessionManager.getInstance().getUser(User.class);
		return user;
	}
}
