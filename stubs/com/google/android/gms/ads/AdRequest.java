package com.google.android.gms.ads;

import com.google.android.gms.ads.internal.client.AdRequestData;

/**
 * Ad service stand-in: a request for an ad; data is what the service is handed.
 */
public class AdRequest {

    public final AdRequestData data;

    private AdRequest() {
        data = new AdRequestData();
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
