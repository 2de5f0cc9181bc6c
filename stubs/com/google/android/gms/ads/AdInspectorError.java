package com.google.android.gms.ads;

/**
 * Ad service stand-in: why the ad inspector closed with an error.
 */
public class AdInspectorError {

    private final int code;
    private final String message;

    /**
     * Domain and cause are dropped here; the SDK's error keeps them.
     */
    public AdInspectorError(int code, String message, String domain, AdInspectorError cause) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
