/*
 * Supplies the three intro pages for the splash pager, building every ImageView up front in the
 * constructor and reusing the same views as pages are added and removed. Only the last page gets a
 * touch listener: a finger lift in its lower part stores the flag that makes SplashActivity skip
 * the intro next time, then opens MainActivity. SplashActivity calls clearViews from onDestroy to
 * drop the views' background drawables.
 */
package com.zalveno.shlyy.main.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.utils.ImageUtils;
import com.zalveno.shlyy.main.activity.MainActivity;
import com.soltebex.txutils.util.ScreenUtils;
import com.soltebex.txutils.util.SharedPrefUtils;

public class SplashPagerAdapter extends PagerAdapter {

    private int[] imageResIds = new int[]{
            R.mipmap.splash_1,
            R.mipmap.splash_2,
            R.mipmap.splash_3,

    };
    /**
     * Parallel to imageResIds: index i holds the view for page i for the adapter's whole life.
     */
    private ImageView pageViews[];

    public SplashPagerAdapter(final Activity activity) {
        pageViews = new ImageView[imageResIds.length];
        for (int i = 0; i < imageResIds.length; i++) {
            pageViews[i] = new ImageView(activity);
            pageViews[i].setScaleType(ImageView.ScaleType.MATRIX);
            ImageUtils.displayResizedImage(activity, imageResIds[i], pageViews[i], ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity));
            if (i == imageResIds.length - 1) {
                pageViews[i].setOnTouchListener(new View.OnTouchListener() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onTouch(View v, MotionEvent e) {
                        if (e.getAction() == MotionEvent.ACTION_UP) {
                            // With a page height of 1000 px, 1000 * 3 / 5 is 600, so a lift at y
                            // 601 to 999 qualifies; integer math truncates before the comparison.
                            int y = (int) e.getY();
                            // A tap on the lower two fifths of the last page enters the app
                            if (y > pageViews[imageResIds.length - 1].getHeight() * 3 / 5 && y < pageViews[imageResIds.length - 1].getHeight()) {
                                new SharedPrefUtils(activity).put("com.zalveno.shlyy.common.model.constant.loadonce", true);
                                Intent intent = new Intent(activity, MainActivity.class);
                                activity.startActivity(intent);
                                activity.finish();
                            }
                        }
                        // Returning true consumes every touch on the last page, including lifts
                        // outside the lower band.
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public int getCount() {
        return imageResIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity is the match.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached; the array keeps it, so instantiateItem can add the same view
        // again when the page comes back.
        container.removeView(pageViews[position]);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pageViews[position], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return pageViews[position];
    }

    public void clearViews() {
        for (int i = 0; i < pageViews.length; i++) {
            if (pageViews[i] != null) {
                pageViews[i].setBackgroundDrawable(null);
            }
        }
        System.gc();
    }
}
