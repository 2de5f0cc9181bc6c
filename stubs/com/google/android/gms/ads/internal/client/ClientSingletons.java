package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.AdFlag;

/**
 * Ad service stand-in: the process-wide holder, whose flags reads flags.
 */
public final class ClientSingletons {

    public static final ClientSingletons instance = new ClientSingletons();

    public final Flags flags = new Flags();

    private ClientSingletons() {
    }

    public static final class Flags {
        /** The flag's value; no flag service is reached here, so its default. */
        public <T> T get(AdFlag<T> flag) {
            return flag.defaultValue;
        }
    }
}
