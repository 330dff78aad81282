/*
 * Base fragment that inflates a layout chosen by the subclass, hands the root to initView, and
 * routes network results through a main-thread Handler created in onCreate. Worker code posts
 * messages to handler. Each message closes the progress dialog in pb, if one is set, then either
 * shows a toast or passes the response text to handleResult, which subclasses override. onDestroy
 * cancels httpTool so pending requests stop when the fragment goes.
 */
package com.zalveno.shlyy.common.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.dialog.ProgressBar;
import com.zalveno.shlyy.common.model.BundleParam;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.common.util.ToastTool;

import java.util.HashMap;
import java.util.Map;

public abstract class SuperFragment extends Fragment {
    protected Intent intent;
    protected Handler handler;
    protected ProgressBar pb;
    protected Map<String, Object> param = new HashMap<String, Object>();
    protected HttpTool httpTool;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHandler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    protected void initView(View view) {

    }

    protected abstract int getLayoutId();

    /**
     * Stores the new Intent in the intent field as well as returning it. An empty map gives an
     * Intent with no extras. Otherwise BundleParam converts the map, the result goes into a Bundle
     * under Constant.SERIALIZABLE, and that Bundle goes into the Intent under Constant.BUNDLE.
     */
    public Intent setBundle(Map<String, Object> param, Class<?> T) {
        intent = new Intent(getActivity(), T);
        if (param.size() == 0)
            return intent;
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constant.SERIALIZABLE, new BundleParam()
                .convert(param));
        intent.putExtra(Constant.BUNDLE, bundle);
        return intent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (httpTool != null) {
            httpTool.cancel();
        }
    }

    protected void initHandler() {
        // getActivity() must be non-null, which holds in onCreate once the fragment is attached;
        // the main looper makes handleMessage run on the UI thread whichever thread sends.
        handler = new Handler(getActivity().getMainLooper()) {
            public void handleMessage(Message msg) {
                // Dismissal happens before the what check, so even a code not handled below, such
                // as 2, still closes the dialog.
                if (pb != null)
                    pb.getProgressDialog().dismiss();
                // 0: network error, 1: success, 3: no network
                if (msg.what == 0) {
                    ToastTool.show(getActivity(), R.string.networkerro);
                } else if (msg.what == 1) {
                    // A success message must carry a non-null obj because toString is called on
                    // it; handleResult receives the String form.
                    handleResult(msg.obj.toString());
                } else if (msg.what == 3) {
                    ToastTool.show(getActivity(), R.string.connection_err_nowifi);
                }
            }
        };
    }

    public void handleResult(Object obj) {

    }
}
