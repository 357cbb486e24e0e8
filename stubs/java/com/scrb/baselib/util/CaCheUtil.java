package com.scrb.baselib.util;

import android.content.Context;

import java.io.File;

/** Stand-in for the app's base library (not served): clears the app's cache folders. */
public class CaCheUtil {
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }
}
