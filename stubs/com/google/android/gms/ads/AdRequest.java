package com.google.android.gms.ads;

import com.google.android.gms.ads.internal.client.zzeh;

/**
 * Ad service stand-in: a request for an ad; a holds what the service is handed.
 */
public class AdRequest {

    public final zzeh a;

    private AdRequest() {
        a = new zzeh();
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
