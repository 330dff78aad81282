/*
 * Application subclass that keeps process-wide state: a static reference to itself, run,
 * first-load and register flags, the service token, the logged-in user and a list of open
 * activities. The constructor publishes the instance through getContext, so code running after the
 * application is created can reach it without a Context. onCreate sets up the image loader.
 * onLowMemory and onTerminate clear the image cache. onTerminate also finishes every listed
 * activity before killing the process.
 */
package com.zalveno.shlyy.common.model;

import android.app.Activity;
import android.app.Application;

import com.zalveno.shlyy.common.util.Encrpt;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.ImageCache;
import com.zalveno.shlyy.common.util.ImageLoaderTool;
import com.zalveno.shlyy.common.util.SharedPreferencesTool;
import com.zalveno.shlyy.user.model.User;

import java.util.LinkedList;
import java.util.List;

public class CustomApplication extends com.zalveno.shlyy.CustomApplication {
	private static CustomApplication context;
	private boolean isRun = false;
	private boolean loadOnce = true;
	private boolean register = false;
	private User user;
	private com.zalveno.shlyy.common.token.service.Token serviceToken;	
	public com.zalveno.shlyy.common.token.service.Token getServiceToken() {
		return serviceToken;
	}

	public void setServiceToken(com.zalveno.shlyy.common.token.service.Token serviceToken) {
		this.serviceToken = serviceToken;
	}

	public boolean isLoadOnce() {
		return loadOnce;
	}

	public void setLoadOnce(boolean loadOnce) {
		this.loadOnce = loadOnce;
	}
	public boolean isRegister() {
		return register;
	}

	public void setRegister(boolean register) {
		this.register = register;
	}

	/**
	 * Callers add and remove activities through getmList; onTerminate finishes whatever remains.
	 */
	private List<Activity> mList = new LinkedList<Activity>();

	public CustomApplication() {
		context = this;
	}

	public static CustomApplication getContext() {
		return context;
	}

	/**
	 * Rereads preferences on every call instead of trusting the cached user. The stored value is
	 * decrypted and parsed as User JSON; with no saved login it returns null and also clears the
	 * user field.
	 */
	public User getLoginUser() {
		user = null;
		String loginInfo = SharedPreferencesTool.getSharedPreferences(this)
				.getString(Constant.LOGININFO, null);
		if (loginInfo != null) {
			user = GsonTool.fromJson(Encrpt.decryptStr(loginInfo), User.class);
		}
		return user;
	}

	public boolean isRun() {
		return isRun;
	}

	public void setRun(boolean isRun) {
		this.isRun = isRun;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoaderTool.initImageLoader(this);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		ImageCache.clearImageCache();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		if (user != null && user.getRecJson() != null) {

		}
		ImageCache.clearImageCache();
		for (Activity activity : mList) {
			activity.finish();
		}
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	public List<Activity> getmList() {
		return mList;
	}
}
