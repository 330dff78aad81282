package com.soltebex.txutils.image;

import android.content.Context;

/**
 * TxImageManager forwards every load to one implementation, and all settings arrive in
 * ImageOptions.
 */
public abstract class ImageLoader {

    /**
     * @param context      如果是 Activity 中，可以传 this
     * @param imageOptions 图片选项
     */
    public abstract void load(Context context, ImageOptions imageOptions);
}
