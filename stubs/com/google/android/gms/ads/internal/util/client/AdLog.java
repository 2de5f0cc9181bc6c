package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

/**
 * Ad service stand-in: the ad SDK's log, under the tag Ads.
 */
public final class AdLog {

    private AdLog() {
    }

    public static void warn(String message) {
        Log.w("Ads", message);
    }

    public static void error(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
