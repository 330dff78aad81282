package com.soltebex.txutils.util;

import android.content.Context;
import android.os.Environment;

import com.soltebex.txutils.TxCore;

import java.io.File;

public class StorageUtils {

    /**
     * External storage root when mounted, otherwise the app's internal files directory.
     */
    public static String getRootDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return TxCore.getInstance().getContext().getFilesDir().getAbsolutePath();
    }

    /**
     * Named directory in the app's cache directory, created if missing; null if it cannot be
     * created.
     */
    public static File getDir(String name) {
        Context context = TxCore.getInstance().getContext();
        File root = context.getExternalCacheDir();
        if (root == null) root = context.getCacheDir();
        File dir = new File(root, name);
        if (!dir.exists() && !dir.mkdirs()) return null;
        return dir;
    }
}
