/*
 * Shows past exam results by filling the hooks of the base RecyclerViewActivity. initData2 picks
 * one of two queries by the "key_1" intent extra. A value of 1 queries by employee id. Any other
 * value, including the default 0 when the extra is absent, queries by the user id plus the
 * "survey_id" and "date" extras; GynecologyMonthlyListActivity sends this with key_1 set to 2.
 * Results are appended to the shared dataList and the adapter is refreshed. An empty or failed
 * result binds an empty view instead. Tapping a row opens ExamHistoryDetailsActivity with that
 * entry's id.
 */
package com.zalveno.shlyy.examination.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.api.ApiService;
import com.zalveno.shlyy.common.activity.RecyclerViewActivity;
import com.zalveno.shlyy.common.utils.DividerItemDecoration;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.common.utils.ParamsBuilder;
import com.zalveno.shlyy.common.utils.UserPrefs;
import com.zalveno.shlyy.common.utils.UserViewUtils;
import com.zalveno.shlyy.examination.model.ExamHistory;
import com.zalveno.shlyy.examination.model.ExamHistoryResult;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.model.HttpResult;

import java.util.List;

public class ExaminationHistoryActivity extends RecyclerViewActivity<ExamHistory>{

    @Override
    protected int getItemLayoutRes() {
        return R.layout.examhistory_item;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.examinationhistory_title);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        //初始化分割线，不设置就没有分割线
        return new DividerItemDecoration(this, 1, R.drawable.listview_line_gry_exaimtest_1dp);
    }

    @Override
    protected void onAdapterReady() {
    }

    @Override
    protected void convertItem(BaseViewHolder baseViewHolder, ExamHistory examHistory) {
        // A missing score or pass mark counts as 0, so an entry without a standard always shows as
        // passed. Non-numeric text makes Integer.valueOf throw.
        int score = 0;
        int standard = 0;
        if (!TextUtils.isEmpty(examHistory.getScore()))
            score = Integer.valueOf(examHistory.getScore());
        if (!TextUtils.isEmpty(examHistory.getStandard()))
            standard = Integer.valueOf(examHistory.getStandard());

        baseViewHolder.setText(R.id.exh_score, "" + score);
        ProgressBar pb = baseViewHolder.getView(R.id.exh_progress);
        // A score equal to the pass mark counts as passing. For example, score 60 with standard 60
        // gets the green bar and text, while 59 gets the red ones.
        if (score >= standard) {

            pb.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.progressdrawable_green));
            baseViewHolder.setTextColor(R.id.exh_score, ContextCompat.getColor(this, R.color.score_green));
        } else {

            pb.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.progressdrawable));
            baseViewHolder.setTextColor(R.id.exh_score, ContextCompat.getColor(this, R.color.score_red));
        }
        // The raw score is the progress value; for example, 85 fills 85 units of the bar's
        // maximum.
        pb.setProgress(score);
        baseViewHolder.setText(R.id.exh_title, examHistory.getSend_time());
        baseViewHolder.setText(R.id.exh_usetime, "用时：" + examHistory.getPeriod() + "分钟");
    }

    @Override
    protected void initData2() {
        ParamsBuilder builder = ParamsBuilder.create();
        ApiService service = ServiceFactory.getService(ApiService.class);
        ApiCall<ExamHistoryResult> call;
        // The key_1 check selects both the query method and its parameters. The web query sends
        // the numeric uid as text under the same work_id name.
        if (getIntent().getIntExtra("key_1",0)==1) {
            builder.addParam("work_id", UserPrefs.getEmployeeId(this));
            call=service.queryExamHistory(builder.getParams());
        }else {
            builder.addParam("work_id", ""+UserPrefs.getUid(this));
            builder.addParam("survey_id",getIntent().getStringExtra("survey_id"));
            builder.addParam("date",getIntent().getStringExtra("date"));
            call=service.queryExamHistoryWeb(builder.getParams());
        }

        setRequest(call);
        call.enqueue(new NetworkCallback<ExamHistoryResult>(this) {
            @Override
            public void onSuccess(ExamHistoryResult result) {
                List<ExamHistory> list = result.getList();
                // Rows are appended to dataList rather than replacing it.
                if (list != null && list.size() > 0) {
                    dataList.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    UserViewUtils.bindEmptyView(ExaminationHistoryActivity.this, recyclerView, adapter);
                }
            }

            @Override
            public void onResultError(HttpResult result) {
                UserViewUtils.bindEmptyView(ExaminationHistoryActivity.this,recyclerView,adapter);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The tapped entry's id is sent under "key_1". In this screen that same name is read as a
        // mode flag.
        startActivity(new Intent(this, ExamHistoryDetailsActivity.class)
                .putExtra("key_1", dataList.get(position).getId()));
    }
}
