package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.android.gms.ads.internal.client.zzeu;

/**
 * Ad service stand-in: the callback that the service calls when the ad inspector closes; it
 * tells the listener that the manager stored, once.
 */
public final class E4_2 {

    /** kind: which listener this callback serves, 2 for the ad inspector's. */
    public E4_2(int kind) {
    }

    public void a(AdInspectorError error) {
        zzeu manager = zzeu.e();
        OnAdInspectorClosedListener listener;
        synchronized (manager.f) {
            listener = manager.h;
            manager.h = null;
        }
        if (listener != null) {
            listener.onAdInspectorClosed(error);
        }
    }
}
