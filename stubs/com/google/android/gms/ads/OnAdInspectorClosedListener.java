package com.google.android.gms.ads;

/**
 * Ad service stand-in: hears that the ad inspector closed, with the error or null.
 */
public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdInspectorError error);
}
