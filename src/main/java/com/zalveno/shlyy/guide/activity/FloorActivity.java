/*
 * Shows one floor plan image as a zoomable picture. It reads its title and a drawable resource id
 * from the incoming map, loads that drawable through ImageCache, attaches PhotoViewAttacher for
 * pinch zoom, and on destroy releases the attacher and evicts the same cache entry.
 */
package com.zalveno.shlyy.guide.activity;

import android.widget.ImageView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.util.DisplayUtils;
import com.zalveno.shlyy.common.util.ImageCache;

import uk.co.senab.photoview.PhotoViewAttacher;

public class FloorActivity extends SuperActionBarActivity {
	private ImageView mImageView;
	private PhotoViewAttacher mAttacher;

	@Override
	public int getLayoutId() {
		return R.layout.hospital_guide;
	}

	@Override
	public void createView(int layoutId) {
		super.createView(layoutId);
		// key_1 arrives as text built by IndoorListActivity, a floor name followed by "平面图".
		title.setText(map.get("com.zalveno.shlyy.common.model.constant.key_1").toString());
		mImageView = (ImageView) findViewById(R.id.iv_photo);
		// key_2 is parsed back into a drawable resource id, and the view is sized to the full
		// screen width with height width*9/16, e.g. 1080 wide gives 9720/16 = 607 after integer
		// division.
		ImageCache.setImageBitmapDrawable_adjustView(this,
				Integer.parseInt(map.get("com.zalveno.shlyy.common.model.constant.key_2").toString()),
				mImageView, DisplayUtils.getScreenWidth(this),
				DisplayUtils.getScreenWidth(this) * 9 / 16);
		mAttacher = new PhotoViewAttacher(mImageView);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The cache entry removed here must use the same key_2 id as in createView, otherwise the
		// bitmap stays cached after the screen closes.
		mAttacher.cleanup();
		ImageCache.removeCache(Integer.parseInt(map.get("com.zalveno.shlyy.common.model.constant.key_2").toString()));
	}

}
