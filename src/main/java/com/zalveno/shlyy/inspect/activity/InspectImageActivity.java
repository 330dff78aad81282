/*
 * Renders the Content list passed under key_2 into a single bitmap with Text2Bitmap, and shows it
 * in an ImageView that PhotoViewAttacher makes zoomable. The activity adds itself to the
 * application's activity list on create and removes itself on destroy.
 */
package com.zalveno.shlyy.inspect.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.model.BundleParam;
import com.zalveno.shlyy.common.model.CustomApplication;
import com.zalveno.shlyy.common.util.ImageTool;
import com.zalveno.shlyy.inspect.model.Content;
import com.zalveno.shlyy.inspect.util.Text2Bitmap;

import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoViewAttacher;

public class InspectImageActivity extends Activity {
	private Map<String, Object> map;
	private ImageView imageView;
	private List<Content> list;
	private PhotoViewAttacher mAttacher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		((CustomApplication) getApplication()).getmList().add(this);
		// getBundle runs first so that map is filled before it is read. The intent must carry the
		// bundle extra holding a BundleParam.
		getBundle();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hospital_guide);
		this.imageView = (ImageView) findViewById(R.id.iv_photo);
		list = (List<Content>) map.get("com.zalveno.shlyy.common.model.constant.key_2");
		Text2Bitmap tool = new Text2Bitmap(this, list);
		imageView.setImageBitmap(tool.creatBitmap());
		mAttacher = new PhotoViewAttacher(imageView);
	}

	public Bundle getBundle() {
		Bundle bundle = getIntent().getBundleExtra("com.zalveno.shlyy.bundle");
		if (bundle != null) {
			BundleParam para = (BundleParam) bundle
					.getSerializable("com.zalveno.shlyy.serializable");
			map = para.getMap();
		}
		return bundle;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mAttacher!=null){
			// The attacher is cleaned up and the shown bitmap is recycled through ImageTool before
			// the activity leaves the list.
			mAttacher.cleanup();
		}
		ImageTool.recyleBitmap(imageView);
		 ((CustomApplication) getApplication()).getmList().remove(this);
	}
}
