/*
 * Decodes drawable resources into RGB_565 bitmaps and can keep them in a static map from resource
 * id to soft reference. Every method that touches the map is synchronized, so a lookup, decode and
 * store happen as one step. The view setters all go through getBitmap, and the adjustView variants
 * always cache. removeCache and clearImageCache recycle the bitmaps, so any view still showing one
 * must get a new image before it draws again.
 */
package com.zalveno.shlyy.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

/**
 * Cache of bitmaps decoded from drawable resources, keyed by resource id. Soft references let
 * the system reclaim them under memory pressure; removeCache and clearImageCache recycle them.
 */
public class ImageCache {
	/**
	 * Keys are resource ids; an entry can hold a cleared reference once the collector has
	 * reclaimed its bitmap.
	 */
	private static final SparseArray<SoftReference<Bitmap>> cache = new SparseArray<SoftReference<Bitmap>>();

	/**
	 * The bitmap of resId, decoded once when cache is true, or freshly each time otherwise.
	 */
	public static synchronized Bitmap getBitmap(Context context, int resId, boolean cache) {
		// With cache false the map is neither read nor written, so each call decodes a new bitmap
		// that the caller owns.
		SoftReference<Bitmap> ref = cache ? ImageCache.cache.get(resId) : null;
		Bitmap bitmap = ref == null ? null : ref.get();
		// A cleared reference or a bitmap recycled elsewhere both lead to a fresh decode, which
		// then replaces the entry.
		if (bitmap == null || bitmap.isRecycled()) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// RGB_565 takes 2 bytes per pixel instead of 4 and has no alpha, so a 100x100 image
			// needs 20,000 bytes.
			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			InputStream in = context.getResources().openRawResource(resId);
			try {
				// decodeStream gives null for data it cannot decode; then nothing is cached and
				// null is returned.
				bitmap = BitmapFactory.decodeStream(in, null, opts);
			} finally {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			if (cache && bitmap != null) {
				ImageCache.cache.put(resId, new SoftReference<Bitmap>(bitmap));
			}
		}
		return bitmap;
	}

	public static void setImageBitmapDrawable(Context context, int resId, ImageView view, boolean cache) {
		view.setImageBitmap(getBitmap(context, resId, cache));
	}

	@SuppressWarnings("deprecation")
	public static void setImageBackgroundDrawable(Context context, int resId, View view, boolean cache) {
		view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), getBitmap(context, resId, cache)));
	}

	/**
	 * Like setImageBitmapDrawable, and sizes the view to width x height pixels.
	 */
	public static void setImageBitmapDrawable_adjustView(Context context, int resId, ImageView view, int width, int height) {
		adjustView(view, width, height);
		setImageBitmapDrawable(context, resId, view, true);
	}

	public static void setImageBackgroundDrawable_adjustView(Context context, int resId, View view, int width, int height) {
		adjustView(view, width, height);
		setImageBackgroundDrawable(context, resId, view, true);
	}

	private static void adjustView(View view, int width, int height) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp == null) {
			// A view with no layout params yet gets plain ViewGroup ones of the requested size.
			lp = new ViewGroup.LayoutParams(width, height);
		} else {
			lp.width = width;
			lp.height = height;
		}
		view.setLayoutParams(lp);
	}

	public static synchronized void removeCache(int resId) {
		SoftReference<Bitmap> ref = cache.get(resId);
		// The entry is removed before recycling, so a later getBitmap decodes afresh instead of
		// returning the recycled bitmap.
		cache.remove(resId);
		if (ref != null && ref.get() != null && !ref.get().isRecycled()) {
			ref.get().recycle();
		}
	}

	public static synchronized void clearImageCache() {
		for (int i = 0; i < cache.size(); i++) {
			Bitmap bitmap = cache.valueAt(i).get();
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
		// Clearing after the loop also drops entries whose references were already cleared.
		cache.clear();
	}
}
