package com.google.android.gms.ads.preload;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

/**
 * Ad service stand-in: what to preload: an ad unit in a format, with its request and the number
 * of ads to keep ready (0 for the format's default).
 */
public class PreloadConfiguration {

    private final String adUnitId;
    private final AdFormat adFormat;
    private final AdRequest adRequest;
    private final int bufferSize;

    public PreloadConfiguration(String adUnitId, AdFormat adFormat, int bufferSize) {
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
        this.adRequest = new AdRequest.Builder().build();
        this.bufferSize = bufferSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public AdFormat getAdFormat() {
        return adFormat;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }

    public int getBufferSize() {
        return bufferSize;
    }
}
