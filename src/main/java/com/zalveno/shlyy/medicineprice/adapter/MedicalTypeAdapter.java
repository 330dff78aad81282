/*
 * Feeds an ExpandableListView of medicine categories from a map of group name to MedicalType list.
 * Each group has a single child row, which holds a GridView listing the names of all that group's
 * MedicalTypes. A tap on the grid comes back to this adapter's onItemClick. It uses the grid's tag
 * (its group position) and the tapped cell to pick a MedicalType, then opens MedicialListActivity
 * with it under "key_1". Group positions follow the map's iteration order as captured in
 * groupNames.
 */
package com.zalveno.shlyy.medicineprice.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.utils.ServiceUtils;
import com.zalveno.shlyy.common.utils.ViewHolder;
import com.zalveno.shlyy.medicineprice.activity.MedicialListActivity;
import com.zalveno.shlyy.medicineprice.model.MedicalType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MedicalTypeAdapter extends BaseExpandableListAdapter implements GridView.OnItemClickListener{

    private LayoutInflater inflater;
    private LinkedHashMap<String, List<MedicalType>> typeMap;
    private List<String> groupNames;
    private Context context;

    /**
     * groupNames is copied from the key set once, so keys added to typeMap later get no group row,
     * and positions stay tied to this first order.
     */
    public MedicalTypeAdapter(Context context, LinkedHashMap<String, List<MedicalType>> typeMap){
        inflater = ServiceUtils.getLayoutInflater(context);
        this.context=context;
        this.typeMap = typeMap;
        Set<String> names = typeMap.keySet();
        groupNames = new ArrayList<>();
        groupNames.addAll(names);
    }

    @Override
    public long getChildId(int arg0, int arg1) {
        return arg1;
    }

    @Override
    public int getChildrenCount(int arg0) {
        // Every group reports exactly one child, and that child view is the grid holding all types
        // in the group.
        return 1;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.medicinetypechild, parent, false);
            holder.gridView = (GridView) convertView.findViewById(R.id.medicine_type_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The grid adapter is rebuilt on every call, even when convertView is reused, so each
        // cell's text follows the current group's list.
        List<Map<String,String>> data = new ArrayList<>();
        // Each grid carries its group position as its tag, and onItemClick looks up that group's
        // list by it.
        List<MedicalType> currentChildren = typeMap.get(groupNames.get(groupPosition));
        for (int i = 0; i < currentChildren.size(); i++) {
            Map<String,String> item = new HashMap<>();
            item.put("text",currentChildren.get(i).getName());
            data.add(item);
        }
        SimpleAdapter adapter = new SimpleAdapter(
                context,
                data,
                R.layout.simple_list_center,
                new String[]{"text"},
                new int[]{R.id.simple_list_center}
        );
        holder.gridView.setAdapter(adapter);
        holder.gridView.setTag(groupPosition);
        holder.gridView.setOnItemClickListener(this);
        return convertView;
    }

    @Override
    public long getGroupId(int arg0) {
        return arg0;
    }

    /**
     * The ids returned are the raw group and child positions.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int arg0, boolean arg1, View convertView,
                             ViewGroup arg3) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.medicinetypegroup, arg3, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.xiaoguo);
            holder.title = (TextView) convertView.findViewById(R.id.medicine_type_group);
            convertView.setTag(holder);
        } else {
            holder = ((ViewHolder) convertView.getTag());
        }
        // arg1 is the expanded flag: an open group shows an_under and a closed one shows an.
        if (arg1) {
            holder.icon.setImageResource(R.mipmap.an_under);
        } else {
            holder.icon.setImageResource(R.mipmap.an);
        }
        holder.title.setText(groupNames.get(arg0));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

    @Override
    public int getGroupCount() {
        return groupNames.size();
    }

    @Override
    public Object getGroup(int arg0) {
        return groupNames.get(arg0);
    }

    /**
     * Returns the group's whole MedicalType list whatever the child position, matching the single
     * grid child.
     */
    @Override
    public Object getChild(int arg0, int arg1) {
        return typeMap.get(groupNames.get(arg0));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag holds the Integer group position set in getChildView. The grid cell index equals
        // the index in that group's list, because the cells were built in list order.
        Intent item=new Intent(context, MedicialListActivity.class);
        item.putExtra("key_1",typeMap.get(groupNames.get((Integer) parent.getTag())).get(position));
        context.startActivity(item);
    }
}
