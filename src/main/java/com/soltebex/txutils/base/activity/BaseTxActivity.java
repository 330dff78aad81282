/*
 * Base activity that runs startup in a fixed order: status bar mode, platform creation, an early
 * exit for a repeat launcher start, a pre-layout hook, registration in ActivityStack, layout
 * inflation, ButterKnife binding, and then intent handling, initView and initData. onDestroy
 * reverses this by removing the activity from ActivityStack and releasing the event-bus
 * subscription, pending ApiCall objects and Rx disposables. Subclasses supply the layout and the
 * init steps through ActivityContract and can override the protected hooks.
 */
package com.soltebex.txutils.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.soltebex.txutils.TxCore;
import com.soltebex.txutils.base.contract.ActivityContract;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.util.ActivityStack;
import com.soltebex.txutils.util.StatusBarUtils;
import com.soltebex.txutils.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 活动基类
 * 支持ButterKnife注解
 */
public abstract class BaseTxActivity extends AppCompatActivity implements ActivityContract {

    private InputMethodManager inputMethodManager;
    private List<ApiCall> requests = new ArrayList<>();
    private CompositeDisposable disposables = new CompositeDisposable();
    private boolean eventBusEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the status bar mode is applied before the platform
        // creates the activity.
        beforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // If a launcher start (MAIN action with the LAUNCHER category) is not the root of its
        // task, the activity is closed at once and is not layered over the existing task; the
        // return also skips every later step, including ActivityStack registration.
        if (!isTaskRoot()) {//如果这个activity不是任务的根activity
            Intent intent = getIntent();
            String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intentAction)) {
                finish();
                return;
            }
        }
        setupBeforeLayout(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        // A zero layout id skips setContentView. ButterKnife must run after this step because it
        // looks up the annotated views in the hierarchy that has just been inflated.
        if (getLayoutId() != 0) setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViewAndData(savedInstanceState);
        if (eventBusEnabled) EventBus.getDefault().register(this);
    }

    /**
     * 布局调用前的一些操作
     */
    protected void setupBeforeLayout(Bundle savedInstanceState) {
        //do nothing
    }

    protected void beforeCreate(Bundle savedInstanceState) {
        applyStatusBarMode();
    }

    /**
     * handleIntent runs first, so initView and initData can use values read from the launch
     * intent.
     */
    protected void initViewAndData(Bundle savedInstanceState) {
        handleIntent(getIntent());
        initView();
        initData();
    }


    /**
     * 取消网络请求
     */
    public void cancelRequests() {
        // Cancels each non-null call and then drops the list, so a second call finds null and does
        // nothing.
        if (requests != null) {
            for (int i = 0; i < requests.size(); i++) {
                ApiCall call = requests.get(i);
                if (call != null) call.cancel();
            }
        }
        requests = null;
    }

    /**
     * 清除Disposable
     */
    public void clearDisposables() {
        if (disposables != null) disposables.clear();
    }

    protected void applyStatusBarMode() {
        String statusBarMode = TxCore.getInstance().getConfig().getStatusBarMode();
        // Only the exact string "light" selects light mode; null or any other value falls back to
        // dark mode.
        if ("light".equals(statusBarMode))
            StatusBarUtils.setLightMode(this);
        else
            StatusBarUtils.setDarkMode(this);
    }

    /**
     * 处理启动Intent
     */
    public void handleIntent(Intent intent) {
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the activity from ActivityStack comes first, then the event-bus unregistration
        // and the release of requests and disposables, so nothing keeps a reference to the
        // destroyed activity.
        ActivityStack.getInstance().removeActivity(this);
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        // 取消所有网络调用
        cancelRequests();
        // 取消 Disposables
        clearDisposables();
        inputMethodManager = null;
    }

    public void showToast(String msg) {
        ToastUtils.showToastInContext(this, msg);
    }

}
