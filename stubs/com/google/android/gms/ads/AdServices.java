package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.client.AdService;
import com.google.android.gms.ads.internal.client.MobileAdsSettingManager;

/**
 * Ad service stand-in: hands out the ad service client that preloads go to.
 */
public final class AdServices {

    private AdServices() {
    }

    public static AdService get(Context context) {
        MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
        synchronized (manager.serviceLock) {
            manager.connectService(context);
            return manager.service;
        }
    }
}
