/*
 * Shows one bus route option. initView reads the path and the whole result from the Intent extras
 * "bus_path" and "bus_result". It then writes a step summary and a "duration - cost元" line into
 * the header and fills the list with the path's steps. readIntentExtras must run before anything
 * else in initView, because busPath is used right after it.
 */
package com.zalveno.shlyy.map.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.map.adapter.BusStepAdapter;
import com.zalveno.shlyy.map.util.RouteFormatter;

/**
 * 公交路线详情界面
 */

public class BusRouteDetailActivity extends CancelNetWorkActivity {

    private BusPath busPath;
    private BusRouteResult busRouteResult;

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            busPath = intent.getParcelableExtra("bus_path");
            busRouteResult = intent.getParcelableExtra("bus_result");
        }
    }

    private void setupSegmentList() {
        ListView listView = (ListView) findViewById(R.id.bus_segment_list);

        // The adapter gets the path's step list, which drives the rows of the segment list.
        listView.setAdapter(new BusStepAdapter(BusRouteDetailActivity.this, busPath.getSteps()));
    }

    @Override
    protected String getTitleText() {
        // No title text comes from here; bindTitle sets the heading instead.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bus_route_detail;
    }

    @Override
    protected void bindTitle(TextView title) {
        title.setText("公交路线详情");
    }

    @Override
    public void initView() {

        readIntentExtras();

        TextView title = (TextView) findViewById(R.id.firstline);
        TextView snippet = (TextView) findViewById(R.id.secondline);

        title.setText(RouteFormatter.describeSteps(busPath));
        snippet.setText(RouteFormatter.formatDuration((int) busPath.getDuration())
                + " - "
                + busPath.getCost() + "元");


        //更新路段列表信息
        setupSegmentList();

    }

    @Override
    public void initData() {

    }
}
