/*
 * Renders each floor entry as a row: initHolder finds the floor and floor_desc text views in a row
 * layout, and convert fills them with that entry's floor name and description.
 */
package com.zalveno.shlyy.navigate.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.adapter.ListItemAdapter;
import com.zalveno.shlyy.common.utils.ViewHolder;
import com.zalveno.shlyy.navigate.model.Build;

import java.util.List;

public class BuildAdapter extends ListItemAdapter<Build> {

    public BuildAdapter(Context context, int itemLayoutId, List<Build> list) {
        super(context, itemLayoutId, list);
    }

    @Override
    public void convert(ViewHolder holder, Build build, int i) {
        // Reads from items by index rather than from the passed build, so i must be a valid index
        // into the list given to the constructor.
        holder.title.setText(items.get(i).getFloor());
        holder.content.setText(items.get(i).getDesc());
    }

    @Override
    protected void initHolder(ViewHolder holder, View view) {
        holder.title = (TextView) view.findViewById(R.id.floor);
        holder.content = (TextView) view.findViewById(R.id.floor_desc);
    }
}
