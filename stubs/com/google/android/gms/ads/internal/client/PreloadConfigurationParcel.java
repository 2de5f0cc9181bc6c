package com.google.android.gms.ads.internal.client;

/**
 * Ad service stand-in: one preload as handed to the service, with the format's value.
 */
public final class PreloadConfigurationParcel {

    public final String adUnitId;
    public final int format;
    public final AdRequestParcel request;
    public final int bufferSize;

    public PreloadConfigurationParcel(String adUnitId, int format, AdRequestParcel request, int bufferSize) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.request = request;
        this.bufferSize = bufferSize;
    }
}
