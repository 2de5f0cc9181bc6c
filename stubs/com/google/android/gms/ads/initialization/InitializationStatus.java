package com.google.android.gms.ads.initialization;

import java.util.Map;

/**
 * Ad service stand-in: the state of each mediation adapter after initialization, by adapter
 * class name.
 */
public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
