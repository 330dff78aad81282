/*
 * Shows either a one-second splash image or a swipeable intro, depending on a stored flag, then
 * hands over to MainActivity. On the image path, initHandler must run before scheduleTimer,
 * because the timer's task runs on the Timer's own thread and sends a message to that handler. The
 * handler's main-looper callback then starts MainActivity and finishes this screen. On the intro
 * path, the pager adapter's last page does the hand-over and sets the flag. The back key and
 * onDestroy cancel the timer so no launch happens after leaving.
 */
package com.zalveno.shlyy.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.utils.ImageUtils;
import com.zalveno.shlyy.main.adapter.SplashPagerAdapter;
import com.soltebex.txutils.util.SharedPrefUtils;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends AppCompatActivity {
    private Timer timer;
    private Handler handler;
    private ImageView splashImage;
    private ViewPager viewPager;
    private SplashPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag defaults to false, so a fresh install shows the intro pager; it becomes true
        // once the lower part of the intro's last page is tapped.
        boolean loadOnce = (Boolean) new SharedPrefUtils(SplashActivity.this).get("com.zalveno.shlyy.common.model.constant.loadonce", false);
        if (loadOnce) {
            setContentView(R.layout.splash_imageview);
            initSplashImage();
            initHandler();
            scheduleTimer();
        } else {
            setContentView(R.layout.activity_splash);
            viewPager = (ViewPager) findViewById(R.id.splash_viewpager);
            pagerAdapter = new SplashPagerAdapter(this);
            viewPager.setAdapter(pagerAdapter);
        }
    }

    public void initSplashImage() {
        splashImage = (ImageView) findViewById(R.id.splash_image);
        ImageUtils.displayImage(SplashActivity.this, R.mipmap.splash, splashImage, true);
    }

    private void scheduleTimer() {
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Posting through the handler moves the activity start from the timer thread onto
                // the main thread.
                handler.sendEmptyMessage(0);
            }
        };
        timer.schedule(task, 1000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashImage != null) {
            splashImage.setBackgroundDrawable(null);
            System.gc();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (pagerAdapter != null) {
            pagerAdapter.clearViews();
        }
    }

    public void initHandler() {
        handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                SplashActivity.this.finish();
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Cancelling before finish stops a pending task from starting MainActivity after the user
        // has backed out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
