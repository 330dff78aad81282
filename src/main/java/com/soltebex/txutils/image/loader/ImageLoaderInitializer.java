/*
 * Sets up the global Universal Image Loader once with the default configuration. Being
 * synchronized and checking isInited, repeated or concurrent calls do nothing after the first.
 */
package com.soltebex.txutils.image.loader;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 初始化 DefaultImageLoader 所用的 Universal Image Loader
 */
public class ImageLoaderInitializer {

    public static synchronized void init(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            // Passing the application context keeps the global loader from holding on to an
            // Activity.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }
}
