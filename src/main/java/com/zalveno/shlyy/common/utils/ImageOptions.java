package com.zalveno.shlyy.common.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Universal Image Loader options for list images: the placeholder shows while loading, for an
 * empty url and on failure; images are cached in memory and on disk.
 */
public class ImageOptions {

    public static DisplayImageOptions createOptions(int placeholderRes) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderRes)
                .showImageForEmptyUri(placeholderRes)
                .showImageOnFail(placeholderRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public static ImageLoadingListener createListener() {
        return new SimpleImageLoadingListener();
    }
}
