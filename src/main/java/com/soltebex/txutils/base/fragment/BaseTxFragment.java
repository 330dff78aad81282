/*
 * Fragment base that inflates getLayoutId into rootView and binds it with ButterKnife. Once the
 * activity is created, it calls handleArguments, initView and initData in that order.
 * onDestroyView unregisters from EventBus, cancels pending ApiCall objects, clears Rx disposables
 * and unbinds views before the platform tears the view down. getView returns rootView, so a
 * subclass that replaces onCreateView must set it.
 */
package com.soltebex.txutils.base.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soltebex.txutils.base.contract.FragmentContract;
import com.soltebex.txutils.network.ApiCall;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment 基类
 * 支持 ButterKnife 注解
 */

public abstract class BaseTxFragment extends Fragment implements FragmentContract {

    private CompositeDisposable disposables = new CompositeDisposable();
    private List<ApiCall> requests = new ArrayList<>();
    private boolean eventBusEnabled = false;

    protected View rootView;
    private Unbinder unbinder;
    private static final Handler mainHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments may be null here, so overrides of handleArguments must accept null.
        handleArguments(getArguments());
        initView();
        initData();
        if (eventBusEnabled) EventBus.getDefault().register(this);
    }

    /**
     * unbinder stays null when a subclass replaces onCreateView without ButterKnife, as
     * ToolBarFragment does, which is why it is checked before unbinding.
     */
    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        // 取消所有网络调用
        cancelRequests();
        // 取消 Disposables
        clearDisposables();
        // 解绑
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * 用于处理参数
     */
    public void handleArguments(Bundle bundle) {

    }

    /**
     * 取消网络请求
     */
    public void cancelRequests() {
        // Cancels each non-null call and then sets the list to null, so a repeat call does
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
}
