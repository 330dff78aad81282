/*
 * Shows the hospital's visit guide page in a WebView, with a progress bar above it. initView
 * enables JavaScript, zoom and DOM storage, sets an app cache in the app's cache directory and
 * turns off file access; initData loads the fixed guide page. UrlWebViewClient keeps each
 * requested link inside this WebView and refuses to load while offline, and ProgressChromeClient
 * drives the bar. Both the title-bar back action and the hardware back key step back through the
 * page history before leaving the screen.
 */
package com.zalveno.shlyy.home.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.soltebex.txutils.util.NetworkUtils;
import com.soltebex.txutils.util.ToastUtils;

// 就诊指南
public class HospitalGuideActivity extends CancelNetWorkActivity {

    /**
     * Filled by the generated HospitalGuideActivity_ViewBinding, and set to null again when it
     * unbinds.
     */
    @BindView(R.id.web_process)
    ProgressBar progressbar;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * <h1>获取Activity布局资源文件</h1>
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_web_progress;
    }

    /**
     * <h1>获取标题栏标题</h1>
     */
    @Override
    protected String getTitleText() {
        // 从资源中获取标题字符串
        return getString(R.string.home_hospital_cont);
    }

    /**
     * 初始化View视图对象等
     */
    @Override
    public void initView() {
        webView.getSettings().setJavaScriptEnabled(true);// 设置是否支持Javascript
        // 设置是否支持缩放
        webView.getSettings().setSupportZoom(true);
        // 添加客户端支持
        webView.setWebViewClient(new UrlWebViewClient());
        // 设置网页的解码格式
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // 添加客户端支持,设置加载进度支持
        webView.setWebChromeClient(new ProgressChromeClient());
        // 开启DOM Storage
        webView.getSettings().setDomStorageEnabled(true);
        // 应用缓存最大为8M
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        // The cache size above works out to 8 * 1024 * 1024 = 8,388,608 bytes. The cache lives
        // under the app's internal cache directory.
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        // 设置应用缓存路径
        webView.getSettings().setAppCachePath(appCachePath);
        // 禁止访问文件
        webView.getSettings().setAllowFileAccess(false);
        // 允许缓存
        webView.getSettings().setAppCacheEnabled(true);
    }

    @Override
    public void initData() {
        // 加载就诊指南网页
        webView.loadUrl("http://wechat.clinic.example/patient/1010/guide/index.jsp");
    }

    @Override
    protected void onBackClicked() {
        // The title-bar back action first walks back through the visited pages, and only with no
        // history left does the base back action run.
        if (webView.canGoBack()) {// 是否可以后退
            webView.goBack();
        } else {
            super.onBackClicked();
        }
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Skips updates that arrive after unbind has cleared the field.
            if (progressbar == null) {
                return;
            }

            // At 100 the bar hides. Any lower value shows it again, so a new navigation after a
            // finished one makes the bar reappear.
            if (progress == 100) {
                progressbar.setVisibility(View.GONE);// 为100时隐藏
            } else {
                if (progressbar.getVisibility() == View.GONE) {
                    progressbar.setVisibility(View.VISIBLE);
                }
                progressbar.setProgress(progress);
            }
            super.onProgressChanged(view, progress);
        }
    }

    private class UrlWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true for each URL keeps navigation in this WebView. The link loads here,
            // or, when there is no network, loading stops and a toast asks the user to check the
            // connection.
            if (!NetworkUtils.isNetworkConnected(HospitalGuideActivity.this)) {
                view.stopLoading();
                ToastUtils.showToastInContext(HospitalGuideActivity.this, "请检查网络连接!");
            } else {
                // 加载网络的URL
                view.loadUrl(url);
            }
            return true;
        }
    }

    /**
     * 点击返回上一页面而不是退出浏览器
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule: history first, then the default behaviour.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();// 返回上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
