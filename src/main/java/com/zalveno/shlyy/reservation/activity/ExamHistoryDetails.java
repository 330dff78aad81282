/*
 * Shows one questionnaire history record in a WebView. loadData reads the record id passed under
 * key_1, which ExaminationHistory puts there, and loads the details page URL with it. Followed
 * links stay inside the same WebView, and a WebChromeClient drives the progress bar above it.
 */
package com.zalveno.shlyy.reservation.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.model.Constant;

/**
 * <h2>问卷历史页面</h3>
 */
public class ExamHistoryDetails extends SuperActionBarActivity {
	private WebView webView;
	private ProgressBar progressbar;

	@Override
	public int getLayoutId() {
		return R.layout.activity_exam_history_details;
	}

	@Override
	protected void createView(int layoutId) {
		super.createView(layoutId);
		title.setText(getString(R.string.examinationhistory_title));
		progressbar = (ProgressBar) findViewById(R.id.web_process);
		webView = (WebView) findViewById(R.id.webView);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new QuestionWebViewClient());
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.setWebChromeClient(new WebChromeClient());
		loadData();
	}

	private void loadData() {
		String id = null;
		if (map.get("com.zalveno.shlyy.common.model.constant.key_1") != null) {
			id = map.get("com.zalveno.shlyy.common.model.constant.key_1").toString();
		}
		String url = Constant.EXAMINATION_HISTORY_DETALIS
				+ "?hospital=1010&app_type=patient&dept_id=1&id=" + id;
		webView.loadUrl(url);
	}

	public class WebChromeClient extends android.webkit.WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, final int newProgress) {
			// At 100 the bar is hidden. Any lower value shows the bar again if it was hidden and
			// sets it, so a new page load reporting 30 makes the bar visible at 30.
			if (newProgress == 100) {
				progressbar.setVisibility(View.GONE);
			} else {
				if (progressbar.getVisibility() == View.GONE) {
					progressbar.setVisibility(View.VISIBLE);
				}
				progressbar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}

	}

	private class QuestionWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps every followed link inside this
			// WebView instead of handing it elsewhere.
			view.loadUrl(url);
			return true;
		}
	}
}
