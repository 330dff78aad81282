/*
 * Shows a remote history page in a WebView with a progress bar above it. initView turns on
 * JavaScript, sets UTF-8 as the default text encoding and installs two clients. initData then
 * builds the page address from a fixed base plus the "key_1" intent extra and loads it. The Chrome
 * client moves the bar as loading advances, and the view client keeps followed links inside the
 * same WebView.
 */
package com.zalveno.shlyy.examination.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;

public class ExamHistoryDetailsActivity extends CancelNetWorkActivity {
    @BindView(R.id.web_process)
    ProgressBar progressbar;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_progress;
    }


    @Override
    protected String getTitleText() {
        return "答题详情";
    }


    @Override
    public void initView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new HistoryWebViewClient());
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setWebChromeClient(new ProgressWebChromeClient());
    }

    @Override
    public void initData() {
        // The id is the "key_1" string extra. If that extra is absent, getStringExtra returns null
        // and the concatenation appends the text "null".
        String url = "http://wechat.clinic.example/hospital/1010/survey/pages/survey/history.jsp?hospital=1010&app_type=patient&dept_id=1"
                + "&id=" + getIntent().getStringExtra("key_1");
        webView.loadUrl(url);
    }

    public class ProgressWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar field is null once the binding's unbind has run, so progress events arriving
            // after that are ignored.
            if (progressbar == null) {
                return;
            }
            // At 100 the bar is hidden. Any lower value shows the bar again if it was hidden and
            // sets its progress, so a later navigation brings the bar back.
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

    private class HistoryWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every requested URL in this same WebView. Returning true tells the WebView
            // that the app has handled the URL itself.
            view.loadUrl(url);
            return true;
        }
    }

}
