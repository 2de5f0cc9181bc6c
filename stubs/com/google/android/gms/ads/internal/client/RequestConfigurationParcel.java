package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.RequestConfiguration;

/**
 * Ad service stand-in: a request configuration as handed to the service.
 */
public final class RequestConfigurationParcel {

    public final RequestConfiguration configuration;

    public RequestConfigurationParcel(RequestConfiguration configuration) {
        this.configuration = configuration;
    }
}
