/*
 * Shows a zoomable overview map of the hospital and turns taps on three marked areas into a jump
 * to that area's floor list. The map bitmap is scaled and attached in onResume and recycled in
 * onPause, so the heavy bitmap only lives while the screen is visible. A tap is converted to
 * percentages of the image and tested against three rectangles; the first match puts the area name
 * in param and opens IndoorListActivity.
 */
package com.zalveno.shlyy.guide.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.util.ImageTool;
import com.zalveno.shlyy.common.util.RedirectActivity;

import uk.co.senab.photoview.PhotoViewAttacher;

public class HospitalGuideActivity extends SuperActionBarActivity {
	private ImageView mImageView;
	private PhotoViewAttacher mAttacher;
	static final String PHOTO_TAP_TOAST_STRING = "Photo Tap! X: %.2f %% Y:%.2f %%";
	private float [] outpatient={45f,58f,60f,72f};//左、上、右、下边界（百分比）
	private float [] mas={30f,55f,40f,70f};//左、上、右、下边界（百分比）
	private float [] child={72f,24f,77f,38f};//左、上、右、下边界（百分比）

	@Override
	public void createView(int layoutId) {
		super.createView(layoutId);
		title.setText(R.string.hospital_guide);
		mImageView = (ImageView) findViewById(R.id.iv_photo);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// A new scaled bitmap is built on every resume because onPause recycles the previous one.
		mImageView.setImageDrawable(ImageTool.scale(this,R.drawable.horizontal_map));
		// A fresh attacher is needed each time since onPause calls cleanup on the old one.
		mAttacher = new PhotoViewAttacher(mImageView);
		mAttacher.setOnPhotoTapListener(new PhotoTapListener());
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The attacher is released and the drawable is detached from the view before the bitmap is
		// recycled; onResume sets a new drawable.
		mAttacher.cleanup();
		// The cast assumes ImageTool.scale returned a BitmapDrawable; the bitmap is recycled only
		// after the view stops referencing it.
		BitmapDrawable drawable = (BitmapDrawable)mImageView.getDrawable();
		mImageView.setImageDrawable(null);
		drawable.getBitmap().recycle();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int getLayoutId() {
		return R.layout.hospital_guide;
	}
	
	private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

		@Override
		public void onPhotoTap(View view, float x, float y) {
			// PhotoView reports x and y as fractions of the image, so 0.5 and 0.65 become 50 and
			// 65, which lie inside the outpatient box (45 to 60 by 58 to 72).
			float xPercentage = x * 100f;
			float yPercentage = y * 100f;
			// classType is stored before any hit test, so it stays in param even when the tap hits
			// none of the areas and nothing happens.
			param.put("com.zalveno.shlyy.common.model.constant.classType", HospitalGuideActivity.class);
			// Bounds are strict, so a tap exactly on an edge misses; the three boxes do not
			// overlap horizontally, so the test order never changes the result.
			if(xPercentage>outpatient[0] && xPercentage<outpatient[2] && yPercentage>outpatient[1] && yPercentage<outpatient[3]){
				// This area name becomes IndoorListActivity's title and its lookup key into
				// build.xml, so it must match a key in that file.
				param.put("com.zalveno.shlyy.common.model.constant.key_1", "综合门诊区");
				RedirectActivity.go(HospitalGuideActivity.this, setBundle(param, IndoorListActivity.class));
			}else if(xPercentage>mas[0] && xPercentage<mas[2] && yPercentage>mas[1] && yPercentage<mas[3]){
				param.put("com.zalveno.shlyy.common.model.constant.key_1", "母子门诊区");
				RedirectActivity.go(HospitalGuideActivity.this, setBundle(param, IndoorListActivity.class));
			}else if(xPercentage>child[0] && xPercentage<child[2] && yPercentage>child[1] && yPercentage<child[3]){
				param.put("com.zalveno.shlyy.common.model.constant.key_1", "儿科门诊区");
				RedirectActivity.go(HospitalGuideActivity.this, setBundle(param, IndoorListActivity.class));
			}
		}

	}
}
