/*
 * Adapts a list of DeptBig groups for the left-hand group list of a department picker. getView
 * fills one row per group with its name and paints the selected row and its divider white, and
 * every other row gray. The caller chooses the highlighted row through setChoosePosition; rows
 * reuse a holder stored in the view tag.
 */
package com.zalveno.shlyy.reservation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.reservation.model.DeptBig;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择科系---左侧分组适配器
 */
public class ExamChooseGroupAdapter extends BaseAdapter {

    private Context context;
    private List<DeptBig> list;
    /**
     * Starts at 0, so the first row is highlighted until the caller sets another position.
     */
    private int choosePosition;

    public ExamChooseGroupAdapter(Context context, List<DeptBig> list) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 and no rows are drawn.
        this.list = (list == null ? new ArrayList<DeptBig>() : list);
    }

    /**
     * 设置选中的位置
     *
     * @param choosePosition
     */
    public void setChoosePosition(int choosePosition) {
        // Only stores the index; the caller must refresh the list (for example with
        // notifyDataSetChanged) before the new highlight shows.
        this.choosePosition = choosePosition;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ChooseGroupHolder chooseGroupHolder = null;
        // A new row is inflated only when no recycled view is given; a recycled view brings its
        // holder back through getTag.
        if (convertView == null) {
            chooseGroupHolder = new ChooseGroupHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.exam_choosedept_group, null);
            chooseGroupHolder.dept_groupname = (TextView) convertView
                    .findViewById(R.id.dept_groupname);
            chooseGroupHolder.line_view = (View) convertView
                    .findViewById(R.id.line_view);
            convertView.setTag(chooseGroupHolder);
        } else {
            chooseGroupHolder = (ChooseGroupHolder) convertView.getTag();
        }
        // Both colors are set on every call because a recycled row may still carry the colors of
        // the row it showed before.
        if (position == choosePosition) {
            chooseGroupHolder.dept_groupname.setBackgroundColor(context
                    .getResources().getColor(R.color.White));
            chooseGroupHolder.line_view.setBackgroundColor(context
                    .getResources().getColor(R.color.White));
        } else {
            chooseGroupHolder.dept_groupname.setBackgroundColor(context
                    .getResources().getColor(R.color.graylitle_color));
            chooseGroupHolder.line_view.setBackgroundColor(context
                    .getResources().getColor(R.color.grayline_color));
        }
        chooseGroupHolder.dept_groupname.setText(list.get(position).getDept_name());
        return convertView;
    }

    public class ChooseGroupHolder {
        private TextView dept_groupname;// 大科系分组
        private View line_view;// 分割线
    }
}
