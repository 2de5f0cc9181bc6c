package com.google.android.gms.internal.ads;

import android.content.Context;
import android.webkit.WebView;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad service stand-in: hands out the process's query info generator, which keeps the web views
 * registered with it and opens sessions for registered custom tabs clients.
 */
public final class QueryInfoGenerators {

    public static final List<WebView> webViews = new ArrayList<>();

    private static final QueryInfoGenerator generator = new QueryInfoGenerator() {
        @Override
        public IObjectWrapper registerCustomTabsSession(IObjectWrapper context, IObjectWrapper client, String origin, IObjectWrapper callback) {
            return ObjectWrapper.wrap(ObjectWrapper.<CustomTabsClient>unwrap(client).newSession(ObjectWrapper.<CustomTabsCallback>unwrap(callback)));
        }

        @Override
        public void registerWebView(IObjectWrapper webView) {
            webViews.add(ObjectWrapper.<WebView>unwrap(webView));
        }
    };

    private QueryInfoGenerators() {
    }

    public static QueryInfoGenerator get(Context context) {
        return generator;
    }
}
