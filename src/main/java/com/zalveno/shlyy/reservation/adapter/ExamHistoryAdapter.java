/*
 * Adapts a list of ExamHistoryItem records for a list of past exam results. getView reuses a
 * holder kept in the row's tag and fills each row with the send time, the score as text and as a
 * progress value, and the time used in minutes. The score also picks the colors: 85 and above is
 * green, anything lower is red.
 */
package com.zalveno.shlyy.reservation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.reservation.model.ExamHistoryItem;

import java.util.ArrayList;
import java.util.List;

public class ExamHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<ExamHistoryItem> list;

    public ExamHistoryAdapter(Context context, List<ExamHistoryItem> list) {
        this.context = context;
        // A null list becomes an empty one so getCount returns 0 instead of failing.
        this.list = (list == null ? new ArrayList<ExamHistoryItem>() : list);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolderMedical viewHolderMedical = null;
        // Views are looked up only when a row is first inflated; recycled rows get their holder
        // back from the tag.
        if (convertView == null) {
            viewHolderMedical = new ViewHolderMedical();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.examhistory_item, null);
            viewHolderMedical.exh_title = (TextView) convertView
                    .findViewById(R.id.exh_title);
            viewHolderMedical.exh_progress = (ProgressBar) convertView
                    .findViewById(R.id.exh_progress);
            viewHolderMedical.exh_score = (TextView) convertView
                    .findViewById(R.id.exh_score);
            viewHolderMedical.exh_deptname = (TextView) convertView
                    .findViewById(R.id.exh_deptname);
            viewHolderMedical.exh_usetime = (TextView) convertView
                    .findViewById(R.id.exh_usetime);
            convertView.setTag(viewHolderMedical);
        } else {
            viewHolderMedical = (ViewHolderMedical) convertView.getTag();
        }
        // getScore is read as text and parsed here; Integer.valueOf throws on text that is not a
        // whole number, which would fail the whole row.
        int score = Integer.valueOf(list.get(position).getScore());
        viewHolderMedical.exh_score.setText(score + "");

        // The cutoff is inclusive: a score of 85 draws green, 84 draws red. Both branches set both
        // the drawable and the text color, so a recycled row never keeps the previous row's
        // colors.
        if (score >= 85) {
            viewHolderMedical.exh_progress.setProgressDrawable(context
                    .getResources().getDrawable(R.drawable.progressdrawable_green));
            viewHolderMedical.exh_score.setTextColor(context.getResources()
                    .getColor(R.color.score_green));
        } else {
            viewHolderMedical.exh_progress.setProgressDrawable(context
                    .getResources().getDrawable(R.drawable.progressdrawable));
            viewHolderMedical.exh_score.setTextColor(context.getResources()
                    .getColor(R.color.score_red));
        }

        // The score is used directly as the progress value, so with the bar's range it fills, e.g.
        // 72 fills 72 steps.
        viewHolderMedical.exh_progress.setProgress(score);
        viewHolderMedical.exh_title.setText(list.get(position).getSend_time());
        // getPeriod is shown as minutes, e.g. a period of 15 reads "用时：15分钟".
        viewHolderMedical.exh_usetime.setText("用时："
                + list.get(position).getPeriod() + "分钟");
        return convertView;
    }

    public class ViewHolderMedical {
        TextView exh_title;// 时间
        ProgressBar exh_progress;// 分数进度
        TextView exh_score;// 分数
        TextView exh_deptname;// 科室名称
        TextView exh_usetime;// 用时
    }
}
