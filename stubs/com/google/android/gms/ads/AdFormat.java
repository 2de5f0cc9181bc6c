package com.google.android.gms.ads;

/**
 * Ad service stand-in: the ad formats, in the order of the ordinals that MobileAds maps
 * (1 interstitial, 2 rewarded, 5 app open); a is the value handed to the service.
 */
public enum AdFormat {
    BANNER(0),
    INTERSTITIAL(1),
    REWARDED(2),
    REWARDED_INTERSTITIAL(3),
    NATIVE(4),
    APP_OPEN_AD(5);

    public final int a;

    AdFormat(int value) {
        a = value;
    }
}
