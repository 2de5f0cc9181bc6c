package com.google.android.gms.common.annotation;

/**
 * Ad service stand-in: marks members kept for the SDK's own use.
 */
public @interface KeepForSdk {
}
