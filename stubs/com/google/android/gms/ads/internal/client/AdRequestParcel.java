package com.google.android.gms.ads.internal.client;

import android.os.Bundle;

/**
 * Ad service stand-in: an ad request as handed to the service.
 */
public final class AdRequestParcel {

    public final Bundle extras;

    public AdRequestParcel(Bundle extras) {
        this.extras = extras;
    }
}
