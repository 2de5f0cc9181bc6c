package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.util.client.AdLog;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Ad service stand-in: the process-wide ad manager. service is the service client (null until
 * something needs it), serviceLock guards it, preloadLock guards preloads.
 */
public final class MobileAdsSettingManager {

    public static final Set<AdFormat> PRELOADABLE_FORMATS = Collections.unmodifiableSet(
            EnumSet.of(AdFormat.INTERSTITIAL, AdFormat.REWARDED, AdFormat.APP_OPEN_AD));

    private static final MobileAdsSettingManager instance = new MobileAdsSettingManager();

    public final Object preloadLock = new Object();
    public final Object serviceLock = new Object();
    public AdService service;
    public OnAdInspectorClosedListener adInspectorClosedListener;
    public RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAdsSettingManager() {
    }

    public static MobileAdsSettingManager getInstance() {
        return instance;
    }

    /** Connects the service client when there is none yet; callers hold serviceLock. */
    public void connectService(Context context) {
        if (service == null) {
            // The context is ignored and a local client is made in its place; the SDK's manager
            // uses the context to connect to the ad service.
            service = new LocalAdService();
        }
    }

    public InitializationStatus getInitializationStatus() {
        synchronized (serviceLock) {
            if (service == null) {
                return null;
            }
            try {
                return service.getInitializationStatus();
            } catch (RemoteException e) {
                AdLog.error("Unable to get Initialization status.", e);
                return null;
            }
        }
    }

    /** Initializes the service with the stored request configuration, then tells the listener. */
    public void initialize(Context context, OnInitializationCompleteListener listener) {
        synchronized (serviceLock) {
            connectService(context);
            try {
                service.setRequestConfiguration(new RequestConfigurationParcel(requestConfiguration));
                service.initialize();
            } catch (RemoteException e) {
                AdLog.error("MobileAdsSettingManager initialization failed", e);
            }
        }
        if (listener != null) {
            listener.onInitializationComplete(getInitializationStatus());
        }
    }
}
