/*
 * Expandable list adapter whose groups are MonthExamination entries, each labeled by its time.
 * Each group's children are that month's exam entries. A child row shows its time plus start,
 * history and restart buttons, and each button is visible only when its matching field is "1".
 * Button clicks go to three listeners given through setListeners, along with the group position,
 * child position and parent view. A listener that was never set leaves its button doing nothing.
 */
package com.zalveno.shlyy.examination.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.examination.listener.HistoryClickListener;
import com.zalveno.shlyy.examination.listener.PositionActionListener;
import com.zalveno.shlyy.examination.listener.PositionClickListener;
import com.zalveno.shlyy.examination.model.MonthExamination;

import java.util.ArrayList;
import java.util.List;

public class ExamMonthAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<MonthExamination> months;
    /**
     * Clicks read these fields at tap time, so listeners set after the rows were built still take
     * effect on those rows.
     */
    private PositionClickListener restartListener;
    private PositionActionListener startListener;
    private HistoryClickListener historyListener;

    public void setListeners(HistoryClickListener historyListener,
                             PositionClickListener restartListener,
                             PositionActionListener startListener) {
        this.historyListener = historyListener;
        this.restartListener = restartListener;
        this.startListener = startListener;
    }

    public ExamMonthAdapter(Context context, List<MonthExamination> months) {
        super();
        this.context = context;
        // A null month list becomes empty, so getGroupCount returns 0 and isEmpty returns true.
        this.months = months == null ? new ArrayList<MonthExamination>() : months;
    }

    @Override
    public int getGroupCount() {
        return months.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A month with a null child list reports 0 children, so no child rows are requested for
        // it.
        return months.get(groupPosition).getList() == null ? 0 : months.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return months.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Relies on the child list being non-null. That holds for any child position below the
        // count that getChildrenCount returned.
        return months.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only the child index and repeat across groups; hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.gy_group_item, null);
            holder.timeView = (TextView) convertView.findViewById(R.id.gyi_group_name);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.timeView.setText(months.get(groupPosition).getTime());
        return convertView;
    }


    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.gy_child_item, null);
            holder.timeView = (TextView) convertView.findViewById(R.id.gyi_child_time);
            holder.startView = (TextView) convertView.findViewById(R.id.gyi_child_start);
            holder.historyView = (TextView) convertView.findViewById(R.id.gyi_child_history);
            holder.restartView = (TextView) convertView.findViewById(R.id.gyi_child_restart);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.timeView.setText(months.get(groupPosition).getList().get(childPosition).getTime());
        String start = months.get(groupPosition).getList().get(childPosition).getStart();
        String history = months.get(groupPosition).getList().get(childPosition).getHistory();
        String restart = months.get(groupPosition).getList().get(childPosition).getRestart();

        // Any value other than "1", including null, hides the button. Calling equals on the
        // literal means a null field does not throw.
        if ("1".equals(start)) {
            holder.startView.setVisibility(View.VISIBLE);
        } else {
            holder.startView.setVisibility(View.GONE);
        }
        if ("1".equals(history)) {
            holder.historyView.setVisibility(View.VISIBLE);
        } else {
            holder.historyView.setVisibility(View.GONE);
        }
        if ("1".equals(restart)) {
            holder.restartView.setVisibility(View.VISIBLE);
        } else {
            holder.restartView.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind. A recycled row therefore reports the positions of
        // the entry it shows now, not the entry it showed before.
        holder.historyView.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
        if(historyListener!=null){
        // Example: tapping history on the third entry of the first month calls historyClick(0, 2,
        // parent).
        historyListener.historyClick(groupPosition, childPosition,parent);
        }
        }
        });
        holder.startView.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
        if(startListener!=null){
        startListener.onPositionAction(groupPosition, childPosition,parent);
        }
        }
        });
        holder.restartView.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
        if(restartListener!=null){
        restartListener.onPositionClick(groupPosition, childPosition,parent);
        }
        }
        });
        return convertView;
        }

@Override
public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The list reports no clicks on whole child rows; a row acts only through its three
        // buttons.
        return false;
        }

@Override
public boolean isEmpty() {
        // Checks only the number of months; a month with no children still counts as content.
        return months.size() == 0;
        }

    public class GroupViewHolder {
        private TextView timeView;
    }

    public class ChildViewHolder {
        private TextView timeView;
        private TextView startView;
        private TextView historyView;
        private TextView restartView;
    }
}
