/*
 * The single callback that SplashRequest.init invokes.
 */
package com.crush.skipupdate;

/** Stand-in for the splash switch library (not served). */
public interface SplashCallback {
    void onStartMainActivity();
}
