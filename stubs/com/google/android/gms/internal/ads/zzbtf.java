package com.google.android.gms.internal.ads;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.List;

import q.a_2;
import q.h_2;
import q.p_2;

/**
 * Ad service stand-in: hands out the process's query info generator, which keeps the web views
 * registered with it and opens sessions for registered custom tabs clients.
 */
public final class zzbtf {

    public static final List<WebView> webViews = new ArrayList<>();

    private static final zzbxy generator = new zzbxy() {
        @Override
        public Object t2(ObjectWrapper<?> context, ObjectWrapper<?> client, String origin, ObjectWrapper<?> callback) {
            return new ObjectWrapper<>(new p_2((h_2) ObjectWrapper.z0(client), origin, (a_2) ObjectWrapper.z0(callback)));
        }

        @Override
        public void P(ObjectWrapper<?> webView) {
            webViews.add((WebView) ObjectWrapper.z0(webView));
        }
    };

    private zzbtf() {
    }

    public static zzbxy a(Context context) {
        return generator;
    }
}
