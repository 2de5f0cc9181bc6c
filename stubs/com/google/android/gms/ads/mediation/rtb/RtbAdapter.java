package com.google.android.gms.ads.mediation.rtb;

/**
 * Ad service stand-in: the base of a real-time bidding mediation adapter.
 */
public abstract class RtbAdapter {
}
