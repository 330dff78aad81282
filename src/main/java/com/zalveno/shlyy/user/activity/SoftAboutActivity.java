/*
 * Fills the about screen with the app name and version from the PackageManager and the hospital
 * name from Constant.HOSPITAL_NAME.
 */
package com.zalveno.shlyy.user.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.model.Constant;

/**
 * 关于软件: the app's name and version and the hospital.
 */
public class SoftAboutActivity extends SuperActionBarActivity {

	@Override
	public int getLayoutId() {
		return R.layout.soft_about;
	}

	@Override
	public void createView(int layoutId) {
		super.createView(layoutId);
		title.setText(R.string.soft_about);
		// Starts empty, so if the lookup fails the text shows the app name followed by a single
		// space.
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		((TextView) findViewById(R.id.soft_version)).setText(getString(R.string.app_name) + " " + version);
		((TextView) findViewById(R.id.soft_hospital)).setText(Constant.HOSPITAL_NAME);
	}
}
