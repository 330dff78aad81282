/*
 * Fragment base that delays initData until the view exists and the fragment is visible, and then
 * runs it only once per view. Visibility comes from pager hints and from show/hide, both routed to
 * onVisible and onInvisible. onActivityCreated marks the view as created and resets the load flag,
 * and tryLoadData is the single gate that checks these flags. onDestroyView clears the view flag
 * and releases the event-bus registration, ApiCall objects, disposables and ButterKnife bindings.
 */
package com.soltebex.txutils.base.fragment;

import android.os.Bundle;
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

public abstract class BaseLazyFragment extends Fragment implements FragmentContract {

    private boolean needLoad = true;
    private boolean forceLoad = false;
    private boolean viewCreated;
    // Like the fragment's own visibility hint, true until a pager or a hide says otherwise, so a
    // fragment added directly loads too.
    private boolean visibleToUser = true;
    private boolean eventBusEnabled = false;

    protected View rootView;
    private Unbinder unbinder;
    private List<ApiCall> requests = new ArrayList<>();
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may send this hint before the view exists; onVisible then only records
        // visibility, and the load happens later in onActivityCreated.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        visibleToUser = true;
        tryLoadData();
    }

    protected void onInvisible() {
        visibleToUser = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // default data handling
        Bundle bundle = getArguments();
        // Missing or empty arguments are not passed on here. onActivityCreated calls
        // handleArguments again with whatever getArguments returns, so overrides can be called
        // twice and must accept null.
        if (bundle == null || bundle.size() <= 0) return;
        handleArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initialize view state
        needLoad = true;
        handleArguments(getArguments());
        initView();
        viewCreated = true;
        tryLoadData();
        if (eventBusEnabled) EventBus.getDefault().register(this);
    }

    protected void tryLoadData() {
        // Trace: the view was just created, the fragment is visible and needLoad is true, so
        // initData runs and needLoad becomes false. A later hide and show calls tryLoadData again,
        // but needLoad is false, so nothing reloads.
        if (isViewCreated() && isVisibleToUser() && (forceLoad || isNeedLoad())) {
            forceLoad = false;
            needLoad = false;
            initData();
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    public void handleArguments(Bundle bundle) {

    }

    public boolean isVisibleToUser() {
        return visibleToUser;
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    public boolean isNeedLoad() {
        return needLoad;
    }

    /**
     * Cancels each non-null call and then sets the list to null, so a repeat call does nothing.
     */
    public void cancelRequests() {
        if (requests != null) {
            for (int i = 0; i < requests.size(); i++) {
                ApiCall call = requests.get(i);
                if (call != null) call.cancel();
            }
        }
        requests = null;
    }

    /**
     * 取消Disposable
     */
    public void clearDisposables() {
        if (disposables != null) disposables.clear();
    }

    @Override
    public void onDestroyView() {
        // Cleared first, so a visibility change after the view is gone cannot start initData.
        viewCreated = false;
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        // 取消所有网络调用
        cancelRequests();
        clearDisposables();

        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }

}
