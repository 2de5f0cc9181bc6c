package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.Bundle;

/**
 * Ad service stand-in: turns an ad request into what the service is handed.
 */
public final class zzq {

    private zzq() {
    }

    public static zzm a(Context context, zzeh request) {
        return new zzm(new Bundle(request.a));
    }
}
