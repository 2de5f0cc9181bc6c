package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.zzbby;

/**
 * Ad service stand-in: d is the process-wide holder, whose c reads flags.
 */
public final class zzbd {

    public static final zzbd d = new zzbd();

    public final Flags c = new Flags();

    private zzbd() {
    }

    public static final class Flags {
        /** The flag's value; no flag service is reached here, so its default. */
        public Object a(zzbby flag) {
            return flag.b;
        }
    }
}
