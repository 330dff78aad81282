/*
 * Singleton that forwards image requests to a single ImageLoader. That loader is a
 * DefaultImageLoader until setImageLoader replaces it, which TxCore.init does when the
 * configuration supplies a loader. Both display methods delegate straight to the current loader.
 */
package com.soltebex.txutils;

import android.content.Context;
import android.widget.ImageView;

import com.soltebex.txutils.image.ImageLoader;
import com.soltebex.txutils.image.ImageOptions;
import com.soltebex.txutils.image.loader.DefaultImageLoader;

public class TxImageManager {

    private static volatile TxImageManager instance;
    private ImageLoader imageLoader = new DefaultImageLoader();

    private TxImageManager() {
    }

    public static TxImageManager getInstance() {
        if (instance == null) {
            synchronized (TxImageManager.class) {
                if (instance == null) {
                    instance = new TxImageManager();
                }
            }
        }
        return instance;
    }

    public synchronized void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void display(Context context, ImageOptions imageOptions) {
        imageLoader.load(context, imageOptions);
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        // Only url and view are set; placeholder, fade, crop and disk caching keep
        // ImageOptions.Builder's defaults.
        ImageOptions imageOptions = new ImageOptions
                .Builder()
                .setUrl(url)
                .setView(imageView)
                .build();
        imageLoader.load(context, imageOptions);
    }
}
