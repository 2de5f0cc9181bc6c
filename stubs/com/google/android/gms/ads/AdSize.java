package com.google.android.gms.ads;

import android.content.Context;

/**
 * Ad service stand-in: a banner size in dp. An anchored adaptive banner spans the given width
 * with a height of a sixth of it, kept between 50 and 90 dp.
 */
public class AdSize {

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.max(50, Math.min(90, width / 6)));
    }
}
