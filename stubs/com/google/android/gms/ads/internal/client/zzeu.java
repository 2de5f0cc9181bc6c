package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.util.client.zzo;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Ad service stand-in: the process-wide ad manager. g is the service client (null until
 * something needs it), f guards it, b guards preloads, h is the ad inspector's listener and i the
 * request configuration; j lists the formats that can be preloaded.
 */
public final class zzeu {

    public static final Set<AdFormat> j = Collections.unmodifiableSet(
            EnumSet.of(AdFormat.INTERSTITIAL, AdFormat.REWARDED, AdFormat.APP_OPEN_AD));

    private static final zzeu instance = new zzeu();

    public final Object b = new Object();
    public final Object f = new Object();
    public zzcy g;
    public OnAdInspectorClosedListener h;
    public RequestConfiguration i = new RequestConfiguration.Builder().build();

    private zzeu() {
    }

    public static zzeu e() {
        return instance;
    }

    /** Connects the service client when there is none yet; callers hold f. */
    public void c(Context context) {
        if (g == null) {
            g = new LocalAdService();
        }
    }

    public InitializationStatus d() {
        synchronized (f) {
            if (g == null) {
                return null;
            }
            try {
                return g.getInitializationStatus();
            } catch (RemoteException e) {
                zzo.e("Unable to get Initialization status.", e);
                return null;
            }
        }
    }

    /** Initializes the service with the stored request configuration, then tells the listener. */
    public void g(Context context, OnInitializationCompleteListener listener) {
        synchronized (f) {
            c(context);
            try {
                g.P0(new zzfs(i));
                g.initialize();
            } catch (RemoteException e) {
                zzo.e("MobileAdsSettingManager initialization failed", e);
            }
        }
        if (listener != null) {
            listener.onInitializationComplete(d());
        }
    }
}
