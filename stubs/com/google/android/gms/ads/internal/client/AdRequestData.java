package com.google.android.gms.ads.internal.client;

import android.os.Bundle;

/**
 * Ad service stand-in: what an ad request carries.
 */
public final class AdRequestData {

    public final Bundle extras = new Bundle();
}
