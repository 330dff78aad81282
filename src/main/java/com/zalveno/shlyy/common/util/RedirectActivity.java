/*
 * Starts activities and plays AnimationTool's enter or exit transition right after each one. back
 * returns to an activity of the given class, clearing any activities above it in the task.
 * backAfterDelay waits 500 ms on a background thread and then calls back on the UI thread.
 */
package com.zalveno.shlyy.common.util;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

public class RedirectActivity {

	public static void goForResult(Activity from, Intent intent,
			int requestCode) {
		from.startActivityForResult(intent, requestCode);
		AnimationTool.enter(from);
	}

	public static void go(Activity from, Intent intent) {
		from.startActivity(intent);
		AnimationTool.enter(from);
	}

	public static void back(Activity from, Class<?> to) {
		Intent intent = new Intent(from, to);
		// If an instance of the target already exists in the task, the activities above it are
		// finished and that instance is brought forward.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		from.startActivity(intent);
		AnimationTool.exit(from);
	}
	
	public static void backAfterDelay(Activity from, Class<?> to){
		// An outer instance is created only because BackToParentTask is an inner class and needs
		// one.
		new RedirectActivity().new BackToParentTask(from, to).execute();
	}
	
	private class BackToParentTask extends AsyncTask<Void, Void, Void>{
		private Activity activity;
		private Class<?> classType;
		
		
		public BackToParentTask(Activity activity, Class<?> classType) {
			super();
			this.activity = activity;
			this.classType = classType;
		}


		@Override
		protected Void doInBackground(Void... arg0) {
			sleep(500);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			RedirectActivity.back(activity, classType);
		}
	}
	
	private void sleep(long millSecond){
		try {
			Thread.sleep(millSecond);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
