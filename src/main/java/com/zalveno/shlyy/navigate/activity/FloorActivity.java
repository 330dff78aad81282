/*
 * Displays one zoomable floor-plan image, taking the title from extra key_1 and the image resource
 * id from extra key_2. The image is decoded at a size capped to the screen and at most 1080 by
 * 1920, then wrapped in a PhotoViewAttacher for pinch and pan. onDestroy releases the attacher and
 * drops the image.
 */
package com.zalveno.shlyy.navigate.activity;

import android.widget.ImageView;

import butterknife.BindView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.common.utils.BitmapUtils;

import uk.co.senab.photoview.PhotoViewAttacher;

public class FloorActivity extends CancelNetWorkActivity {
    @BindView(R.id.hospiatal_floorimage)
    ImageView mImageView;

    private PhotoViewAttacher photoAttacher;

    private final int maxWidth = 1080;
    private final int maxHeight = 1920;

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("key_1");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hospital_floor;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        int width = getWindowManager().getDefaultDisplay().getWidth();
        // Example: a 1440x2560 display is requested as 1080x1920, while a 720x1280 display keeps
        // its own size.
        if (width > maxWidth) {
            width = maxWidth;
        }

        int height = getWindowManager().getDefaultDisplay().getHeight();
        if (height > maxHeight) {
            height = maxHeight;
        }

        int id = getIntent().getIntExtra("key_2", 0);

        mImageView.setImageDrawable(BitmapUtils.decodeSampledDrawable(this, id,
                width, height));
        photoAttacher = new PhotoViewAttacher(mImageView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        photoAttacher.cleanup();
        // Clearing the drawable drops the view's reference to the decoded bitmap.
        mImageView.setImageDrawable(null);
        System.gc();
    }
}
