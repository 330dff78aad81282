/*
 * Flattens the BusStep list into two-string rows at construction, then serves them to a plain
 * list, showing each row's label and detail in two text views. Within a step, rows are added in
 * the order walk, bus lines, railway. getView only reads the prebuilt arrays.
 */
package com.zalveno.shlyy.map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.map.util.RouteFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per segment of a bus plan: the walk to the stop, each bus line (boarding and alighting
 * stops, number of stops) and any railway leg.
 */
public class BusStepAdapter extends BaseAdapter {

    private Context context;
    private List<String[]> rows = new ArrayList<String[]>();

    public BusStepAdapter(Context context, List<BusStep> steps) {
        this.context = context;
        // A null step list leaves rows empty, so the list shows nothing.
        if (steps == null) return;
        for (BusStep step : steps) {
            RouteBusWalkItem walk = step.getWalk();
            // Zero-distance walks are skipped, so a step with no walking adds no walk row.
            if (walk != null && walk.getDistance() > 0) {
                // The distance is cast to int before formatting, which drops any fraction.
                rows.add(new String[]{"步行", "步行" + RouteFormatter.formatDistance((int) walk.getDistance())});
            }
            if (step.getBusLines() != null) {
                for (RouteBusLineItem line : step.getBusLines()) {
                    // Null line entries are skipped.
                    if (line == null) continue;
                    // The line name goes through stripParentheses first. The stop count adds one
                    // to getPassStationNum: a pass count of 5 is shown as 6站.
                    rows.add(new String[]{RouteFormatter.stripParentheses(line.getBusLineName()),
                            line.getDepartureBusStation().getBusStationName() + " 上车 → "
                                    + line.getArrivalBusStation().getBusStationName() + " 下车（"
                                    + (line.getPassStationNum() + 1) + "站）"});
                }
            }
            RouteRailwayItem railway = step.getRailway();
            if (railway != null) {
                // Railway rows use the trip as the label and the departure-to-arrival stop names
                // as the detail.
                rows.add(new String[]{railway.getTrip(),
                        railway.getDeparturestop().getName() + " - " + railway.getArrivalstop().getName()});
            }
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.bus_step_item, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.bus_step_name);
            holder.detail = (TextView) convertView.findViewById(R.id.bus_step_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Index 0 is the label and index 1 the detail, matching the arrays built in the
        // constructor.
        holder.name.setText(rows.get(position)[0]);
        holder.detail.setText(rows.get(position)[1]);
        return convertView;
    }

    private class ViewHolder {
        TextView name;
        TextView detail;
    }
}
