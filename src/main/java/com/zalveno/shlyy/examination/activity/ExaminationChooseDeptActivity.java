/*
 * Department picker with a list of top-level groups and a fragment showing the selected group's
 * sub-departments. initData requests the groups through ApiService and registers the call with
 * setRequest. On success it fills the list and shows the first group's children. Each later row
 * click marks the row as selected in the adapter and replaces the fragment with one for that row.
 * Both paths give the fragment the incoming "type" extra and the group's child list as arguments.
 */
package com.zalveno.shlyy.examination.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.api.ApiService;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.examination.adapter.ExamDeptBigAdapter;
import com.zalveno.shlyy.examination.fragment.ExamChooseDeptFragemnt;
import com.zalveno.shlyy.examination.model.ExamDeptBig;
import com.zalveno.shlyy.examination.model.ExamDeptResult;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.model.HttpResult;

import java.io.Serializable;
import java.util.List;

public class ExaminationChooseDeptActivity extends CancelNetWorkActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.exd_listview)
    ListView exd_listview;
    private ExamDeptBigAdapter deptAdapter;
    /**
     * Filled from the server response; onItemClick indexes into this list by row position.
     */
    private List<ExamDeptBig> bigDepts;

    @Override
    protected String getTitleText() {
        return getString(R.string.expertchoosedept_title);
    }

    @Override
    public void initView() {
        exd_listview.setOnItemClickListener(this);
    }

    @Override
    public void initData() {

        ApiCall<ExamDeptResult> call = ServiceFactory.getService(ApiService.class).getExamDepts();
        setRequest(call);
        call.enqueue(new NetworkCallback<ExamDeptResult>(this) {

            @Override
            public void onSuccess(ExamDeptResult result) {
                bigDepts = result.getDepts();
                // A null or empty group list shows a message and leaves both the list and the
                // fragment area empty.
                if (bigDepts == null || bigDepts.size() == 0) {
                    showMessage("没有相关数据");
                    return;
                }
                deptAdapter = new ExamDeptBigAdapter(ExaminationChooseDeptActivity.this, bigDepts);
                exd_listview.setAdapter(deptAdapter);
                FragmentTransaction transaction = ExaminationChooseDeptActivity.this.getSupportFragmentManager().beginTransaction();
                ExamChooseDeptFragemnt fragemnt = new ExamChooseDeptFragemnt();
                Bundle bundle = new Bundle();
                bundle.putString("type", getIntent().getStringExtra("type"));
                // Group 0 is shown first, which matches the adapter's default selectedPosition of
                // 0. The child list is cast to Serializable so that it can go into the Bundle.
                bundle.putSerializable("list", (Serializable) bigDepts.get(0).getDepts());
                fragemnt.setArguments(bundle);
                // replace removes any fragment already in the child container instead of stacking
                // a new one on top of it.
                transaction.replace(R.id.exd_childcontent, fragemnt);
                transaction.commit();
            }

            @Override
            public void onResultError(HttpResult result) {

            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter exists only after a successful load; before that, the highlight update is
        // skipped.
        if (deptAdapter != null) {
            deptAdapter.setSelectedPosition(position);
            deptAdapter.notifyDataSetChanged();
        }
        // Same fragment setup as in onSuccess, but for the clicked row. For example, tapping row 2
        // shows the sub-departments of bigDepts.get(2).
        FragmentTransaction transaction = ExaminationChooseDeptActivity.this.getSupportFragmentManager().beginTransaction();
        ExamChooseDeptFragemnt fragemnt = new ExamChooseDeptFragemnt();
        Bundle bundle = new Bundle();
        bundle.putString("type", getIntent().getStringExtra("type"));
        bundle.putSerializable("list", (Serializable) bigDepts.get(position).getDepts());
        fragemnt.setArguments(bundle);
        transaction.replace(R.id.exd_childcontent, fragemnt);
        transaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_examination_choose_dept;
    }
}
