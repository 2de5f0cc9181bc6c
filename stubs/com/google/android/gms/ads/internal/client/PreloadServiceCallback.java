package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.preload.PreloadCallback;

/**
 * Ad service stand-in: the callback that the service reports preloads to, with the manager that
 * started them.
 */
public final class PreloadServiceCallback {

    public final MobileAdsSettingManager manager;
    public final PreloadCallback callback;

    public PreloadServiceCallback(MobileAdsSettingManager manager, PreloadCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }
}
