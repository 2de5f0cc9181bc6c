package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.Bundle;

/**
 * Ad service stand-in: turns an ad request into what the service is handed.
 */
public final class AdRequestParcelFactory {

    private AdRequestParcelFactory() {
    }

    public static AdRequestParcel create(Context context, AdRequestData request) {
        return new AdRequestParcel(new Bundle(request.extras));
    }
}
