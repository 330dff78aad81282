/*
 * Abstract activity with a WebView layout that renders HTML strings passed to loadHtml.
 */
package com.zalveno.shlyy.common.activity;

import android.webkit.WebView;

import com.zalveno.shlyy.R;

/**
 * @description WebView加载html数据
 */
public abstract class WebViewActivity extends CancelNetWorkActivity {

    protected WebView webView;

    @Override
    public void initView() {
        webView = findViewById(R.id.webView);
    }

    /**
     * 加载 web 文本
     */
    public void loadHtml(String html) {
        // Uses a null base URL and null history URL and reads the string as UTF-8 HTML; initView
        // must have run first, or webView is null.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

}
