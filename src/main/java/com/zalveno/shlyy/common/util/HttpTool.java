/*
 * Sends form-encoded POST requests built from a path, an optional parameter map and an optional
 * cookie, and reports each outcome to a Handler as a message: what 3 when there is no network, 0
 * on failure, and 1 carrying the body, decrypted through Encrpt when the flag is set. get runs the
 * request in a background AsyncTask and delivers the result on the UI thread, while getData runs
 * it on the calling thread. Both paths go through getResult, which shares the conn field and
 * stores the response's set-cookie header in Constant.COOKIE. assembleURL only builds a
 * query-string URL and sends nothing.
 */
package com.zalveno.shlyy.common.util;

import android.os.AsyncTask;
import android.os.Handler;

import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.model.CustomApplication;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpTool {
	private String path;
	private Map<String, Object> params;
	private String cookie;
	private String encode = "utf-8";
	private static final int STATUS_CODE_SUCCESS = 200;
	private HttpURLConnection conn = null;
	/**
	 * Holds the request most recently started by get, so that cancel can stop it; each get call
	 * replaces it.
	 */
	private NetWorkTask task;

	public HttpTool() {
	}

	public HttpURLConnection getConn() {
		return conn;
	}

	public String getEncode() {
		return encode;
	}

	public void setEncode(String encode) {
		this.encode = encode;
	}

	public HttpTool(String path, Map<String, Object> params, String cookie) {
		this.path = path;
		this.params = params;
		this.cookie = cookie;
	}

	public HttpTool(String path) {
		this(path, null, null);
	}
	
	public HttpTool(String path, String cookie) {
		this(path, null, cookie);
	}

	public HttpTool(String path, Map<String, Object> params) {
		this(path, params, null);
	}

	/**
	 * Calling this when no task is pending does nothing; cancel(true) may interrupt the background
	 * request.
	 */
	public void cancel() {
		if (task != null) {
			task.cancel(true);
			task = null;
		}
	}

	// flag为true时对返回内容解密
	public void get(final boolean flag, Handler handler) {
		// 网络状态判断
		if (!HttpConnectionCode.isNetwork(CustomApplication.getContext())) {
			// 发送无网络的Msg
			handler.sendMessage(handler
					.obtainMessage(3));
		} else {
			task = new NetWorkTask(handler, flag);
			task.execute(path);
		}
	}

	public void getData(final boolean flag, final Handler handler) {
		// 网络状态判断
		if (!HttpConnectionCode.isNetwork(CustomApplication.getContext())) {
			// 发送无网络的Msg
			handler.sendMessage(handler
					.obtainMessage(3));
		} else {
			// The call blocks here until a response arrives, the connection fails, or the
			// 10-second connect timeout expires.
			String result = getResult(path);
			// getResult returns this sentinel string for any non-200 status and for any exception.
			if (result.equals("com.zalveno.shlyy.common.util.Constant.error")) {
				handler.sendMessage(handler.obtainMessage(0));
			} else {
				if (flag) {
					result = Encrpt.decryptStr(result);

				}
				Log.d("", result);
				handler.sendMessage(handler.obtainMessage(1, result));
			}
		}
	}

	/**
	 * Convenience overload that always decrypts the response body.
	 */
	public void get(Handler handler) {
		get(true, handler);
	}

	/**
	 * Builds the body as key=value pairs joined by "&", with each value passed through
	 * Tools.encode; for example, {a:1, b:x} gives "a=1&b=x" in the map's iteration order, and null
	 * or empty params give an empty body.
	 */
	private String getResult(String path) {
		String para = new String();
		StringBuilder params_sb = new StringBuilder(para);
		if (!(params == null || params.isEmpty())) {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				params_sb.append(entry.getKey()).append("=")
						.append(Tools.encode(entry.getValue().toString()))
						.append("&");
			}
			// Drops the trailing "&" that the loop leaves after the last pair.
			para = params_sb.deleteCharAt(params_sb.length() - 1).toString();
		}
		Log.d("网络地址", path);
		Log.d("网络参数", para);
		try {
			URL url = new URL(path);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("accept", "*/*");
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			// The length is counted in bytes of the chosen encoding rather than in characters, so
			// multi-byte text matches the bytes written below.
			conn.setRequestProperty("Content-Length", ""
					+ para.getBytes(encode).length);
			if (cookie != null) {
				conn.setRequestProperty("Cookie", cookie);
			}
			conn.getOutputStream().write(para.getBytes(encode));
			// getResponseCode waits for the response to the body written above.
			if (conn.getResponseCode() == STATUS_CODE_SUCCESS) {
				// Overwrites the shared cookie on every 200 response; it becomes null if the
				// response has no such header.
				Constant.COOKIE = conn.getHeaderField("set-cookie");
				return Tools.streamToString(conn.getInputStream(), encode);
			} else {
				return "com.zalveno.shlyy.common.util.Constant.error";
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, after the body has already been read into a string.
			if (conn != null) {
				conn.disconnect();
			}
		}
		return "com.zalveno.shlyy.common.util.Constant.error";
	}

	/**
	 * Posts the result to the handler with the same message codes as getData; only the network
	 * call runs off the UI thread.
	 */
	private class NetWorkTask extends AsyncTask<String, Void, String> {
		private Handler handler;
		private boolean flag;

		public NetWorkTask(Handler handler, boolean flag) {
			this.handler = handler;
			this.flag = flag;
		}

		@Override
		protected String doInBackground(String... params) {
			return getResult(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			Log.d("内容(加密)", result);
			// A null or blank result sends no message at all, so the handler receives nothing.
			if (result != null && !"".equals(result.trim())) {
				if (result.equals("com.zalveno.shlyy.common.util.Constant.error")) {
					handler.sendMessage(handler.obtainMessage(0));
				} else {
					if (flag) {
						result = Encrpt.decryptStr(result);
					}
					Log.d("内容(解密)", result);
					handler.sendMessage(handler.obtainMessage(1, result));
				}
			}
		}

	}

	public String assembleURL() {
		String para = new String();
		StringBuilder params_sb = new StringBuilder(path);
		if (!(params == null || params.isEmpty())) {
			params_sb.append("?");
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				params_sb.append(entry.getKey()).append("=")
						.append(Tools.encode(entry.getValue().toString()))
						.append("&");
			}
			para = params_sb.deleteCharAt(params_sb.length() - 1).toString();
		} else {
			para = path;
		}
		return para;
	}
}
