/*
 * Adapts a list of Disease items to ListView rows, each showing name, part, department and
 * description from disease_list_item. Rows are recycled. A new row is inflated and its text views
 * cached in a DiseaseViewHolder stored as the view tag. A recycled row takes its holder back from
 * the tag before the texts are rewritten.
 */
package com.zalveno.shlyy.diagnose.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.diagnose.model.Disease;

import java.util.ArrayList;
import java.util.List;

public class DiseaseAdapter extends BaseAdapter {

    private Context context;
    private List<Disease> diseases;

    public DiseaseAdapter(Context context, List<Disease> diseases) {
        // Keeps the caller's list rather than a copy, so the caller's changes show after
        // notifyDataSetChanged; null becomes an empty list, so getCount returns 0.
        this.diseases=diseases==null?new ArrayList<>():diseases;
        this.context=context;
    }

    @Override
    public int getCount() {
        return diseases.size();
    }

    @Override
    public Object getItem(int position) {
        return diseases.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id does not stay attached to a disease if the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiseaseViewHolder viewHolder;
        if (convertView==null){
            viewHolder=new DiseaseViewHolder();
            convertView=LayoutInflater.from(context).inflate(R.layout.disease_list_item,parent,false);
            viewHolder.nameView=(TextView)convertView.findViewById(R.id.tv_name);
            viewHolder.partView=(TextView)convertView.findViewById(R.id.tv_part);
            viewHolder.deptView=(TextView)convertView.findViewById(R.id.tv_dept);
            viewHolder.descView=(TextView)convertView.findViewById(R.id.tv_desc);
            convertView.setTag(viewHolder);
        }else {
            // A recycled row carries the holder set when it was inflated, so no view lookups are
            // repeated.
            viewHolder=(DiseaseViewHolder) convertView.getTag();
        }
        viewHolder.nameView.setText(diseases.get(position).getDisease_name());
        // Each value gets a label prefix; a null value prints as null after the label, and the
        // description starts on a new line below its label.
        viewHolder.partView.setText("患病部位："+diseases.get(position).getPart());
        viewHolder.deptView.setText("就诊科室："+diseases.get(position).getMedical_dept());
        viewHolder.descView.setText("描述:\n"+diseases.get(position).getContent());
        return convertView;
    }

    public class DiseaseViewHolder{
        TextView nameView;
        TextView partView;
        TextView  deptView;
        TextView descView;
    }
}
