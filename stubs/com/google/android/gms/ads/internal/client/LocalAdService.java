package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.AdInspectorClosedCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Ad service stand-in: the ad service runs nowhere here, so this client keeps what it is handed
 * in its fields. Registered adapters are ready after initialization unless mediation adapter
 * initialization was disabled; the ad inspector cannot open and closes at once with an error.
 */
public class LocalAdService implements AdService {

    public final List<String> adapters = new ArrayList<>();
    public final List<PreloadConfigurationParcel> preloads = new ArrayList<>();
    public boolean initialized;
    public boolean mediationAdapterInitializationDisabled;
    public boolean publisherFirstPartyIdEnabled;
    public boolean muted;
    public float volume = 1.0F;
    public String plugin;
    public RequestConfigurationParcel requestConfiguration;

    @Override
    public void initialize() {
        initialized = true;
    }

    @Override
    public InitializationStatus getInitializationStatus() {
        if (!initialized) {
            return null;
        }
        final Map<String, AdapterStatus> statuses = new LinkedHashMap<>();
        final AdapterStatus.State state = mediationAdapterInitializationDisabled
                ? AdapterStatus.State.NOT_READY : AdapterStatus.State.READY;
        for (String adapter : adapters) {
            statuses.put(adapter, new AdapterStatus() {
                @Override
                public State getInitializationState() {
                    return state;
                }
            });
        }
        return new InitializationStatus() {
            @Override
            public Map<String, AdapterStatus> getAdapterStatusMap() {
                return statuses;
            }
        };
    }

    @Override
    public void disableMediationAdapterInitialization() {
        mediationAdapterInitializationDisabled = true;
    }

    @Override
    public String getVersionString() {
        // A fixed string; the real service reports the version of the SDK it runs.
        return "24.1.0";
    }

    @Override
    public void openAdInspector(AdInspectorClosedCallback callback) {
        callback.onAdInspectorClosed(new AdInspectorError(1, "Ad inspector cannot be opened: no ad service here.", MobileAds.ERROR_DOMAIN, null));
    }

    /**
     * Empty: no debug menu opens, unlike the SDK, which shows one for the ad unit.
     */
    @Override
    public void openDebugMenu(IObjectWrapper context, String adUnitId) {
    }

    @Override
    public void setPublisherFirstPartyIdEnabled(boolean enabled) {
        publisherFirstPartyIdEnabled = enabled;
    }

    @Override
    public void registerRtbAdapter(String adapterClassName) {
        adapters.add(adapterClassName);
    }

    @Override
    public void setAppMuted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public void setAppVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public void setPlugin(String plugin) {
        this.plugin = plugin;
    }

    @Override
    public void setRequestConfiguration(RequestConfigurationParcel configuration) {
        requestConfiguration = configuration;
    }

    @Override
    public void startPreload(List<PreloadConfigurationParcel> configurations, PreloadServiceCallback callback) {
        // Only records the configurations; the callback is ignored and no ad is preloaded.
        preloads.addAll(configurations);
    }
}
