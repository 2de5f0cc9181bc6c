package com.google.android.gms.ads.preload;

/**
 * Ad service stand-in: hears about preloaded ads; the stand-in service loads none.
 */
public interface PreloadCallback {
}
