package com.zalveno.shlyy.healthrecord.activity;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Shows a chart image full size with pinch zoom. The intent carries the PNG bytes under key_2
 * and the screen to go back to under key_1, as HealthImageFragment puts them.
 */
public class GestureImageViewActivity extends SuperActionBarActivity {
	private ImageView imageView;
	private PhotoViewAttacher mAttacher;

	@Override
	public int getLayoutId() {
		return R.layout.hospital_guide;
	}

	@Override
	protected void createView(int layoutId) {
		super.createView(layoutId);
		title.setText(R.string.health_records);
		classType = (Class<?>) getIntent().getSerializableExtra("com.zalveno.shlyy.common.model.constant.key_1");
		imageView = (ImageView) findViewById(R.id.iv_photo);
		byte[] bytes = getIntent().getByteArrayExtra("com.zalveno.shlyy.common.model.constant.key_2");
		if (bytes != null) {
			imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
		}
		mAttacher = new PhotoViewAttacher(imageView);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mAttacher != null) {
			mAttacher.cleanup();
		}
	}
}
