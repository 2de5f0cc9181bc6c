package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.android.gms.ads.internal.client.MobileAdsSettingManager;

/**
 * Ad service stand-in: the callback that the service calls when the ad inspector closes; it
 * tells the listener that the manager stored, once.
 */
public final class AdInspectorClosedCallback {

    /** kind: which listener this callback serves, 2 for the ad inspector's. */
    public AdInspectorClosedCallback(int kind) {
    }

    public void onAdInspectorClosed(AdInspectorError error) {
        MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
        OnAdInspectorClosedListener listener;
        synchronized (manager.serviceLock) {
            listener = manager.adInspectorClosedListener;
            manager.adInspectorClosedListener = null;
        }
        if (listener != null) {
            listener.onAdInspectorClosed(error);
        }
    }
}
