/*
 * Runs an exam inside a WebView. initData asks the server to begin an exam for the department
 * passed in the intent, and on success loadExamPage opens the exam page with the returned id and
 * the user's stored identity. The examFinished flag is shared by the network callback, the
 * JavaScript bridge handler and both back paths; while it is false, leaving asks for confirmation.
 * Links on the exam host stay in the WebView, other links go to an external app, and a progress
 * bar tracks page loading.
 */
package com.zalveno.shlyy.examination.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.api.ApiService;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.common.utils.ParamsBuilder;
import com.zalveno.shlyy.common.utils.UserPrefs;
import com.zalveno.shlyy.examination.model.AnswerFirst;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.exception.TxException;
import com.soltebex.txutils.network.model.HttpResult;

public class MothExaminationStartActivity extends CancelNetWorkActivity {

	private static final String EXAM_HOST = "wechat.hospital.example";
	
	@BindView (R.id.web_process)
	ProgressBar progressbar;
	@BindView (R.id.webView)
	WebView webView;
	private String examId, deptId, surveyId;

	/**
	 * Starts false and only ever becomes true: after a failed begin request, or when the page
	 * calls the bridge.
	 */
	private boolean examFinished = false;

	@Override
	protected String getTitleText () {
		return getString (R.string.examinationstart_title);
	}
	
	@Override
	public void initView () {
		webView.getSettings ().setJavaScriptEnabled (true);
		webView.setWebViewClient (new UrlOverrideClient ());
		webView.getSettings ().setDefaultTextEncodingName ("utf-8");
		webView.setWebChromeClient (new ProgressChromeClient ());

		// Pages can call messageApp.onClick from JavaScript, and that call marks the exam finished
		// through messageHandler.
		webView.addJavascriptInterface (new JsBridge (), "messageApp");

		// Stored for loadExamPage; initData reads dept_id from the intent again for the begin
		// request.
		deptId = getIntent ().getStringExtra ("dept_id");
		surveyId = getIntent ().getStringExtra ("survey_id");
    }
	
	@Override
	public void initData () {
		ParamsBuilder builder = ParamsBuilder.create ();
		builder.addParam ("dept_id", getIntent ().getStringExtra ("dept_id"));
        ApiCall<AnswerFirst> call = ServiceFactory.getService (ApiService.class).beginExamWeb (builder.getParams ());
        setRequest (call);
        call.enqueue (new NetworkCallback<AnswerFirst> () {
			@Override
			public void onSuccess (AnswerFirst answerFirst) {
				examId = answerFirst.getId ();
				loadExamPage ();
			}

			@Override
			public void onResultError (HttpResult obj) {
				// After a failed begin request, back and exit close the screen without the
				// confirmation dialog.
				examFinished = true;
			}

			@Override
			public void onError (TxException e) {
				super.onError (e);
				examFinished = true;
			}
		});
    }

    /**
     * Called from the begin request's onSuccess, after examId has been set from the response.
     */
    public void loadExamPage () {
		String workId = UserPrefs.getEmployeeId (this);
		String name = UserPrefs.getRealName (this);
		String url = "http://wechat.hospital.example/hospital/1010/survey/pages/care_exam/exam.jsp?hospital=1010&app_type=patient&dept_id=" + deptId + "&id=" + examId
		             + "&work_id=" + workId + "&name=" + name + "&survey_id=" + surveyId;
		webView.loadUrl (url);
	}

	@Override
	protected void onBackClicked () {
		if (confirmExit ())
			finish ();
	}

	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event) {
		// While the exam is unfinished, the back key is consumed and only shows the dialog;
		// closing then happens from the dialog's positive button.
		if (keyCode == KeyEvent.KEYCODE_BACK && !examFinished) {
			confirmExit ();
			return true;
		}
		return super.onKeyDown (keyCode, event);
	}

	/**
	 * Returns true only when the exam is finished. Otherwise it shows the dialog and returns
	 * false, leaving finish to the positive button, while the negative button just dismisses.
	 */
	public boolean confirmExit () {
		if (examFinished)
			return true;
		AlertDialog.Builder builder = new AlertDialog.Builder (this);
		builder.setMessage ("考试还未提交,确定要退出吗？")
			.setPositiveButton ("确定退出", new DialogInterface.OnClickListener () {
				@Override
				public void onClick (DialogInterface dialog, int which) {
					finish ();
				}
			}).setNegativeButton ("点错了", new DialogInterface.OnClickListener () {
			    @Override
			    public void onClick (DialogInterface dialog, int which) {
			    }
		    });
		builder.create ().show ();
		return false;
	}

	@Override
	public int getLayoutId () {
		return R.layout.activity_web_progress;
	}

	private static boolean isExamPage (Uri uri) {
		String scheme = uri.getScheme ();
		return ("http".equalsIgnoreCase (scheme) || "https".equalsIgnoreCase (scheme))
		       && EXAM_HOST.equalsIgnoreCase (uri.getHost ());
	}

	private class UrlOverrideClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading (WebView view, String url) {
			Uri uri = Uri.parse (url);
			// Returning true tells the WebView the app handled the URL. Exam-host pages are loaded
			// into this view, other links go to any activity that can view the URI, and if none
			// exists the link is dropped after logging.
			if (isExamPage (uri)) {
				view.loadUrl (url);
			} else {
				try {
					startActivity (new Intent (Intent.ACTION_VIEW, uri));
				} catch (ActivityNotFoundException e) {
					e.printStackTrace ();
				}
			}
			return true;
		}
	}

	private class JsBridge {
		@JavascriptInterface
		public void onClick (String text) {
			// Bridge calls arrive on a WebView background thread, so the flag change is posted to
			// the Handler, which runs on the thread that created it.
			Message msg = Message.obtain ();
			msg.obj = text;
			messageHandler.sendMessage (msg);
		}
	}

	private Handler messageHandler = new Handler () {
		@Override
		public void handleMessage (Message msg) {
			examFinished = true;
			super.handleMessage (msg);
		}
	};

	public class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged (WebView view, int newProgress) {
			if (progressbar == null)
				return;
			// At 100 the bar is hidden, and any lower value shows it again, so a new page load
			// brings it back.
			if (newProgress == 100) {
				progressbar.setVisibility (View.GONE);
			} else {
				if (progressbar.getVisibility () == View.GONE)
					progressbar.setVisibility (View.VISIBLE);
				progressbar.setProgress (newProgress);
			}
			super.onProgressChanged (view, newProgress);
		}
	}

}
