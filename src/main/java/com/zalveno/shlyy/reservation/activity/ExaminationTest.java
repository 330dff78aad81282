/*
 * Shows an exam test web page for a department inside this screen, with a progress bar that tracks
 * page loading. createView reads dept_id from the superclass's map and uses it for both the title
 * and the page address. It then sets up the WebView and calls loadData, which builds the address
 * and starts loading. The two inner clients keep followed links inside the same WebView and drive
 * the progress bar.
 */
package com.zalveno.shlyy.reservation.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.model.Constant;

public class ExaminationTest extends SuperActionBarActivity {
    private ProgressBar progressbar;
    private WebView webView;
    private String dept_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_examination_test;
    }

    @Override
    protected void createView(int layoutId) {
        super.createView(layoutId);
        // map and title belong to the superclass and are read only after super.createView has run;
        // a dept_id other than "0" or "1" leaves the title as it is.
        dept_id = (String) map.get("dept_id");
        if ("0".equals(dept_id)) {
            title.setText(getString(R.string.examinationtest_title));
        } else if ("1".equals(dept_id)) {
            title.setText(getString(R.string.examinationtestone_title));
        }
        progressbar = (ProgressBar) findViewById(R.id.web_process);
        webView = (WebView) findViewById(R.id.webView);
        // The WebView clients are set before loadData so the first load already updates the
        // progress bar and keeps its links in this view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new QuestionWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        loadData();
    }

    // 加载数据的方法
    private void loadData() {
        String type = null;
        if (map.get("type") != null) {
            type = map.get("type").toString();
        }
        // hospital and app_type are fixed values; when map has no "type", string concatenation
        // writes the text "null" for type.
        String url = Constant.EXAMINATION_TEST_SHOW + "?hospital=1010&app_type=patient&dept_id=" + dept_id + "&type=" + type;
        webView.loadUrl(url);
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; any lower value shows it again, so a second page load
            // brings it back, e.g. 100 hides it, then 30 shows it at 30.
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

    private class QuestionWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the link here keeps navigation in this WebView rather
            // than handing the link to another app.
            view.loadUrl(url);
            return true;
        }

    }
}
