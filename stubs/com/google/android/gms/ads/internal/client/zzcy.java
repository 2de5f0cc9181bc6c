package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.E4_2;

import java.util.List;

import m2.p_2;

/**
 * Ad service stand-in: the client of the ad service, with the calls that MobileAds makes and the
 * two that initialization makes.
 */
public interface zzcy {

    void initialize() throws RemoteException;

    InitializationStatus getInitializationStatus() throws RemoteException;

    /** Disables mediation adapter initialization. */
    void zzi() throws RemoteException;

    /** The service's version. */
    String y1() throws RemoteException;

    /** Opens the ad inspector; the callback hears when it closes. */
    void j0(E4_2 callback) throws RemoteException;

    /** Opens the debug menu for an ad unit. */
    void Z2(IObjectWrapper context, String adUnitId) throws RemoteException;

    /** Enables or disables the publisher first-party ID. */
    void B(boolean enabled) throws RemoteException;

    /** Registers a real-time bidding adapter by class name. */
    void H(String adapterClassName) throws RemoteException;

    /** Mutes or unmutes the app's ads. */
    void Q4(boolean muted) throws RemoteException;

    /** Sets the app's ad volume. */
    void L2(float volume) throws RemoteException;

    /** Sets the plugin name. */
    void y(String plugin) throws RemoteException;

    /** Sets the request configuration. */
    void P0(zzfs configuration) throws RemoteException;

    /** Starts preloading. */
    void A3(List<zzfq> configurations, p_2 callback) throws RemoteException;
}
