package com.zalveno.shlyy.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.zalveno.shlyy.common.model.Constant;

/**
 * Checks for a newer version. Constant.UPDATE is the plain (not encoded) update.txt that
 * common/utils/AppUpdater reads too: the latest versionCode on its first line, the release notes on
 * the lines after it; when that versionCode is above the installed one, a dialog offers the
 * download page Constant.DOWNLOAD.
 */
public class UpdateSoftTool {

	/**
	 * showLatest: also tell the user when the installed version is the newest (a check the user
	 * asked for).
	 */
	public static void compareVersion(final Activity activity, final boolean showLatest) {
		HttpTool tool = new HttpTool(Constant.UPDATE);
		tool.get(false, new Handler(activity.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what != 1 || activity.isFinishing()) {
					if (showLatest) {
						ToastTool.show(activity, "检查更新失败");
					}
					return;
				}
				String[] lines = msg.obj.toString().trim().split("\n", 2);
				int remote = parseInt(lines[0]);
				int local = 0;
				try {
					local = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				if (remote > local) {
					String message = "发现新版本" + "\n" + (lines.length > 1 ? lines[1].trim() : "");
					new AlertDialog.Builder(activity).setTitle("版本更新").setMessage(message)
							.setPositiveButton("下载", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.DOWNLOAD)));
								}
							}).setNegativeButton("以后再说", null).create().show();
				} else if (showLatest) {
					ToastTool.show(activity, "已是最新版本");
				}
			}
		});
	}

	private static int parseInt(String value) {
		try {
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
