package com.google.android.gms.common.internal;

import android.os.Looper;

/**
 * Ad service stand-in: argument, state and thread checks that throw with the given message.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static void a(String message, boolean argumentValid) {
        if (!argumentValid) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void d(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static void j(String message, boolean stateValid) {
        if (!stateValid) {
            throw new IllegalStateException(message);
        }
    }
}
