package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.AdInspectorClosedCallback;

import java.util.List;

/**
 * Ad service stand-in: the client of the ad service, with the calls that MobileAds makes and the
 * two that initialization makes.
 */
public interface AdService {

    void initialize() throws RemoteException;

    InitializationStatus getInitializationStatus() throws RemoteException;

    void disableMediationAdapterInitialization() throws RemoteException;

    String getVersionString() throws RemoteException;

    /** Opens the ad inspector; the callback hears when it closes. */
    void openAdInspector(AdInspectorClosedCallback callback) throws RemoteException;

    void openDebugMenu(IObjectWrapper context, String adUnitId) throws RemoteException;

    void setPublisherFirstPartyIdEnabled(boolean enabled) throws RemoteException;

    /** Registers a real-time bidding adapter by class name. */
    void registerRtbAdapter(String adapterClassName) throws RemoteException;

    void setAppMuted(boolean muted) throws RemoteException;

    void setAppVolume(float volume) throws RemoteException;

    void setPlugin(String plugin) throws RemoteException;

    void setRequestConfiguration(RequestConfigurationParcel configuration) throws RemoteException;

    void startPreload(List<PreloadConfigurationParcel> configurations, PreloadServiceCallback callback) throws RemoteException;
}
