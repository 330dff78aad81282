/*
 * Adapts a list of Symptom items to single-line ListView rows showing each symptom name, reusing
 * inflated rows through a SymptomViewHolder kept in the view tag.
 */
package com.zalveno.shlyy.diagnose.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.diagnose.model.Symptom;

import java.util.ArrayList;
import java.util.List;

public class SymptomAdapter extends BaseAdapter {

    private Context context;
    private List<Symptom> symptoms;

    public SymptomAdapter(Context context, List<Symptom> symptoms) {
        // Holds the caller's list itself, which SymptomActivity relies on when it appends results
        // and calls notifyDataSetChanged; null becomes an empty list.
        this.symptoms = symptoms == null ? new ArrayList<>() : symptoms;
        this.context = context;
    }

    @Override
    public int getCount() {
        return symptoms.size();
    }

    @Override
    public Object getItem(int position) {
        return symptoms.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the row id; SymptomActivity reads the symptom id from its own list,
        // not from this.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SymptomViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new SymptomViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.simple_list_item2, parent, false);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.simple_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SymptomViewHolder) convertView.getTag();
        }
        // The text is rewritten on every call because a recycled row still shows the name from the
        // row it held before.
        viewHolder.nameView.setText(symptoms.get(position).getSymptom_name());
        return convertView;
    }

    public class SymptomViewHolder {
        TextView nameView;
    }
}
