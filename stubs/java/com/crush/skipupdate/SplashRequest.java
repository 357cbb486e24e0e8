/*
 * init ignores activity and config and calls onStartMainActivity immediately.
 */
package com.crush.skipupdate;

import android.app.Activity;

/**
 * Stand-in for the splash switch library (not served), a remote switch that decides what the splash screen opens:
 * this plain stand-in always opens the app's main screen.
 */
public class SplashRequest {
    public static void init(Activity activity, String config, SplashCallback callback) {
        callback.onStartMainActivity();
    }
}
