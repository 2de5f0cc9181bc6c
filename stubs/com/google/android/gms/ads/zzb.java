package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzcy;
import com.google.android.gms.ads.internal.client.zzeu;

/**
 * Ad service stand-in: hands out the ad service client that preloads go to.
 */
public final class zzb {

    private zzb() {
    }

    public static zzcy a(Context context) {
        zzeu manager = zzeu.e();
        synchronized (manager.f) {
            manager.c(context);
            return manager.g;
        }
    }
}
