package com.google.android.gms.ads.initialization;

/**
 * Ad service stand-in: hears that initialization completed.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
