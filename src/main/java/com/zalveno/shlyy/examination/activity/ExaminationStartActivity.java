/*
 * Runs an online exam in a WebView. initData asks the server to begin an exam for the dept_id
 * extra. On success it builds the exam page address from the returned exam id, the employee id and
 * the real name, and loads it. The submitted flag gates leaving: while it is false, both the back
 * key and the back button ask for confirmation. The flag becomes true when the page's script calls
 * the messageApp bridge while the WebView shows the exam host, or when starting the exam fails.
 * Bridge calls arrive on a background thread, so they reach the UI through messageHandler.
 */
package com.zalveno.shlyy.examination.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

public class ExaminationStartActivity extends CancelNetWorkActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.web_process)
    ProgressBar progressbar;

    private String examId;
    private String deptId;
    /**
     * Compared case-insensitively with the host of the WebView's current URL. A bridge call made
     * while another host is shown therefore does not mark the exam as submitted.
     */
    private static final String EXAM_HOST = "wechat.hospital-app.example";
    // A message from the exam page's script marks the exam as submitted
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The message text is ignored; only the page currently shown matters. webView is
            // checked because unbind sets it to null.
            if (webView != null && isExamPage(webView.getUrl())) {
                submitted = true;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Stays false until a bridge message from the exam host arrives or the begin request fails.
     */
    private boolean submitted = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_progress;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.examinationstart_title);
    }

    @Override
    public void initView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new StartWebViewClient());
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setWebChromeClient(new StartProgressChromeClient());
        // Page script sees this object as messageApp, and it can call only the methods marked
        // @JavascriptInterface.
        webView.addJavascriptInterface(new JsMessageBridge(), "messageApp");

        // loadExamPage uses this field. initData reads the same extra again for the begin request.
        deptId = getIntent().getStringExtra("dept_id");
    }

    @Override
    public void initData() {

        ParamsBuilder builder = ParamsBuilder.create();
        String deptid = getIntent().getStringExtra("dept_id");
        builder.addParam("dept_id", deptid);
        ApiCall<AnswerFirst> call = ServiceFactory.getService(ApiService.class).beginExam(builder.getParams());
        setRequest(call);
        call.enqueue(new NetworkCallback<AnswerFirst>() {
            @Override
            public void onSuccess(AnswerFirst result) {
                examId = result.getId();
                // The page loads only after the begin request succeeds, so examId is set before
                // the address is built.
                loadExamPage();
            }

            @Override
            public void onResultError(HttpResult result) {
                // A failed start sets the flag, so the user can leave without the unsubmitted-exam
                // prompt.
                submitted=true;
            }

            @Override
            public void onError(TxException e) {
                super.onError(e);
                submitted=true;
            }
        });


    }

    public void loadExamPage() {
        final String worker_id = UserPrefs.getEmployeeId(this);
        String name = UserPrefs.getRealName(this);
        final String url = "http://wechat.hospital-app.example/hospital/1010/survey/pages/exam/exam.jsp?hospital=1010&app_type=patient&dept_id="
                + deptId+"&id="+ examId +"&work_id="+ worker_id +"&name=" + name;
        webView.loadUrl(url);
    }

    private static boolean isExamPage(String url) {
        if (url == null) {
            return false;
        }
        // Only the host is compared, so any path on that host passes. A null URL, as before any
        // page has loaded, or a URL with no host counts as not the exam page.
        return EXAM_HOST.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    @Override
    protected void onBackClicked() {
        // confirmExit returns true only when the exam is already submitted. Otherwise it shows the
        // dialog and returns false, and the dialog's confirm button finishes the activity itself.
        if(confirmExit()) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the exam is unsubmitted, back is consumed here; once submitted, the default back
        // handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !submitted) {
            confirmExit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public boolean confirmExit() {
        if(submitted) {
            return true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("考试还未提交,确定要退出吗？")
                .setPositiveButton("确定退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton("点错了", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        builder.create().show();
        // Returns before the user answers, so the choice takes effect only in the button handlers.
        // The negative button just closes the dialog.
        return false;
    }

    public class StartProgressChromeClient extends WebChromeClient{

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress callbacks can arrive after unbind has set progressbar to null.
            if (progressbar == null) {
                return;
            }
            // The bar hides at 100, and any lower value shows it again, so a new page load brings
            // it back.
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);
            } else {
                if (progressbar.getVisibility() == View.GONE)
                    progressbar.setVisibility(View.VISIBLE);
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }


    private class StartWebViewClient extends WebViewClient{

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads inside this WebView instead of another app. Returning true marks
            // the load as handled here.
            view.loadUrl(url);
            return true;
        }

    }

    private class JsMessageBridge {

        @JavascriptInterface
        public void onClick(String msg){
            // Bridge calls run off the main thread, so the text is posted to messageHandler, which
            // reads the WebView URL on the main thread.
            Message m = Message.obtain();
            m.obj = msg;
            messageHandler.sendMessage(m);
        }
    }
}
