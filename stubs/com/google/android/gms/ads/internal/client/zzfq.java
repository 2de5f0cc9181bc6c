package com.google.android.gms.ads.internal.client;

/**
 * Ad service stand-in: one preload as handed to the service: a the ad unit ID, b the format
 * value, c the request and d the buffer size.
 */
public final class zzfq {

    public final String a;
    public final int b;
    public final zzm c;
    public final int d;

    public zzfq(String adUnitId, int format, zzm request, int bufferSize) {
        a = adUnitId;
        b = format;
        c = request;
        d = bufferSize;
    }
}
