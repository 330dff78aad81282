/*
 * Shows examination results as an expandable list, with one group per ExamineContent. A group
 * header shows the item's name and result, plus an arrow icon that follows the expanded state. The
 * result is coloured red when a description is present. The single child shows the same item's
 * result, description, unit and reference value, each with a label. getGroup and getChild return
 * the same object, so a group and its child always describe one item.
 */
package com.zalveno.shlyy.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.utils.ViewHolder;
import com.zalveno.shlyy.home.model.ExamineContent;

import java.util.ArrayList;
import java.util.List;

public class ExamineAdapter extends BaseExpandableListAdapter {
    private Context context;    //上下文
    private List<ExamineContent> examineContents;   //检查内容

    /**
     * A null list is replaced by an empty one, so getGroupCount returns 0 instead of failing.
     */
    public ExamineAdapter(Context context, List<ExamineContent> examineContents) {
        if (examineContents == null) {
            examineContents = new ArrayList<>();
        }
        this.context = context;
        this.examineContents = examineContents;
    }

    @Override
    public int getGroupCount() {
        return examineContents.size();
    }

    /**
     * Each item expands into one detail row.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return examineContents.get(groupPosition);
    }

    /**
     * The child is the group's own item; childPosition is ignored.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return examineContents.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.examinedetail_itemgroup, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.name);
            holder.text2 = (TextView) convertView.findViewById(R.id.result);
            holder.image = (ImageView) convertView.findViewById(R.id.xiaoguo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The icon is set on every bind because a recycled header may come from a group in the
        // other state.
        if (isExpanded) {
            holder.image.setImageResource(R.mipmap.an_under);
        } else {
            holder.image.setImageResource(R.mipmap.an);
        }
        holder.text.setText(examineContents.get(groupPosition).getName());
        // An empty or null description keeps the normal text colour; any description turns the
        // result red.
        if (TextUtils.isEmpty(examineContents.get(groupPosition).getMs())) {
            holder.text2.setTextColor(ContextCompat.getColor(context, R.color.text_c));
        } else {
            holder.text2.setTextColor(Color.RED);
        }
        holder.text2.setText(examineContents.get(groupPosition).getResult());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.examinedetail_itemchild, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.checkresult);
            holder.text2 = (TextView) convertView.findViewById(R.id.decribe);
            holder.text3 = (TextView) convertView.findViewById(R.id.unit);
            holder.text4 = (TextView) convertView.findViewById(R.id.abbreviation);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ExamineContent examineContent = examineContents.get(groupPosition);
        // Each line puts a fixed label before the value. The spaces after the unit and reference
        // labels line up the values.
        holder.text.setText("数据结果：" + examineContent.getResult());
        holder.text2.setText("描述结果：" + examineContent.getMs());
        holder.text3.setText("单位：        " + examineContent.getUnit());
        holder.text4.setText("标准值：    " + examineContent.getBz());
        return convertView;
    }

    /**
     * Detail rows do not respond to clicks.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
