/*
 * List adapter for the top-level department groups that highlights one selected row. The owner
 * calls setSelectedPosition and then notifyDataSetChanged. getView then paints the matching row's
 * name and divider white, paints every other row gray, and labels each row with its group's
 * dept_name. Row views are reused through a holder stored in the view's tag.
 */
package com.zalveno.shlyy.examination.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.examination.model.ExamDeptBig;

import java.util.ArrayList;
import java.util.List;

public class ExamDeptBigAdapter extends BaseAdapter {

    private Context context;
    private List<ExamDeptBig> groups;
    /**
     * Defaults to 0, so the first row is highlighted before any click.
     */
    private int selectedPosition;

    public ExamDeptBigAdapter(Context context, List<ExamDeptBig> groups) {
        super();
        this.context = context;
        // A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
        this.groups = groups == null ? new ArrayList<ExamDeptBig>() : groups;

    }

    /**
     * Only stores the index. Rows repaint after the caller notifies the adapter of a change.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.exam_choosedept_group, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.dept_groupname);
            holder.lineView = convertView.findViewById(R.id.line_view);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // Both branches always set the colors, so a recycled row view never keeps the highlight of
        // the row it showed before.
        if (position == selectedPosition) {
            holder.nameView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.nameView.setBackgroundColor(ContextCompat.getColor(context, R.color.graylitle_color));
            holder.lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.grayline_color));
        }

        holder.nameView.setText(groups.get(position).getDept_name());
        return convertView;
    }

    public class GroupViewHolder {
        private TextView nameView;
        private View lineView;
    }

}
