package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Ad service stand-in: the ad SDK's flags with their defaults: how many preload configurations
 * each format may have, and each format's default, largest and smallest buffer size.
 */
public final class AdFlag<T> {

    public static final AdFlag<Integer> MAX_APP_OPEN_PRELOAD_CONFIGURATIONS = new AdFlag<>(1);
    public static final AdFlag<Integer> MAX_INTERSTITIAL_PRELOAD_CONFIGURATIONS = new AdFlag<>(2);
    public static final AdFlag<Integer> MAX_REWARDED_PRELOAD_CONFIGURATIONS = new AdFlag<>(2);
    public static final AdFlag<Integer> INTERSTITIAL_DEFAULT_BUFFER_SIZE = new AdFlag<>(3);
    public static final AdFlag<Integer> REWARDED_DEFAULT_BUFFER_SIZE = new AdFlag<>(2);
    public static final AdFlag<Integer> APP_OPEN_DEFAULT_BUFFER_SIZE = new AdFlag<>(1);
    public static final AdFlag<Integer> INTERSTITIAL_MAX_BUFFER_SIZE = new AdFlag<>(10);
    public static final AdFlag<Integer> REWARDED_MAX_BUFFER_SIZE = new AdFlag<>(5);
    public static final AdFlag<Integer> APP_OPEN_MAX_BUFFER_SIZE = new AdFlag<>(2);
    public static final AdFlag<Integer> INTERSTITIAL_MIN_BUFFER_SIZE = new AdFlag<>(2);
    public static final AdFlag<Integer> REWARDED_MIN_BUFFER_SIZE = new AdFlag<>(1);
    public static final AdFlag<Integer> APP_OPEN_MIN_BUFFER_SIZE = new AdFlag<>(1);

    public final T defaultValue;

    private AdFlag(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** Loads the flags for the app; here they keep their defaults. */
    public static void load(Context context) {
    }
}
