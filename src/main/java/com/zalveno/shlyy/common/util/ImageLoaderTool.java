/*
 * Sets up the Universal Image Loader singleton once and hands out shared, lazily built display
 * options and a fade-in listener for network images. initImageLoader has to run before the loader
 * displays anything. The options show one default drawable while loading, for an empty address and
 * on failure, and they cache in memory and on disk.
 */
package com.zalveno.shlyy.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.zalveno.shlyy.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Universal Image Loader set-up for the network images (avatars, news) of the older screens.
 */
public class ImageLoaderTool {
	private static DisplayImageOptions options;
	private static ImageLoadingListener animateFirstListener;

	public static void initImageLoader(Context context) {
		// The isInited check makes repeated calls harmless, because the loader takes its
		// configuration only once.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
					.denyCacheImageMultipleSizesInMemory().build());
		}
	}

	public static DisplayImageOptions getDisplayImageOptions() {
		// Built on the first call and then shared by every later caller.
		if (options == null) {
			options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_image)
					.showImageForEmptyUri(R.drawable.default_image).showImageOnFail(R.drawable.default_image)
					.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		}
		return options;
	}

	/**
	 * Fades an image in the first time its address is shown.
	 */
	public static ImageLoadingListener getAnimateFirstDisplayListener() {
		if (animateFirstListener == null) {
			animateFirstListener = new AnimateFirstDisplayListener();
		}
		return animateFirstListener;
	}

	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
		/**
		 * Static, so the record of faded addresses is shared by all uses of the listener and kept
		 * for the life of the process; addresses are never removed.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				// The cast requires the loader to have been asked to display into an ImageView.
				ImageView imageView = (ImageView) view;
				// Only the first successful load of an address fades in over 500 ms; later loads
				// of it, even from cache, appear at once.
				if (!displayedImages.contains(imageUri)) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
