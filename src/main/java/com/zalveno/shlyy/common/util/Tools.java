package com.zalveno.shlyy.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.token.listener.TokenListener;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.soltebex.txutils.util.Md5Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Helpers shared by the older screens.
 */
public class Tools {

	/**
	 * URL-encodes a form value as UTF-8.
	 */
	public static String encode(String value) {
		try {
			return URLEncoder.encode(value, "utf-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/**
	 * Reads the whole stream as text in the given encoding and closes it.
	 */
	public static String streamToString(InputStream is, String encode) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			int len;
			while ((len = is.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			is.close();
		}
		return new String(out.toByteArray(), encode);
	}

	/**
	 * The fields of clazz and of its superclasses (up to Object), subclass fields first.
	 */
	public static List<Field> getDeclaredFields(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				fields.add(field);
			}
		}
		return fields;
	}

	/**
	 * The non-static, non-null fields of obj by field name; an empty map for null.
	 */
	public static HashMap<String, Object> toMap(Object obj) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (obj == null) {
			return map;
		}
		for (Field field : getDeclaredFields(obj.getClass())) {
			if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
				continue;
			}
			try {
				field.setAccessible(true);
				Object value = field.get(obj);
				if (value != null && !map.containsKey(field.getName())) {
					map.put(field.getName(), value);
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return map;
	}

	/**
	 * Shows fragment in the tab content area (R.id.tab_content) with the given transition.
	 */
	public static void changeTab(FragmentManager fm, Fragment fragment, int transit) {
		fm.beginTransaction().setTransition(transit).replace(R.id.tab_content, fragment).commitAllowingStateLoss();
	}

	/**
	 * Login state from the saved preferences: -1 when not logged in, 1 when the token has expired
	 * (time is past the saved overtime) and must be refreshed, 0 when the token is still valid.
	 */
	public static int isLogin(long time, Context context) {
		SharedPreferences sp = SharedPreferencesTool.getSharedPreferences(context);
		if (!sp.getBoolean(Constant.ISLOGIN, false) || sp.getString(Constant.LOGININFO, null) == null) {
			return -1;
		}
		if (time >= sp.getLong(Constant.OVERTIME, 0)) {
			return 1;
		}
		return 0;
	}

	/**
	 * 0 for a mobile connection, 1 for WiFi, -1 for no connection.
	 */
	public static int getNetWorkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return -1;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
	}

	/**
	 * True when every character is a Chinese (CJK) character.
	 */
	public static boolean checkChinese(String text) {
		return text != null && text.matches("[\\u4e00-\\u9fa5]+");
	}

	/**
	 * Lower-case hex MD5 of the UTF-8 text (Md5Utils.md5). The one caller passes a null charset,
	 * which means UTF-8.
	 */
	public static String getMD5(String text, String charset) {
		return Md5Utils.md5(text);
	}

	/**
	 * Whether push messages are wanted (the notification setting, on by default).
	 */
	public static boolean isNeedPush(Context context) {
		return SharedPreferencesTool.getSharedPreferences(context).getBoolean(Constant.PUSH_SERVICE, true);
	}

	/**
	 * Registers this device for push under the account name.
	 */
	public static void bind(Context context, String account) {
		XGPushManager.registerPush(context.getApplicationContext(), account, new PushCallback());
		SharedPreferencesTool.getEditor(context).putString(Constant.PUSH_ACCOUNT, account).commit();
	}

	/**
	 * Unbinds the account from push ("*" is the push service's "no account").
	 */
	public static void unBind(Context context) {
		XGPushManager.registerPush(context.getApplicationContext(), "*", new PushCallback());
		SharedPreferencesTool.getEditor(context).remove(Constant.PUSH_ACCOUNT).commit();
	}

	private static class PushCallback implements XGIOperateCallback {
		@Override
		public void onSuccess(Object data, int flag) {
			Log.d("TPush", "push register success: " + data);
		}

		@Override
		public void onFail(Object data, int errCode, String msg) {
			Log.d("TPush", "push register failed: " + errCode + " " + msg);
		}
	}

	/**
	 * A new file for a camera picture in the app's picture folder.
	 */
	public static File getOutputMediaFile(Context context) {
		File dir = context.getExternalFilesDir("Pictures");
		if (dir == null) {
			dir = context.getFilesDir();
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
		return new File(dir, "IMG_" + time + ".jpg");
	}

	/**
	 * The file path of a picture picked from the gallery.
	 */
	public static String getImageLoad(Uri uri, Context context) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null,
				null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}
		return path;
	}

	/**
	 * Uploads the picture at path as the user's avatar (multipart POST to Constant.ACCOUNT_IMAGE
	 * with the fields "json" = Encrpt.encryptStr({"token":...}) and "file"). Runs on a background
	 * thread. The reply is decoded with Encrpt.decryptStr and read as JSON {"code","desc","avatar"};
	 * code "10000" returns the new avatar address. When the token has expired, listener.upImage()
	 * is called on the main thread to refresh it and upload again, and null is returned.
	 */
	public static String uploadImage(String path, SuperActionBarActivity activity, final TokenListener listener)
			throws IOException {
		if (isLogin(new Date().getTime(), activity) == 1) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.upImage();
				}
			});
			return null;
		}
		String token = activity.getcApp().getLoginUser().getToken();
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("token", token);
		File file = new File(path);
		RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart("json", Encrpt.encryptStr(GsonTool.toString(param)))
				.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
				.build();
		Request request = new Request.Builder().url(Constant.ACCOUNT_IMAGE).post(body).build();
		Response response = new OkHttpClient().newCall(request).execute();
		try {
			if (!response.isSuccessful() || response.body() == null) {
				return null;
			}
			JSONObject json = new JSONObject(Encrpt.decryptStr(response.body().string()));
			if (Constant.SUCCESS.equals(json.optString("code"))) {
				return json.optString("avatar", null);
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			response.close();
		}
	}
}
