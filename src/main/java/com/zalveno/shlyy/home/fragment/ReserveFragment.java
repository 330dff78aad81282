/*
 * Lists the departments of one branch that accept registration as a flat RecyclerView and lets the
 * user filter them by Chinese name or pinyin; tapping a row opens the expert list for that
 * department. Loading starts once the view exists and the fragment is visible, whichever happens
 * last, and runs once per created view. After a successful load, displayDepts feeds the adapter,
 * allDepts keeps the full list, and pinyinNames holds the pinyin of each entry at the same index,
 * which the search watcher depends on.
 */
package com.zalveno.shlyy.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.api.ApiService;
import com.zalveno.shlyy.common.utils.DividerItemDecoration;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.common.utils.ParamsBuilder;
import com.zalveno.shlyy.common.utils.PinyinUtils;
import com.zalveno.shlyy.common.utils.UserViewUtils;
import com.zalveno.shlyy.home.activity.ReserveExpertListActivity;
import com.zalveno.shlyy.home.adapter.ReserveDeptAdapter;
import com.zalveno.shlyy.home.model.Dept;
import com.zalveno.shlyy.home.model.DeptResult;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.exception.TxException;
import com.soltebex.txutils.network.model.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class ReserveFragment extends Fragment {

    @BindView(R.id.expert_search)
    EditText expert_search;
    @BindView(R.id.exp_listview)
    RecyclerView exp_listview;

    private List<Dept> displayDepts = new ArrayList<>();
    private List<Dept> allDepts = new ArrayList<>();
    /**
     * Parallel to allDepts: entry i is the pinyin of allDepts.get(i)'s name, and refreshPinyin
     * rebuilds both together.
     */
    private List<String> pinyinNames = new ArrayList<>();
    private List<Dept> matchedDepts = new ArrayList<>();
    private ReserveDeptAdapter adapter;

    private boolean userVisible = false;
    private boolean viewCreated = false;
    /**
     * Set when a request starts and cleared only in onCreateView, so visibility changes on one
     * view send at most one request.
     */
    private boolean loading = false;
    /**
     * Last call passed to trackRequest; onDestroy cancels it.
     */
    private ApiCall request;
    /**
     * Read from the arguments in requestDepts and sent with each row tap; rows exist only after
     * that request succeeds.
     */
    private String branch;

    public static ReserveFragment newInstance(String branch) {
        ReserveFragment fragment = new ReserveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("branch", branch);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reserve, null);
        ButterKnife.bind(this, view);

        // Reset so a recreated view loads again even if an earlier view already requested.
        viewCreated = true;
        loading = false;
        initViews();
        loadIfReady();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            loadIfReady();
        } else {
            userVisible = false;
        }
    }

    private void initViews() {
        expert_search.addTextChangedListener(new ReserveSearchWatcher());
        exp_listview.setLayoutManager(new LinearLayoutManager(getActivity()));
        exp_listview.addItemDecoration(new DividerItemDecoration(getActivity(), 1, R.drawable.listview_line_gry_exaimtest_1dp));

        // The adapter gets displayDepts itself, so lists are updated in place and then notified.
        adapter = new ReserveDeptAdapter(R.layout.simple_list_item2, displayDepts);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes displayDepts, which is the filtered list during a search, so
                // the tapped row and the item read here agree.
                Dept item = displayDepts.get(position);
                // Passes the department id, its name and the branch to the expert list screen.
                startActivity(new Intent(getActivity(), ReserveExpertListActivity.class)
                        .putExtra("key_1", item.getId())
                        .putExtra("key_2", item.getDept_name())
                        .putExtra("key_3", branch));
            }
        });
        exp_listview.setAdapter(adapter);
    }

    private void loadIfReady() {
        if (userVisible && viewCreated && !loading) {
            requestDepts();
        }
    }

    private void requestDepts() {
        loading = true;
        // The first place branch is assigned; the click listener uses it later.
        branch = getArguments().getString("branch");
        ParamsBuilder builder = ParamsBuilder.create();
        builder.addParam("branch", branch);
        // register_type is sent as a fixed value with every request.
        builder.addParam("register_type", "6");
        ApiCall<DeptResult> call = ServiceFactory.getService(ApiService.class).getRegisterDepts(builder.getParams());
        // Recorded before enqueue so onDestroy can cancel the call while it is still pending.
        trackRequest(call);

        call.enqueue(new NetworkCallback<DeptResult>(getActivity()) {
            @Override
            public void onSuccess(DeptResult response) {
                List<Dept> depts = response.getDepts();
                // A null or empty list shows the empty view and leaves the current lists
                // unchanged.
                if (depts != null && depts.size() > 0) {
                    displayDepts.clear();
                    displayDepts.addAll(depts);
                    // Must follow the copy into displayDepts, since refreshPinyin builds allDepts
                    // and pinyinNames from it.
                    refreshPinyin();
                    adapter.notifyDataSetChanged();
                } else {
                    UserViewUtils.bindEmptyView(getActivity(), exp_listview, adapter);
                }
            }

            @Override
            public void onResultError(HttpResult result) {
                // A server-reported error shows the same empty view as an empty result.
                UserViewUtils.bindEmptyView(getActivity(), exp_listview, adapter);
            }

            @Override
            public void onError(TxException e) {
                super.onError(e);
            }
        });
    }

    /**
     * Example: three departments give three pinyin strings and the same three departments in
     * allDepts, in the same order, which keeps the index pairing the search relies on.
     */
    public void refreshPinyin() {
        allDepts.clear();
        pinyinNames.clear();
        for (int i = 0; i < displayDepts.size(); i++) {
            pinyinNames.add(PinyinUtils.toPinyin(displayDepts.get(i).getDept_name()));
        }
        allDepts.addAll(displayDepts);
    }

    /**
     * A null call is ignored and the earlier tracked call is kept.
     */
    protected void trackRequest(ApiCall request) {
        if (request != null) {
            this.request = request;
        }
    }

    @Override
    public void onDestroy() {
        if (request != null) {
            request.cancel();
        }
        super.onDestroy();
    }

    //查询框的监听事件
    public class ReserveSearchWatcher implements TextWatcher {

        /**
         * Example: with allDepts [A, B, C] and a query found only in B's pinyin, displayDepts
         * becomes [B]; clearing the box restores all three.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String name_number = s.toString();
            matchedDepts.clear();
            if (name_number.length() > 0) {
                for (int i = 0; i < allDepts.size(); i++) {
                    String dept_name = allDepts.get(i).getDept_name();
                    String dept_names = pinyinNames.get(i);
                    // A case-sensitive substring match against the name or the pinyin stored at
                    // the same index.
                    if (dept_name.indexOf(name_number) >= 0 || dept_names.indexOf(name_number) >= 0) {
                        matchedDepts.add(allDepts.get(i));
                    }
                }
                displayDepts.clear();
                displayDepts.addAll(matchedDepts);
                adapter.notifyDataSetChanged();
            } else {
                displayDepts.clear();
                displayDepts.addAll(allDepts);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

}
