/*
 * Builds the hospital guide screen as a list with a header and four rows. The header carries a
 * guide image and three buttons that open the outdoor map, the floor map (HospitalFloorActivity)
 * and the nearby-merchants map. The rows are title/content pairs drawn by ServiceAdapter: route
 * and clinic text are read as UTF-8 from the bus.txt and js.txt assets, and the web address and
 * phone number are fixed strings.
 */
package com.zalveno.shlyy.navigate.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.common.utils.ReflectUtils;
import com.zalveno.shlyy.map.activity.AroundMerchantsActivity;
import com.zalveno.shlyy.map.activity.MapActivity;
import com.zalveno.shlyy.navigate.adapter.ServiceAdapter;
import com.zalveno.shlyy.navigate.model.ServiceAdapterModel;
import com.soltebex.txutils.util.ScreenUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class HospitalNavigationActivity extends CancelNetWorkActivity {
    @BindView(R.id.gui_listview)
    ListView guiListView;
    private ImageView guideImage;
    private Button mapButton;
    private Button floorMapButton;
    private Button aroundMapButton;

    @Override
    protected String getTitleText() {
        return getString(R.string.hospitalgui_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_listview;
    }

    @Override
    public void initView() {
        View view = LayoutInflater.from(this).inflate(R.layout.guide_head_one, guiListView, false);
        guideImage = (ImageView) view.findViewById(R.id.guide_image);
        mapButton = (Button) view.findViewById(R.id.guide_map);
        mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HospitalNavigationActivity.this, MapActivity.class));
            }
        });
        floorMapButton = (Button) view.findViewById(R.id.floor_map);
        floorMapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HospitalNavigationActivity.this, HospitalFloorActivity.class));
            }
        });

        aroundMapButton = (Button) view.findViewById(R.id.around_map);
        aroundMapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HospitalNavigationActivity.this, AroundMerchantsActivity.class));
            }
        });
        // The header must be added before setAdapter is called, because on Android versions before
        // 4.4 calling addHeaderView after setAdapter throws.
        guiListView.addHeaderView(view);
        // A divider height of 0 dp converts to 0 px, so rows are drawn with no divider.
        guiListView.setDividerHeight(ScreenUtils.dip2px(this, 0.0f));
    }

    @Override
    public void initData() {
        List<ServiceAdapterModel> list = new ArrayList<>();
        try {
            // If either asset fails to open or read, the IOException skips setAdapter entirely,
            // and the list never gets an adapter.
            InputStream inputStream = getResources().getAssets().open("bus.txt");
            // Row order is part of the contract with ServiceAdapter: position 0 must be the route
            // text with its three highlighted markers, and positions 1 and 2 are the rows that get
            // web and phone auto-linking.
            list.add(new ServiceAdapterModel("乘车路线", ReflectUtils.streamToString(inputStream, "utf-8")));
            list.add(new ServiceAdapterModel("官方网址", "http://www.clinic.example"));
            list.add(new ServiceAdapterModel("联系电话", "000-0000-0000"));

            inputStream = getResources().getAssets().open("js.txt");
            list.add(new ServiceAdapterModel("示范诊所", ReflectUtils.streamToString(inputStream, "utf-8")));

            guiListView.setAdapter(new ServiceAdapter(this, R.layout.guide_item, list));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
