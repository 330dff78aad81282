/*
 * Lists one branch's appointments in a pull-to-refresh RecyclerView and lets the user cancel one.
 * Loading is lazy: setUserVisibleHint and onCreateView both call loadDataIfVisible, which fetches
 * only when the fragment is visible and its view exists, and only once per created view. A swipe
 * always refetches, replacing the contents of the shared appointments list the adapter renders. A
 * child click opens a confirm dialog whose positive button sends a cancel request and, on success,
 * marks the row cancelled locally; onDestroy cancels both kinds of pending call.
 */
package com.zalveno.shlyy.personal.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.api.ApiService;
import com.zalveno.shlyy.common.utils.DividerItemDecoration;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.common.utils.ParamsBuilder;
import com.zalveno.shlyy.personal.adapter.AppointmentAdapter2;
import com.zalveno.shlyy.personal.model.AppointMentResult;
import com.zalveno.shlyy.personal.model.Appointment;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.exception.TxException;
import com.soltebex.txutils.network.model.HttpResult;
import com.soltebex.txutils.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约fragment
 */

public class AppointMentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    private View rootView;
    @BindView(R.id.appoint_listview)
    RecyclerView mrRecyclerView;
    @BindView(R.id.appoint_Refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private AppointmentAdapter2 adapter;
    private String branch;
    /**
     * The list is owned here and handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<Appointment> appointments = new ArrayList<>();
    /**
     * Latest list request, kept so onDestroy can cancel it.
     */
    private ApiCall httpCall;
    /**
     * Latest cancel request; each new cancel overwrites it, so only the most recent one is
     * cancelled in onDestroy.
     */
    private ApiCall cancelCall;
    // 当前Fragment是否对用户可见
    private boolean isVisibleToUser = false;
    // 该控件是否已经被创建
    private boolean isViewCreated = false;
    // 用户数据是否已经加载
    private boolean isDataLoaded = false;

    /**
     * The branch id travels in the arguments Bundle, and loadAppointments reads it back on every
     * load.
     */
    public static AppointMentFragment newInstance(String branch) {
        AppointMentFragment appointMentFragment = new AppointMentFragment();
        Bundle b = new Bundle();
        b.putString("branch", branch);
        appointMentFragment.setArguments(b);
        return appointMentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root is not attached to container here.
        rootView = inflater.inflate(R.layout.fragment_appointment, null);
        ButterKnife.bind(this, rootView);

        isViewCreated = true;
        // Reset on every view creation, so a recreated view loads its data again once visible.
        isDataLoaded = false;

        initViews();
        // Covers a visibility hint that arrived before the view existed, which loadDataIfVisible
        // could not act on at that time.
        loadDataIfVisible();
        return rootView;
    }

    /**
     * A hint that arrives before onCreateView only records visibility; the load waits until the
     * view is created.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;

            loadDataIfVisible();
        } else {
            this.isVisibleToUser = false;
        }
    }

    private void loadDataIfVisible() {
        // All three conditions must pass. For example, a visible fragment whose view is not yet
        // created returns here, and a second visible hint after loading returns because
        // isDataLoaded is true.
        if (!isVisibleToUser || !isViewCreated || isDataLoaded) {
            return;
        }
        loadAppointments(getActivity());
    }

    private void initViews() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // 设置下拉刷新的按钮的颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        adapter = new AppointmentAdapter2(appointments);
        mrRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mrRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, R.drawable.listview_line_gry_4dp));
        mrRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    private void loadAppointments(Context context) {
        // Set before the request, so a repeated visibility hint while it is in flight does not
        // start a second load.
        isDataLoaded = true;//标记数据已被加载

        branch = getArguments().getString("branch");
        ParamsBuilder params = ParamsBuilder.create();
        // Branches "1", "2" and "3" each add a fixed hospital_name; any other value, including
        // null, sends only the branch parameter.
        if ("1".equals(branch))
            params.addParam("hospital_name", "示例医院A院区");
        else if ("2".equals(branch))
            params.addParam("hospital_name", "示例医院B院区");
        else if ("3".equals(branch))
            params.addParam("hospital_name", "示例医院C院区");
        params.addParam("branch", branch);

        // 下拉刷新时由代码显示刷新状态
        if (context == null)
            mSwipeRefreshLayout.setRefreshing(true);
        // A null context, which comes from onRefresh, is also what NetworkCallback receives below.
        ApiCall<AppointMentResult> call = ServiceFactory.getService(ApiService.class).getMyAppointments(params.getParams());
        setHttpCall(call);
        call.enqueue(new NetworkCallback<AppointMentResult>(context) {
            @Override
            public void onSuccess(AppointMentResult response) {
                mSwipeRefreshLayout.setRefreshing(false);
                List<Appointment> list = response.getRegister();
                // Cleared on every success, so a null or empty register list empties the screen
                // instead of keeping the old rows.
                appointments.clear();
                if (list != null && list.size() > 0) {
                    appointments.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }

            // Every failure path stops the spinner, so a refresh never stays spinning after an
            // error result.
            @Override
            public void onResultError(HttpResult httpResult) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            // super.onError runs first, keeping the base callback's own error handling before the
            // spinner stops.
            @Override
            public void onError(TxException e) {
                super.onError(e);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Passing null makes loadAppointments show the spinner itself and skips the isDataLoaded
        // check, so each swipe refetches.
        loadAppointments(null);
    }

    /**
     * position is final so the dialog's confirm listener can use it later; it indexes appointments
     * as the list stands when the user confirms.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.note).setMessage(
                "确认取消该预约?");
        builder.setPositiveButton(R.string.confirmed, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelAppointment(position);
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            // The negative button only closes the dialog; no request is sent.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    public void cancelAppointment(final int position) {
        ParamsBuilder params = ParamsBuilder.create();
        // Row data is read by position at call time: the patient name and getSN, not the
        // getClinic_SN shown in the row, identify the booking.
        params.addParam("name", appointments.get(position).getPatient_name());
        params.addParam("sn", appointments.get(position).getSN());
        ApiCall<HttpResult<String>> call = ServiceFactory.getService(ApiService.class).cancelAppointment(params.getParams());
        cancelCall = call;
        call.enqueue(new NetworkCallback(getContext()) {
            @Override
            public void onSuccess(Object response) {
                handleCancelResult((HttpResult) response);
            }

            // A result error leaves the row unchanged and shows nothing from this callback.
            @Override
            public void onResultError(HttpResult httpResult) {
            }

            public void handleCancelResult(HttpResult<String> response) {
                ToastUtils.showToastInContext(getActivity(), "取消成功");
                // Setting is_quit to "1" makes the adapter draw the row as cancelled with a
                // disabled button, without refetching the list.
                appointments.get(position).setIs_quit("1");
                adapter.notifyDataSetChanged();
            }
        });
    }

    protected void setHttpCall(ApiCall call) {
        // A null call is ignored, so a previously stored call stays cancellable.
        if (call != null) {
            this.httpCall = call;
        }
    }

    @Override
    public void onDestroy() {
        // Each stored request is cancelled only if one was made; only the latest list call and the
        // latest cancel call are held.
        if (httpCall != null)
            httpCall.cancel();
        if (cancelCall != null)
            cancelCall.cancel();
        super.onDestroy();
    }
}
