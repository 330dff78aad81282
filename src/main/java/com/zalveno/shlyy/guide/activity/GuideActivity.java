/*
 * Builds the hospital guide screen: a list whose header holds a banner image and two buttons, and
 * whose rows show bus routes, the official site and a center description read from bundled assets.
 * The header buttons open the outdoor map or the hospital floor overview, both carrying param with
 * this activity recorded as the caller. The banner is loaded into ImageCache in createView and
 * removed again in onDestroy.
 */
package com.zalveno.shlyy.guide.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.adapter.AdapterTool;
import com.zalveno.shlyy.common.util.DisplayUtils;
import com.zalveno.shlyy.common.util.ImageCache;
import com.zalveno.shlyy.common.util.PhoneService;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.common.util.Tools;
import com.zalveno.shlyy.common.view.CustomListView;
import com.zalveno.shlyy.map.activity.MapActivity;
import com.zalveno.shlyy.navigate.model.ServiceAdapterModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends SuperActionBarActivity {
	private CustomListView listView;
	private ImageView guide_image;
	private Button guide_map;
	private Button floor_map;

	@Override
	public int getLayoutId() {
		return R.layout.customlistview;
	}

	@Override
	protected void createView(int layoutId) {
		super.createView(layoutId);
		title.setText(R.string.index_f);
		// Both button handlers pass this param map through setBundle, so the target screens
		// receive GuideActivity as the classType.
		param.put("com.zalveno.shlyy.common.model.constant.classType", GuideActivity.class);
		listView = (CustomListView) findViewById(R.id.customlistview);
		LayoutInflater mInflater = PhoneService.getLayoutInflaterService(this);
		// Inflating with the list as parent but attachToRoot false gives the header list-style
		// layout params without adding it yet; addHeaderView adds it below.
		View head_one = mInflater.inflate(R.layout.guide_head_one, listView,
				false);
		guide_image = (ImageView) head_one.findViewById(R.id.guide_image);
		// The banner is a background drawable sized to screen width by a 16:9 height, the same
		// ratio FloorActivity uses.
		ImageCache.setImageBackgroundDrawable_adjustView(this, R.drawable.guide_image, guide_image, DisplayUtils.getScreenWidth(this),
                DisplayUtils.getScreenWidth(this) * 9 / 16);
		guide_map = (Button) head_one.findViewById(R.id.guide_map);
		guide_map.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RedirectActivity.go(GuideActivity.this,
						GuideActivity.this.setBundle(param, MapActivity.class));
			}
		});

		floor_map = (Button) head_one.findViewById(R.id.floor_map);
		floor_map.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RedirectActivity.go(GuideActivity.this,
						GuideActivity.this.setBundle(param,
								HospitalGuideActivity.class));
			}
		});

		listView.addHeaderView(head_one);
		List<ServiceAdapterModel> list = new ArrayList<>();
		// If either asset fails to open or read, the stack trace is printed and setAdapter is
		// never reached, so no rows are set.
		try {
			InputStream is = getResources().getAssets().open("bus.txt");
			// Each row pairs a label with content; asset text is decoded as UTF-8.
			list.add(new ServiceAdapterModel("乘车路线：", Tools.streamToString(is,
					"utf-8")));
			list.add(new ServiceAdapterModel("官方网址", "http://www.sample-clinic.example"));
			is = getResources().getAssets().open("js.txt");
			list.add(new ServiceAdapterModel("样例诊疗中心", Tools.streamToString(is,
					"utf-8")));
			// The two keys map in order onto the two view ids, so the first key fills guide_name
			// and the second fills guide_content in each guide_item row.
			listView.setAdapter(AdapterTool.getSimpleAdapter(
					GuideActivity.this, list, R.layout.guide_item,
					new String[] { "project", "content" }, new int[] {
							R.id.guide_name, R.id.guide_content }, null));
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Evicts the banner cached in createView under the same drawable id.
		ImageCache.removeCache(R.drawable.guide_image);
	}

}
