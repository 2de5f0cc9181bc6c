package com.google.android.gms.ads.initialization;

/**
 * Ad service stand-in: whether one mediation adapter is ready.
 */
public interface AdapterStatus {

    enum State {
        NOT_READY,
        READY
    }

    State getInitializationState();
}
