package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Ad service stand-in: the ad SDK's flags with their defaults, b. G4, E4 and F4 cap the number
 * of preload configurations for app open, interstitial and rewarded ads; H, I and G are their
 * default buffer sizes (interstitial, rewarded, app open), E, F and D the largest and K, L and J
 * the smallest.
 */
public final class zzbby {

    public static final zzbby G4 = new zzbby(1);
    public static final zzbby E4 = new zzbby(2);
    public static final zzbby F4 = new zzbby(2);
    public static final zzbby H = new zzbby(3);
    public static final zzbby I = new zzbby(2);
    public static final zzbby G = new zzbby(1);
    public static final zzbby E = new zzbby(10);
    public static final zzbby F = new zzbby(5);
    public static final zzbby D = new zzbby(2);
    public static final zzbby K = new zzbby(2);
    public static final zzbby L = new zzbby(1);
    public static final zzbby J = new zzbby(1);

    public final Object b;

    private zzbby(Object defaultValue) {
        b = defaultValue;
    }

    /** Loads the flags for the app; here they keep their defaults. */
    public static void a(Context context) {
    }
}
