package com.google.android.gms.ads.internal.client;

import android.os.Bundle;

/**
 * Ad service stand-in: an ad request as handed to the service; c holds its extras.
 */
public final class zzm {

    public final Bundle c;

    public zzm(Bundle extras) {
        c = extras;
    }
}
