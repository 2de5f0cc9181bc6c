package com.google.android.gms.common.api;

import android.app.PendingIntent;

/**
 * Ad service stand-in: the outcome of a call; a code of 0 or less is a success, and b is the
 * message.
 */
public final class Status {

    public static final Status e = new Status(0, null, null, null);

    public final int a;
    public final String b;

    public Status(int code, String message, PendingIntent resolution, Object connectionResult) {
        a = code;
        b = message;
    }

    public boolean q() {
        return a <= 0;
    }
}
