/*
 * Shows the hospital's horizontal map as a zoomable image and turns taps on it into navigation: a
 * tap inside one of three rectangles opens IndoorListActivity with that area's name as key_1. The
 * image and attacher are rebuilt on every onResume, and the attacher is cleaned up on every
 * onPause, so each visible period gets its own attacher.
 */
package com.zalveno.shlyy.navigate.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.common.utils.BitmapUtils;

import uk.co.senab.photoview.PhotoViewAttacher;

public class HospitalFloorActivity extends CancelNetWorkActivity {
    @BindView(R.id.hospiatal_floorimage)
    ImageView mImageView;
    @BindView(R.id.hospiatal_floornote)
    TextView floornote;
    private PhotoViewAttacher photoAttacher;

    /**
     * Each array is {left, top, right, bottom} in percent of the image. If two areas ever overlap,
     * the earlier check in onPhotoTap wins.
     */
    private float[] comprehensiveBounds = {45, 58, 60, 72};
    private float[] maternalBounds = {30, 55, 40, 70};
    private float[] pediatricBounds = {72, 24, 77, 38};

    @Override
    protected String getTitleText() {
        return getString(R.string.hospitalfloor_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hospital_floor;
    }

    @Override
    public void initView() {
        floornote.setText(R.string.hospitalfloor_note);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            mImageView.setImageDrawable(BitmapUtils.decodeDrawable(this, R.mipmap.horizontal_map));
            photoAttacher = new PhotoViewAttacher(mImageView);
            photoAttacher.setOnPhotoTapListener(new MapTapListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        photoAttacher.cleanup();
    }

    // Tap coordinates arrive as fractions of the image; bounds are percentages {left, top, right, bottom}
    private class MapTapListener implements PhotoViewAttacher.OnPhotoTapListener {
        @Override
        public void onPhotoTap(View view, float x, float y) {
            // Example: a tap at (0.50, 0.60) becomes (50, 60), which lies strictly inside the
            // comprehensive area (45<50<60, 58<60<72). A point exactly on an edge matches nothing,
            // and taps outside all three rectangles do nothing.
            x *= 100;
            y *= 100;

            Intent intent = new Intent(HospitalFloorActivity.this, IndoorListActivity.class);
            if (x > comprehensiveBounds[0] && x < comprehensiveBounds[2] && y > comprehensiveBounds[1] && y < comprehensiveBounds[3]) {
                // These area names become IndoorListActivity's title and its lookup key into
                // build.xml, and that activity compares against the same literals, so the strings
                // must match exactly.
                intent.putExtra("key_1", "综合门诊区");
                startActivity(intent);
            } else if (x > maternalBounds[0] && x < maternalBounds[2] && y > maternalBounds[1] && y < maternalBounds[3]) {
                intent.putExtra("key_1", "母子门诊区");
                startActivity(intent);
            } else if (x > pediatricBounds[0] && x < pediatricBounds[2] && y > pediatricBounds[1] && y < pediatricBounds[3]) {
                intent.putExtra("key_1", "儿科门诊区");
                startActivity(intent);
            }
        }
    }
}
