/*
 * Shows practice exam content in a WebView. initData puts the dept_id and type extras into a
 * training page address and loads it. The chrome client drives the progress bar, and the view
 * client keeps link navigation inside the WebView. Unlike ExaminationStartActivity, there is no
 * script bridge and no exit confirmation.
 */
package com.zalveno.shlyy.examination.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;

public class ExaminationTestActivity extends CancelNetWorkActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.web_process)
    ProgressBar progressbar;

    private String deptId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_progress;
    }

    @Override
    protected String getTitleText() {
        // deptId is set only in initData. If the title is requested before that, deptId is still
        // null and the second title is chosen; only the exact text "0" selects the first.
        if("0".equals(deptId)) {
            return getString(R.string.examinationtest_title);
        } else {
            return getString(R.string.examinationtestone_title);
        }
    }

    @Override
    public void initView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new TestWebViewClient());
        webView.setWebChromeClient(new TestProgressChromeClient());
        webView.getSettings().setDefaultTextEncodingName("utf-8");
    }

    @Override
    public void initData() {

        deptId = getIntent().getStringExtra("dept_id");
        String type = getIntent().getStringExtra("type");

        // Missing extras appear in the query as the text "null", because of string concatenation.
        final String url = "http://wechat.hospital-app.example/hospital/1010/survey/pages/exam/train.jsp?hospital=1010&app_type=patient&dept_id="
                            +deptId+"&type="+type;

        webView.loadUrl(url);
    }

    private class TestWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

    }

    public class TestProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress callbacks can arrive after unbind has set progressbar to null.
            if (progressbar == null) {
                return;
            }
            // The bar hides at 100, and any lower value shows it again for the next load.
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
}
