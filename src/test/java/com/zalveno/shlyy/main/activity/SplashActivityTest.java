/*
 * Covers SplashActivity's two launch paths, chosen by a boolean stored under LOAD_ONCE. With the
 * flag unset, a three-page guide is shown; a tap low enough on the last page opens MainActivity
 * and sets the flag. With the flag set, the splash image is shown and a timer opens MainActivity,
 * unless back is pressed first.
 */
package com.zalveno.shlyy.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.soltebex.txutils.util.SharedPrefUtils;
import com.zalveno.shlyy.AppTest;
import com.zalveno.shlyy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashActivityTest extends AppTest {

    /**
     * The tests write this preference key directly to choose which path SplashActivity takes.
     */
    private static final String LOAD_ONCE = "com.zalveno.shlyy.common.model.constant.loadonce";

    @Test
    public void firstLaunchShowsGuidePagesAndTheLastPageTapEntersTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager pager = splash.findViewById(R.id.splash_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumping to page 2 without animation and then idling lets the pager lay out the last
        // page.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Child order need not match page order, so the last page is taken as the child with the
        // largest left edge.
        View last = pager.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() > last.getLeft()) {
                last = pager.getChildAt(i);
            }
        }
        tap(last, last.getHeight() / 2); // upper part: nothing happens
        assertNull(shadowOf(splash).getNextStartedActivity());
        // A tap at four fifths of the height lands in the lower part. It must start MainActivity,
        // finish the splash and store the flag as true.
        tap(last, last.getHeight() * 4 / 5);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(true, new SharedPrefUtils(splash).get(LOAD_ONCE, false));
    }

    @Test
    public void laterLaunchShowsTheSplashImageThenMainActivity() {
        new SharedPrefUtils(RuntimeEnvironment.getApplication()).put(LOAD_ONCE, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.findViewById(R.id.splash_image).isShown());
        // Nothing starts before the timer fires, so the next started activity is null at first.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The activity finishes when the timer opens MainActivity, so the test waits for
        // isFinishing.
        waitUntil("the splash timer", splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backDuringTheSplashClosesWithoutOpeningMainActivity() throws Exception {
        new SharedPrefUtils(RuntimeEnvironment.getApplication()).put(LOAD_ONCE, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(splash.isFinishing());
        // Sleeping 1300 ms and idling the main looper lets any pending timer run, and still no
        // MainActivity may start once back has closed the splash.
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private static void tap(View view, int y) {
        // Both events share one down time and the up event comes 50 ms later, so the view receives
        // a single short tap at x 10 and the given y.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
    }
}
