package com.zalveno.shlyy.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Shows large local images (splash and guide pages) without decoding them at full size more
 * than needed.
 */
public class ImageUtils {

    /**
     * isCache: decode as RGB_565 and keep the drawable in BitmapUtils' memory cache.
     */
    public static void displayImage(Context context, int resId, ImageView image, boolean isCache) {
        BitmapUtils.showDrawable(context, resId, image, isCache);
    }

    /**
     * Decodes the resource sampled down to about width x height and scales it to exactly that
     * size, so a MATRIX scale type shows it filling the view.
     */
    public static void displayResizedImage(Context context, int resId, ImageView image, int width, int height) {
        BitmapDrawable drawable = BitmapUtils.decodeSampledDrawable(context, resId, width, height);
        Bitmap bitmap = drawable.getBitmap();
        if (bitmap != null && width > 0 && height > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        }
        image.setImageDrawable(drawable);
    }
}
