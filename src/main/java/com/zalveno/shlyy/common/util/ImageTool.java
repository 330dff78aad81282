/*
 * Scales drawable resources to the screen width, and detaches and recycles bitmaps shown by
 * ImageViews.
 */
package com.zalveno.shlyy.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageTool {

	/**
	 * The drawable resId scaled to the screen width, keeping its aspect ratio.
	 */
	public static Drawable scale(Context context, int resId) {
		Bitmap bitmap = ImageCache.getBitmap(context, resId, false);
		if (bitmap == null) {
			return null;
		}
		int width = DisplayUtils.getScreenWidth(context);
		// Height keeps the aspect ratio, using long math against overflow: a 400x300 bitmap on a
		// 1080 px wide screen gives 300*1080/400 = 810.
		int height = (int) ((long) bitmap.getHeight() * width / Math.max(1, bitmap.getWidth()));
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, Math.max(1, height), true);
		// createScaledBitmap can return the same bitmap when the size already matches, so the
		// source is recycled only when a new one was made; it came from an uncached decode, so
		// nothing else holds it.
		if (scaled != bitmap) {
			bitmap.recycle();
		}
		return new BitmapDrawable(context.getResources(), scaled);
	}

	/**
	 * Detaches and recycles the bitmap the ImageView shows.
	 */
	public static void recyleBitmap(ImageView imageView) {
		Drawable drawable = imageView.getDrawable();
		// The view lets go of the drawable before its bitmap is recycled, so it never draws a
		// recycled bitmap.
		imageView.setImageDrawable(null);
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}
}
