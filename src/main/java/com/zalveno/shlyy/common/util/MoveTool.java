/*
 * Animates a view's top margin toward a target value. A background task changes the margin in
 * steps of 30 pixels every 10 ms and publishes each step to the UI thread, which reapplies the
 * layout params. At the end the margin snaps to the exact target. moveUp and moveDown both use the
 * same task and differ only in the direction flag.
 */
package com.zalveno.shlyy.common.util;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

public class MoveTool {

	public static void moveUp(View view, ViewGroup.MarginLayoutParams mlps, int i) {
		new MoveTool().new MoveUpTask(view, mlps, true).execute(i);
	}

	public static void moveDown(View view, ViewGroup.MarginLayoutParams mlps, int i) {
		new MoveTool().new MoveUpTask(view, mlps, false).execute(i);
	}

	public class MoveUpTask extends AsyncTask<Integer, Integer, Integer> {
		private View view;
		private ViewGroup.MarginLayoutParams mlps;
		private boolean isUp = true;

		public MoveUpTask(View view, ViewGroup.MarginLayoutParams mlps,boolean flag) {
			this.view = view;
			this.mlps = mlps;
			this.isUp=flag;
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			int buffer = mlps.topMargin;
			// The loop can overshoot before the final snap: for topMargin 100 and target 40, it
			// publishes 70, 40 and 10, then onPostExecute sets 40.
			while (buffer >= params[0] && isUp) {
				buffer -= 30;
				this.publishProgress(buffer);
				sleep(10);
			}
			// If the margin already starts past the target in the chosen direction, neither loop
			// runs and only the final snap happens.
			while (buffer <= params[0] && !isUp) {
				buffer += 30;
				this.publishProgress(buffer);
				sleep(10);
			}
			return params[0];
		}

		@Override
		protected void onPostExecute(Integer result) {
			mlps.topMargin = result;
			view.setLayoutParams(mlps);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			mlps.topMargin = values[0];
			view.setLayoutParams(mlps);

		}

		private void sleep(long mill) {
			try {
				Thread.sleep(mill);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
