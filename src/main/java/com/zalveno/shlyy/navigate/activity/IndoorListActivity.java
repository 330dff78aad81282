/*
 * Lists the floors of the outpatient area named by extra key_1, taking that area's floor list from
 * the build.xml asset. Tapping a row opens FloorActivity with that floor's plan image and a title
 * ending in 平面图. The area name serves as both the screen title and the map key, so it must match
 * an entry in build.xml.
 */
package com.zalveno.shlyy.navigate.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.common.utils.AssetLoader;
import com.zalveno.shlyy.navigate.adapter.BuildAdapter;
import com.zalveno.shlyy.navigate.model.Build;

import java.util.List;

public class IndoorListActivity extends CancelNetWorkActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.gui_listview)
    ListView listView;
    private BuildAdapter adapter;
    private List<Build> buildList;

    // 综合门诊区、母子门诊区、儿科门诊区
    private int[][] floorImageIds =
            {{R.mipmap.outpatient_floor_one, R.mipmap.outpatient_floor_two, R.mipmap.outpatient_floor_three,
                    R.mipmap.outpatient_floor_four, R.mipmap.outpatient_floor_five, R.mipmap.outpatient_floor_six},
                    {R.mipmap.mas_floor_one, R.mipmap.mas_floor_two, R.mipmap.mas_floor_three, R.mipmap.mas_floor_four, R.mipmap.mas_floor_five},
                    {R.mipmap.children_floor_one, R.mipmap.children_floor_two, R.mipmap.children_floor_three}};

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("key_1");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_listview;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        buildList = (List<Build>) AssetLoader.loadXmlMap(this, Build.class, "build.xml").get(getIntent().getStringExtra("key_1"));
        adapter = new BuildAdapter(this, R.layout.floor_head, buildList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String name = getIntent().getStringExtra("key_1");
        Intent intent = new Intent(this, FloorActivity.class);
        // Any name other than the first two falls to row 2. Example: tapping the third row in
        // 综合门诊区 sends floorImageIds[0][2], the outpatient_floor_three image.
        if ("综合门诊区".equals(name)) {
            intent.putExtra("key_2", floorImageIds[0][i]);
        } else if ("母子门诊区".equals(name)) {
            intent.putExtra("key_2", floorImageIds[1][i]);
        } else {
            intent.putExtra("key_2", floorImageIds[2][i]);
        }
        intent.putExtra("key_1", buildList.get(i).getFloor() + "平面图");
        startActivity(intent);
    }
}
