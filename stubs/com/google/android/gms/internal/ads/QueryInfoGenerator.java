package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Ad service stand-in: the query info generator, which registers custom tabs sessions and web
 * views with the ad service.
 */
public interface QueryInfoGenerator {

    /** Registers a custom tabs session of a client for an origin; answers the wrapped session. */
    IObjectWrapper registerCustomTabsSession(IObjectWrapper context, IObjectWrapper client, String origin, IObjectWrapper callback) throws RemoteException;

    void registerWebView(IObjectWrapper webView) throws RemoteException;
}
