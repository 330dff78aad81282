/*
 * Keeps decoded resource bitmaps in one process-wide LRU cache and offers helpers to decode
 * resources with or without a sampling factor. showDrawable is the main path: cacheDrawable checks
 * the cache, loadDrawable decodes on a miss, putDrawable stores the result, and the ImageView then
 * gets whatever the cache holds for that resource id. The recycle helpers detach a view's drawable
 * and recycle its bitmap. recycleImageView also removes every cache entry pointing at that
 * drawable, so a recycled bitmap is not handed out again. calculateInSampleSize works on the
 * bounds that the first decode pass in decodeSampledDrawable reads.
 */
package com.zalveno.shlyy.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.util.Map;

public class BitmapUtils
{
    // 对图片进行内存缓存 
    /**
     * 图片内存缓存
     */
    static final LruCache<Object, BitmapDrawable> memoryCache;
    /**
     * Runs once when the class loads, so the cache budget is fixed from the heap limit at that
     * moment for the rest of the process.
     */
    static
    {
        // maxMemory returns a long and LruCache takes an int size in the same unit that sizeOf
        // reports, here bytes; for a 256 MB heap the cache gets 32 MB.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // 缓存至多1/8的内存
        int cacheSize = maxMemory / 8;
        memoryCache = new LruCache<Object, BitmapDrawable>(cacheSize)
        {
            // 重新方法，以设置每个缓存条目的大小
            @Override
            protected int sizeOf(Object key, BitmapDrawable drawable)
            {
                // The entry size must be in the same unit as cacheSize, otherwise eviction would
                // trigger far too early or too late.
                return drawableSize(key, drawable);
            }
            
            protected int drawableSize(Object key, BitmapDrawable drawable)
            {
                Bitmap bitmap = drawable.getBitmap();
                // Bytes per row times rows; for example a 100x200 RGB_565 bitmap has 200 bytes per
                // row, giving 200 * 200 = 40000 bytes.
                return (bitmap.getRowBytes() * bitmap.getHeight());
            }
        };
    }
    
    public static void putDrawable(Object key, BitmapDrawable value)
    {
        // An existing entry is kept: a second put with the same key leaves the first drawable in
        // place, and the lookup also marks that entry as recently used.
        if (getDrawable(key) == null)
        {
            memoryCache.put(key, value);
        }
    }
    
    public static BitmapDrawable getDrawable(Object key)
    {
        return memoryCache.get(key);
    }
    
    private static void cacheDrawable(Context context, int key, boolean isCache)
    {
        if (getDrawable(key) == null)
        {
            // The drawable is cached even when isCache is false; that flag only chooses the decode
            // options in loadDrawable.
            putDrawable(key, loadDrawable(context, key, isCache));
        }
    }
    
    public static void showDrawable(Context context, int resId, ImageView image, boolean isCache)
    {
        cacheDrawable(context, resId, isCache);
        // The view gets the cached value, not the freshly decoded one, so an entry that LruCache
        // drops right after the put (one larger than the whole budget) leaves the view with null.
        image.setImageDrawable(getDrawable(resId));
    }
    
    public static void recyleStateListDrawable(View view)
    {
        if (view != null)
        {
            // The background must be a StateListDrawable or null, and its current state must be a
            // BitmapDrawable for the later cast; both resets detach it from the view before the
            // bitmap is recycled.
            StateListDrawable temp = (StateListDrawable) view.getBackground();
            view.setBackgroundResource(0);
            view.setBackgroundDrawable(null);
            if (temp != null)
            {
                // Clearing the callback stops the drawable from invalidating the old view; only
                // the bitmap of the currently shown state is recycled.
                temp.setCallback(null);
                BitmapDrawable bd = (BitmapDrawable) temp.getCurrent();
                Bitmap bt = bd.getBitmap();
                bt.recycle();
                
            }
            
        }
    }
    
    public static BitmapDrawable loadDrawable(Context context, int resId, boolean isCache)
    {
        BitmapDrawable bitmapDrawable;
        // isCache selects decodeDrawable's RGB_565 purgeable options; otherwise the default decode
        // options are used.
        if (isCache)
        {
            bitmapDrawable = decodeDrawable(context, resId);
        }
        else
        {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
        }
        return bitmapDrawable;
        
    }
    
    /**
     * 无压缩的读取方式，表示decodeResource直接使用原始图
     */
    public static BitmapDrawable decodeDrawable(Context context, int resId)
    {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel and no alpha, so the cached size is half that of a
        // four-byte ARGB_8888 decode of the same image.
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        return new BitmapDrawable(context.getResources(), bitmap);
        
    }
    
    public static BitmapDrawable decodeSampledDrawable(Context context, int resId, int reqWidth, int reqHeight)
    {
        
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight without allocating pixels; the second
        // pass decodes for real with the computed sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        
        final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        
        return new BitmapDrawable(context.getResources(), bitmap);
    }
    
    /**
     * 功能描述：计算一个适合的缩放因子，作为reqWidth:图片缩放目标宽度（以像素为单位） reqHeight:图片缩放目标高度（以像素为单位） 总结: 拿到原始图片的宽高
     * 和目标宽高的比例，得到缩放因子
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        // 例如，系数4返回宽度/高度1/4的图形。
        // 注:系数==1返回图片原始大小
        // 原始图片的高和宽
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        
        // The sample size stays 1 when the image fits both targets. For a 2000x1000 image and a
        // 500x500 target, the width ratio is round(2000/500) = 4 and the height ratio is
        // round(1000/500) = 2; the smaller value, 2, wins, giving a 1000x500 bitmap.
        if (height > reqHeight || width > reqWidth)
        {
            
            // 图片高宽与缩放目标高宽的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            
            // 采用小的比率获得漂亮的图片
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
    
    /**
     * 回收ImageView所使用的内存
     */
    public static void recycleImageView(ImageView imageView)
    {
        if (imageView != null)
        {
            BitmapDrawable drawabler = (BitmapDrawable) imageView.getDrawable();
            imageView.setImageResource(0);
            imageView.setImageDrawable(null);
            if (drawabler != null)
            {
                drawabler.setCallback(null);
                // The loop walks a snapshot copy, so entries can be removed from the live cache
                // during iteration; identity comparison removes every key mapped to this exact
                // drawable.
                for (Map.Entry<Object, BitmapDrawable> entry : memoryCache.snapshot().entrySet())
                {
                    if (entry.getValue() == drawabler)
                    {
                        memoryCache.remove(entry.getKey());
                    }
                }
                // The bitmap is recycled only after the cache entries and the view no longer
                // reference the drawable.
                drawabler.getBitmap().recycle();
                
                Log.d("", imageView.toString() + "清除了");
            }
        }
    }
    
}
