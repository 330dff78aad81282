/*
 * Lists health records fetched from the server as rows that include an image, and hands a tapped
 * row's image to GestureImageViewActivity. initView builds the progress dialog and the list,
 * creates the main-thread handler, then starts the request. The handler dismisses the dialog,
 * parses the JSON reply into HealthRecord objects, and either binds a HealthFormAdapter or shows
 * the empty view. A row tap reuses the bitmap already shown in that row, so nothing is fetched
 * again.
 */
package com.zalveno.shlyy.healthrecord.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.dialog.ProgressBar;
import com.zalveno.shlyy.common.fragment.SuperFragment;
import com.zalveno.shlyy.common.model.BaseParam;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.common.view.CustomListView;
import com.zalveno.shlyy.healthrecord.activity.GestureImageViewActivity;
import com.zalveno.shlyy.healthrecord.activity.HealthRecordsActivity;
import com.zalveno.shlyy.healthrecord.adapter.HealthFormAdapter;
import com.zalveno.shlyy.healthrecord.model.HealthRecord;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class HealthImageFragment extends SuperFragment implements
		AdapterView.OnItemClickListener {
	private FragmentActivity fa;
	private HealthFormAdapter adapter;
	private List<HealthRecord> healthRecords;
	private TextView emptyView;
	private CustomListView listView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host is kept as a FragmentActivity because the adapter and the intent are built from
		// it; a host that is not one fails this cast.
		fa = (FragmentActivity) activity;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.customlistview;
	}

	@Override
	protected void initView(View view) {
		pb = new ProgressBar(getActivity(), 0);
		listView = (CustomListView) view.findViewById(R.id.customlistview);
		listView.setOnItemClickListener(this);
		emptyView = (TextView) view.findViewById(R.id.empty);
		// initHandler must run before loadData, because loadData passes the handler to the
		// request. pb must also exist by then, since loadData shows it and the handler dismisses
		// it.
		initHandler();
		loadData();
	}

	@Override
	protected void initHandler() {
		handler = new Handler(getActivity().getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				pb.getProgressDialog().dismiss();
				healthRecords = GsonTool.fromJson(msg.obj.toString(),
						new TypeToken<List<HealthRecord>>() {
						});
				// A null parse result and an empty list both end in the empty view, and in that
				// case adapter stays null.
				if (healthRecords != null && healthRecords.size() > 0) {
					adapter = new HealthFormAdapter(fa,healthRecords);
					listView.setAdapter(adapter);
				} else {
					listView.setEmptyView(emptyView);
				}
			}
		};
	}

	private void loadData() {
		BaseParam url = new BaseParam();
		url.setAct("list");
		httpTool = new HttpTool("http://hosdata.example/hostest/api/chart.jsp", url.toMap());
		pb.getProgressDialog().show();
		httpTool.get(handler);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// adapter is only set when data arrived, hence the null check before clearMemory.
		if(adapter!=null){
			adapter.clearMemory();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.intent = new Intent(fa, GestureImageViewActivity.class);
		this.intent.putExtra("com.zalveno.shlyy.common.model.constant.key_1",HealthRecordsActivity.class);
		ImageView iv = (ImageView) view.findViewById(R.id.form);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The row's image must be a BitmapDrawable, or this cast throws.
		Bitmap bitmap = ((BitmapDrawable) iv.getDrawable()).getBitmap();
		// PNG is lossless, so the quality value of 100 is ignored. The bytes go under key_2, and
		// HealthRecordsActivity is passed as a class under key_1.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		this.intent.putExtra("com.zalveno.shlyy.common.model.constant.key_2", baos.toByteArray());
		RedirectActivity.go(fa, this.intent);
	}
}
