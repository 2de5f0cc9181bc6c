package com.google.android.gms.ads.internal.client;

import android.os.Bundle;

/**
 * Ad service stand-in: what an ad request carries; a holds its extras.
 */
public final class zzeh {

    public final Bundle a = new Bundle();
}
