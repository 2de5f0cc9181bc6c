package com.google.android.gms.ads.preload;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

/**
 * Ad service stand-in: what to preload: a the ad unit ID, b the format, c the request and d the
 * number of ads to keep ready (0 for the format's default).
 */
public class PreloadConfiguration {

    public final String a;
    public final AdFormat b;
    public final AdRequest c;
    public final int d;

    public PreloadConfiguration(String adUnitId, AdFormat format, int bufferSize) {
        a = adUnitId;
        b = format;
        c = new AdRequest.Builder().build();
        d = bufferSize;
    }
}
