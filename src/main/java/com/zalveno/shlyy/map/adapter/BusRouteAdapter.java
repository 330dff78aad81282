/*
 * Adapts the path list of a BusRouteResult to list rows. For each row, RouteFormatter turns one
 * BusPath into a step-summary title and a path description. The whole result is kept too, so a tap
 * can hand both the chosen path and the full result to the detail screen. ViewHolder caches the
 * two text views of each recycled row.
 */
package com.zalveno.shlyy.map.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.map.activity.BusRouteDetailActivity;
import com.zalveno.shlyy.map.util.RouteFormatter;

import java.util.List;

/**
 * Lists the bus plans of a route search; tapping one opens its steps in BusRouteDetailActivity.
 */
public class BusRouteAdapter extends BaseAdapter {

    private Context context;
    private List<BusPath> busPaths;
    private BusRouteResult busRouteResult;

    public BusRouteAdapter(Context context, BusRouteResult busRouteResult) {
        this.context = context;
        this.busRouteResult = busRouteResult;
        // getCount, getItem and getView all index this list, so its size sets the row count.
        this.busPaths = busRouteResult.getPaths();
    }

    @Override
    public int getCount() {
        return busPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return busPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.bus_route_item, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.bus_path_title);
            holder.des = (TextView) convertView.findViewById(R.id.bus_path_des);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listener created below can capture this row's path.
        final BusPath item = busPaths.get(position);
        holder.title.setText(RouteFormatter.describeSteps(item));
        holder.des.setText(RouteFormatter.describePath(item));

        // A new listener is set on every bind and replaces the one from the row's previous
        // position, so a recycled view opens the path it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BusRouteDetailActivity.class);
                intent.putExtra("bus_path", item);
                intent.putExtra("bus_result", busRouteResult);
                // Required when context is not an Activity, since such a context cannot start an
                // activity without a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView title;
        TextView des;
    }
}
