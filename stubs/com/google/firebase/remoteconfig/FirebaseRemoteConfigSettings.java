package com.google.firebase.remoteconfig;

/**
 * Stand-in for the remote config settings, with the remote config stand-in. Every fetch there
 * serves the same defaults, so the fetch interval is taken and not kept.
 */
public final class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        /**
         * A negative interval passes here; the library rejects it.
         */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
