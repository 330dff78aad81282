/*
 * Lists monthly gynecology exams, grouped by month, in a pinned-header expandable list.
 * fetchMonthExams loads the list for deptId and then either builds the adapter or refreshes it.
 * deptId is "1962" by default, or the "type" value of a push notification handled in onResume.
 * monthExams is shared with the adapter, so it is cleared and refilled in place. Tapping an exam
 * item or its action opens MothExaminationStartActivity with request code 1; on return the list is
 * fetched again without rebuilding the adapter. A history tap opens ExaminationHistoryActivity in
 * its survey mode. Back starts MainActivity when MainActivity.isVisible is false.
 */
package com.zalveno.shlyy.examination.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.api.ApiService;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.common.utils.CustomContentParser;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.common.utils.ParamsBuilder;
import com.zalveno.shlyy.common.utils.UserPrefs;
import com.zalveno.shlyy.common.view.PinnedHeaderExpandableListView;
import com.zalveno.shlyy.examination.adapter.ExamMonthAdapter;
import com.zalveno.shlyy.examination.listener.HistoryClickListener;
import com.zalveno.shlyy.examination.listener.PositionActionListener;
import com.zalveno.shlyy.examination.listener.PositionClickListener;
import com.zalveno.shlyy.examination.model.MonthExamination;
import com.zalveno.shlyy.examination.model.MonthExaminationItem;
import com.zalveno.shlyy.examination.model.MonthExaminationResult;
import com.zalveno.shlyy.main.activity.MainActivity;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.model.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class GynecologyMonthlyListActivity extends CancelNetWorkActivity implements PinnedHeaderExpandableListView.HeaderUpdateListener, PositionClickListener, PositionActionListener, HistoryClickListener {

    @BindView(R.id.gy_listview)
    PinnedHeaderExpandableListView expandableListView;
    @BindView(R.id.title_note_content)
    TextView note_content;
    @BindView(R.id.title_note)
    RelativeLayout title_note;
    /**
     * The adapter receives this same list object. It must be changed in place, not reassigned, so
     * that notifyDataSetChanged sees the new rows.
     */
    List<MonthExamination> monthExams = new ArrayList<>();
    /**
     * Replaced in onResume by the "type" value of a push notification click.
     */
    private String deptId = "1962";
    private ExamMonthAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_gynecology_monthly_list;
    }

    @Override
    public void initView() {
        note_content.setText(R.string.gy_titlenote);
    }

    @Override
    public void initData() {
        fetchMonthExams(true);
    }

    /**
     * With initAdapter true, a new adapter is built and the listeners are registered. With false,
     * the call relies on an adapter built by an earlier successful fetch and only refreshes it.
     */
    private void fetchMonthExams(final boolean initAdapter) {
        ParamsBuilder builder = ParamsBuilder.create();
        builder.addParam("dept_id", deptId);
        builder.addParam("user_id", "" + UserPrefs.getUid(this));
        // Compared with deptId when the reply arrives. The reply is dropped once deptId has been
        // reassigned since the request, such as by a notification in onResume.
        final String requestDept = deptId;
        ApiCall<MonthExaminationResult> call = ServiceFactory.getService(ApiService.class).getMonthExamList(builder.getParams());
        setRequest(call);
        call.enqueue(new NetworkCallback<MonthExaminationResult>(this) {
            @Override
            public void onSuccess(MonthExaminationResult result) {
                if (requestDept != deptId) return;
                List<MonthExamination> list = result.getList();
                // The list is cleared before the empty check, so an empty reply also empties the
                // shown list.
                monthExams.clear();
                if (list != null && list.size() > 0) {
                    monthExams.addAll(list);
                    if (initAdapter) {
                        adapter = new ExamMonthAdapter(GynecologyMonthlyListActivity.this, monthExams);
                        adapter.setListeners(GynecologyMonthlyListActivity.this,GynecologyMonthlyListActivity.this,GynecologyMonthlyListActivity.this);
                        expandableListView.setAdapter(adapter);
                        expandableListView.setOnHeaderUpdateListener(GynecologyMonthlyListActivity.this);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    expandableListView.setEmptyView(findViewById(R.id.empty));
                }
                // Also runs after an empty reply. expandAllGroups returns early when no adapter
                // exists yet.
                expandAllGroups();
            }

            @Override
            public void onResultError(HttpResult result) {
                expandableListView.setEmptyView(findViewById(R.id.empty));
            }
        });
    }

    public void expandAllGroups() {
        if (adapter == null) return;
        // Every group is expanded. The group click listener returns true, which consumes taps on
        // headers, so groups cannot be collapsed.
        for (int i = 0, count = adapter.getGroupCount(); i < count; i++) {
            expandableListView.expandGroup(i);
        }
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    @Override
    public void historyClick(int groupPosition, int childPosition, ViewGroup parent) {
        // A key_1 value other than 1 makes ExaminationHistoryActivity query by survey_id and date.
        startActivity(new Intent(this, ExaminationHistoryActivity.class)
                .putExtra("key_1",2)
                .putExtra("survey_id",monthExams.get(groupPosition).getList().get(childPosition).getSurvey_id())
                .putExtra("date",monthExams.get(groupPosition).getList().get(childPosition).getTime()));
    }

    @Override
    public void onPositionClick(int groupPosition, int childPosition, ViewGroup parent) {
        // onActivityResult refetches on request code 1 whatever result the exam screen returns.
        startActivityForResult(new Intent(GynecologyMonthlyListActivity.this, MothExaminationStartActivity.class)
                .putExtra("dept_id", deptId)
                .putExtra("survey_id", monthExams.get(groupPosition).getList().get(childPosition).getSurvey_id()),1);
    }

    @Override
    public void onPositionAction(int groupPosition, int childPosition, ViewGroup parent) {
        // Opens the same exam screen as onPositionClick, with the same extras and request code.
        startActivityForResult(new Intent(GynecologyMonthlyListActivity.this, MothExaminationStartActivity.class)
                .putExtra("dept_id", deptId)
                .putExtra("survey_id", monthExams.get(groupPosition).getList().get(childPosition).getSurvey_id()),1);
    }

    @Override
    public View getPinnedHeader() {
        // Inflated without a parent, so the full-width layout params are set explicitly.
        ViewGroup v = (ViewGroup) getLayoutInflater().inflate(R.layout.gy_group_item, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void updatePinnedHeader(View header, int groupPosition) {
        // Header updates are registered only after the adapter exists in fetchMonthExams, so
        // adapter is set here.
        MonthExamination group = (MonthExamination) adapter.getGroup(groupPosition);
        TextView month = (TextView) header.findViewById(R.id.gyi_group_name);
        month.setText(group.getTime());
    }

    @OnClick({R.id.title_note_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_note_clear:
                title_note.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, triggers a refetch that keeps the existing adapter.
        if (requestCode == 1) {
            fetchMonthExams(false);
        }
    }

    @Override
    protected String getTitleText() {
        return "妇科月考";
    }

    @Override
    protected void onResume() {
        super.onResume();
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        // A non-null click result means the screen was opened from a push notification. The
        // department is then taken from its custom content, and the list is rebuilt with a new
        // adapter.
        if (click != null) {
            deptId = new CustomContentParser(click.getCustomContent()).getValue("type");
            fetchMonthExams(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the onActivityStarted call in onResume.
        XGPushManager.onActivityStoped(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls see the newest intent rather than the one that first created the
        // activity.
        setIntent(intent);
    }

    @Override
    protected void onBackClicked() {
        // The back button and the back key both go through returnToMainIfNeeded before this screen
        // finishes.
        returnToMainIfNeeded();
        super.onBackClicked();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen directly instead of passing to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnToMainIfNeeded();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void returnToMainIfNeeded() {
        // When MainActivity.isVisible is false, MainActivity is started so that leaving this
        // screen lands on it.
        if (!MainActivity.isVisible) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }
}
