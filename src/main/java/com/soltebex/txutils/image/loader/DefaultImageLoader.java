/*
 * Shows an image through Universal Image Loader, with settings taken from ImageOptions. One
 * placeholder covers loading, empty URLs and failures, memory caching is always on, and disk
 * caching and fade duration come from the options.
 */
package com.soltebex.txutils.image.loader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.soltebex.txutils.image.ImageLoader;
import com.soltebex.txutils.image.ImageOptions;

/**
 * 默认图片加载：Universal Image Loader，占位图、磁盘缓存、淡入与 centerCrop 取自 ImageOptions
 */
public class DefaultImageLoader extends ImageLoader {

    @Override
    public void load(Context context, ImageOptions imageOptions) {
        // The library is set up lazily on the first load, so callers need no separate setup step.
        ImageLoaderInitializer.init(context);
        ImageView view = imageOptions.getView();
        // CENTER_CROP is set only when requested; otherwise the view keeps its current scale type.
        if (imageOptions.isCenterCrop()) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The options are built anew for each load, so changes to an ImageOptions apply to the
        // next call.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(imageOptions.getPlaceholderRes())
                .showImageForEmptyUri(imageOptions.getPlaceholderRes())
                .showImageOnFail(imageOptions.getPlaceholderRes())
                .cacheInMemory(true)
                .cacheOnDisk(imageOptions.isCacheOnDisk())
                .displayer(new FadeInBitmapDisplayer(imageOptions.getFadeDuration()))
                .build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                .displayImage(imageOptions.getUrl(), view, options);
    }
}
