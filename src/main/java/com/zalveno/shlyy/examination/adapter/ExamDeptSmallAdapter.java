/*
 * List adapter that shows one dept_name per sub-department row. A null list becomes an empty one.
 * Each row view is inflated once and then reused through a holder stored in its tag.
 */
package com.zalveno.shlyy.examination.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.examination.model.ExamDeptSmalll;

import java.util.ArrayList;
import java.util.List;

public class ExamDeptSmallAdapter extends BaseAdapter {

    private Context context;
    private List<ExamDeptSmalll> depts;

    public ExamDeptSmallAdapter(Context context, List<ExamDeptSmalll> list) {
        super();
        this.context = context;
        depts = list == null ? new ArrayList<ExamDeptSmalll>() : list;
    }

    @Override
    public int getCount() {
        return depts.size();
    }

    @Override
    public Object getItem(int position) {
        return depts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just row positions, so a row's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly inflated row runs findViewById. A reused row gets its TextView back from
        // the holder set when it was created.
        if (null == convertView) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.exam_choosedept_child_item, null);
            holder.deptName = (TextView) convertView.findViewById(R.id.dept_childname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.deptName.setText(depts.get(position).getDept_name());

        return convertView;
    }

    public class ViewHolder {

        private TextView deptName;
    }
}
