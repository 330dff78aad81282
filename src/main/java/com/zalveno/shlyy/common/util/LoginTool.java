/*
 * Manages the login session token. logout and the Handler form of refresh put the token into a
 * UrlParam, serialize it to JSON, and encrypt it. They then send it as the request's parameters
 * through HttpTool.get, which delivers the decrypted reply to the handler. The Activity form of
 * refresh copies a new token into the logged-in user and saves that user encrypted in shared
 * preferences, together with an expiry time. refresh_fail clears the login flag and the stored
 * user.
 */
package com.zalveno.shlyy.common.util;

import android.content.Context;
import android.os.Handler;

import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.model.Token;
import com.zalveno.shlyy.user.model.UrlParam;
import com.zalveno.shlyy.user.model.User;

import java.util.Date;

public class LoginTool {

	public static void logout(String token, Handler handler) {
		UrlParam url = new UrlParam();
		url.setToken(token);
		String json = GsonTool.toString(url.toMap());
		// The plain token is cleared and replaced by its encrypted JSON form before the request
		// parameters are built.
		url.clear();
		url.setJson(Encrpt.encryptStr(json));
		HttpTool tool = new HttpTool(Constant.LOGINOUT, url.toMap());
		tool.get(handler);
	}

	public static void refresh(String token, Handler handler) {
		UrlParam url = new UrlParam();
		url.setToken(token);
		String json = GsonTool.toString(url.toMap());
		json = Encrpt.encryptStr(json);
		url.clear();
		url.setJson(json);
		HttpTool tool = new HttpTool(Constant.REFRESH, url.toMap());
		tool.get(handler);
	}
	public static void refresh(SuperActionBarActivity aty,Token token){
		User user=aty.getcApp().getLoginUser();
		// With no logged-in user, nothing is stored.
		if (user == null) {
			return;
		}
		user.setToken(token.getToken());
		user.setExpiresIn(token.getExpiresIn());
		String json=GsonTool.toString(user);
		json=Encrpt.encryptStr(json);
		SharedPreferencesTool.getEditor(aty).putString("com.zalveno.shlyy.common.model.constant.loginifo", json);
		SharedPreferencesTool.getEditor(aty).putBoolean("com.zalveno.shlyy.common.model.constant.islogin", true);
		// Expiry is now in milliseconds plus expiresIn seconds times 1000; an expiresIn of "7200"
		// gives now + 7,200,000 ms. A non-numeric value throws before the commit below.
		SharedPreferencesTool.getEditor(aty).putLong("com.zalveno.shlyy.common.model.constant.overtime", new Date().getTime()+Long.parseLong(user.getExpiresIn())*1000);
		SharedPreferencesTool.getEditor(aty).commit();
	}
	public static void refresh_fail(Context ctx){
		SharedPreferencesTool.getEditor(ctx).putBoolean("com.zalveno.shlyy.common.model.constant.islogin", false);
		SharedPreferencesTool.getEditor(ctx).remove("com.zalveno.shlyy.common.model.constant.loginifo");
		SharedPreferencesTool.getEditor(ctx).commit();
	}
}
