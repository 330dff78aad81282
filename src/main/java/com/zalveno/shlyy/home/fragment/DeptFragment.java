/*
 * Shows one branch's departments as an expandable list of groups with their child departments,
 * loaded from the server and narrowed by a search box. Loading needs both the view to exist and
 * the fragment to be visible, and whichever of onCreateView or setUserVisibleHint comes last
 * starts it through loadIfReady. setDepts gives each child a pinyin name and fills two lists:
 * displayDepts, which the adapter draws, and allDepts, the full set the search watcher filters
 * from. Each refresh refills displayDepts in place, notifies the adapter and expands every group
 * again.
 */
package com.zalveno.shlyy.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.api.ApiService;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.common.utils.PinyinUtils;
import com.zalveno.shlyy.home.adapter.DeptExpandAdapter;
import com.zalveno.shlyy.home.model.Dept;
import com.zalveno.shlyy.home.model.DeptsResult;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.exception.TxException;
import com.soltebex.txutils.network.model.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class DeptFragment extends Fragment {

    @BindView(R.id.elv_dept)
    ExpandableListView elvDept;
    @BindView(R.id.expert_search)
    EditText expert_search;

    /**
     * Handed to the adapter itself, so it is cleared and refilled rather than replaced, and the
     * adapter keeps reading the same list.
     */
    private List<Dept> displayDepts = new ArrayList<>();
    /**
     * Full result of the last successful load; every search filters from here, not from what is
     * currently shown.
     */
    private List<Dept> allDepts = new ArrayList<>();
    /**
     * Scratch list rebuilt on each text change with the filtered groups.
     */
    private List<Dept> matchedDepts = new ArrayList<>();
    private DeptExpandAdapter adapter;
    private String branch;//分院id
    private boolean userVisible = false;
    private boolean viewCreated = false;
    private ApiCall request;

    /**
     * Set when a request starts and cleared only in onCreateView, so visibility changes on the
     * same view never send a second request.
     */
    private boolean loading = false;//是否已请求数据
    /**
     * The branch id goes into the arguments Bundle, which the framework restores when it recreates
     * the fragment; initAdapter reads it back from there.
     */
    public static DeptFragment newInstance(String branch) {
        DeptFragment fragment = new DeptFragment();
        Bundle bundle = new Bundle();
        bundle.putString("branch", branch);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_depts, null);
        ButterKnife.bind(this, view);
        // Reset together with loading so a recreated view loads its data again even though an
        // earlier view already sent a request.
        viewCreated = true;//这个方法会在 onResume() 方法之前执行
        loading = false;
        initAdapter();
        loadIfReady();//在适配器准备完成后加载数据
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView; loadIfReady then does nothing, and the later call from
        // onCreateView starts the load.
        if (getUserVisibleHint()) {//用户可以看见的时候才加载数据
            userVisible = true;
            loadIfReady();
        } else {
            userVisible = false;
        }
    }

    private void loadIfReady() {
        if (userVisible && viewCreated && !loading) {
            requestDepts();
        }
    }

    private void initAdapter() {
        //禁止点击科室分组
        elvDept.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        //初始化搜索内容监听
        expert_search.addTextChangedListener(new DeptSearchWatcher());
        branch = getArguments().getString("branch");
        // The int extra "key_1" comes from the hosting activity's intent and is 0 when absent; it
        // is passed to the adapter along with the branch.
        adapter = new DeptExpandAdapter(getActivity(), displayDepts, getActivity().getIntent().getIntExtra("key_1", 0), branch);
        elvDept.setAdapter(adapter);
    }

    private void requestDepts() {
        // Set before enqueue so that becoming visible again while the request is in flight does
        // not start another.
        loading = true;
        request = ServiceFactory.getService(ApiService.class).getDeptsByBranch(branch);
        request.enqueue(new NetworkCallback<DeptsResult>(getActivity()) {
            @Override
            public void onSuccess(DeptsResult response) {
                List<Dept> depts = response.getDepts();
                // A null list leaves the current display unchanged.
                if (depts == null) return;
                setDepts(depts);
                // setDepts must run first and notify before expandAll, because expandAll reads the
                // group count from the adapter.
                adapter.notifyDataSetChanged();
                expandAll();//展开全部
            }

            @Override
            public void onError(TxException e) {
                super.onError(e);
            }

            @Override
            public void onResultError(HttpResult result) {
            }
        });
    }

    /**
     * 科室全部展开
     */
    private void expandAll() {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            elvDept.expandGroup(i);
        }
    }

    /**
     * displayDepts and allDepts end up holding the same Dept objects; the pinyin is written onto
     * their child entries. Example: two groups with 3 children and null children give 3 toPinyin
     * calls, and the null group counts as 0.
     */
    public void setDepts(List<Dept> list) {
        allDepts.clear();
        displayDepts.clear();
        displayDepts.addAll(list);
        for (int i = 0; i < displayDepts.size(); i++) {
            int childSize = (displayDepts.get(i).getDepts() == null) ? 0 : displayDepts.get(i).getDepts().size();
            for (int j = 0; j < childSize; j++) {
                String spullName = PinyinUtils.toPinyin(displayDepts.get(i).getDepts().get(j).getDept_name());
                displayDepts.get(i).getDepts().get(j).setSpullName(spullName);
            }
        }
        // Copied after the pinyin loop so the entries search reads already carry spullName.
        allDepts.addAll(displayDepts);

    }

    @Override
    public void onDestroy() {
        // Cancels the last request sent, if any, when the fragment is destroyed.
        if (request != null) {
            request.cancel();
        }
        super.onDestroy();
    }

    //查询框的监听事件
    public class DeptSearchWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            String name_number = s.toString();
            String dept_name, spullName;
            matchedDepts.clear();
            // An empty query restores the full list.
            if (name_number.length() <= 0) {
                displayDepts.clear();
                displayDepts.addAll(allDepts);
                adapter.notifyDataSetChanged();
                expandAll();//展开全部
            } else {
                int gpSize;
                int chSize;
                // Builds new Dept groups holding only the matching children, so the groups in
                // allDepts keep all their children. Example: a group with children X, Y and Z
                // where only Y matches becomes a new group holding [Y], and a group with no match
                // is left out.
                for (int i = 0; i < allDepts.size(); i++) {
                    chSize = 0;
                    gpSize = (allDepts.get(i).getDepts() == null) ? 0 : allDepts.get(i).getDepts().size();
                    List<Dept.DeptsEntity> list = new ArrayList<>();
                    for (int j = 0; j < gpSize; j++) {
                        dept_name = allDepts.get(i).getDepts().get(j).getDept_name();
                        spullName = allDepts.get(i).getDepts().get(j).getSpullName();
                        // A case-sensitive substring match against either the department name or
                        // its stored pinyin.
                        if (dept_name.indexOf(name_number) >= 0 || spullName.indexOf(name_number) >= 0) {
                            list.add(allDepts.get(i).getDepts().get(j));
                            chSize++;
                        }
                    }
                    if (chSize > 0) {
                        matchedDepts.add(new Dept(allDepts.get(i).getId(), allDepts.get(i).getDept_name(), list));
                    }
                }
                displayDepts.clear();
                displayDepts.addAll(matchedDepts);
                adapter.notifyDataSetChanged();
                expandAll();//展开全部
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
