/*
 * Runs a questionnaire in a WebView in two steps. loadData asks EXAMINATION_START_GETID for a
 * questionnaire id. On errcode 0, handleResult stores that id and calls loadByUrl to open the
 * answer page with the id, work_id and name. The page reports back through a JavaScript object
 * named question: its onClick hands the given text to ahandler, which shows it as a toast and
 * closes the screen.
 */
package com.zalveno.shlyy.reservation.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.util.Encrpt;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.reservation.model.AnswerFirst;

import java.util.HashMap;
import java.util.Map;

/**
 * <h2>问卷测评开始页面</h3>
 */
public class ExaminationStart extends SuperActionBarActivity {
	private WebView webView;
	private ProgressBar progressbar;
	/**
	 * Set only by handleResult, so loadByUrl must run after it or the URL carries a null id.
	 */
	private String id;

	@Override
	public int getLayoutId() {
		return R.layout.activity_examination_answer;
	}

	@Override
	protected void createView(int layoutId) {
		super.createView(layoutId);
		title.setText(getString(R.string.examinationstart_title));
		progressbar = (ProgressBar) findViewById(R.id.web_process);
		webView = (WebView) findViewById(R.id.webView);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new QuestionWebViewClient());
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.setWebChromeClient(new WebChromeClient());
		webView.addJavascriptInterface(new DemoJavaScriptInterface(),"question");
		loadData();
	}

	private void loadData() {
		needBack = false;
		Map<String, Object> url = new HashMap<String, Object>();
		url.put("app_type", "patient");
		url.put("dept_id", "1");
		url.put("hospital", "1010");
		// As in ExaminationChooseDept, the map's toString text is what gets encrypted before the
		// map is cleared and refilled with json.
		String json = Encrpt.encryptStr(url.toString());
		url.clear();
		url.put("json", json);
		httpTool = new HttpTool(Constant.EXAMINATION_START_GETID, url);
		httpTool.get(true, handler);
	}

	@Override
	public boolean handleResult(Object obj) {
		if (obj != null) {
			AnswerFirst answerFirst = GsonTool.fromJson(obj.toString(),
					AnswerFirst.class);
			if (answerFirst != null && "0".equals(answerFirst.getErrcode())) {
				id = answerFirst.getId();
				// On any other errcode or an unparseable reply no page is loaded and the WebView
				// stays empty.
				loadByUrl();
			}
		}
		return true;
	}

	public void loadByUrl() {
		String work_id = null;
		String name = null;
		// work_id and name are appended as a pair: both become null unless both keys are present.
		if (map.get("work_id") != null && map.get("name") != null) {
			work_id = map.get("work_id").toString();
			name = map.get("name").toString();
		}
		String url = Constant.EXAMINATION_START_SHOW
				+ "?hospital=1010&app_type=patient&dept_id=1&id=" + id
				+ "&work_id=" + work_id + "&name=" + name;
		webView.loadUrl(url);
	}

	public class WebChromeClient extends android.webkit.WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, final int newProgress) {
			// At 100 the bar is hidden. A lower value such as 45 shows the bar if it was hidden
			// and sets it to 45.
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

	/**
	 * This handler is created with the activity on the main thread, so messages posted from the
	 * JavaScript bridge are handled on the UI thread, where the toast and finish may run.
	 */
	private Handler ahandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Toast.makeText(ExaminationStart.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			finish();
			super.handleMessage(msg);
		}
	};
	
	private class DemoJavaScriptInterface {
		@SuppressWarnings("unused")
		@JavascriptInterface
		public void onClick(String order) {
			// WebView calls bridge methods on a background thread, so the text is passed to
			// ahandler instead of touching the activity here.
			Message message = Message.obtain();
			message.obj = order;
			ahandler.sendMessage(message);
		}
	}

	private class QuestionWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Keeps every followed link inside this WebView, where the question bridge remains
			// attached.
			view.loadUrl(url);
			return true;
		}
	}
}
