/*
 * Defers one call taking up to four arguments until run() is invoked. The arguments sit in four
 * Object slots and an integer kind picks the call. The constructors fill the slots in different
 * orders, and four of them fix kind themselves. run() switches on kind, casts the slots in the
 * order that call needs and returns. Case 15 alone has inline logic: it finds a transport backend
 * by name, decorates the event, stores it through a GuardedCallTask inside the store's guarded
 * section, and reports the outcome to a ScheduleCallback.
 */
package app.flutter.bridge;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;

import backends.Backend;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.impl.a1_2;
import com.applovin.impl.h2_2;
import com.applovin.impl.l2_2;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.y1_2;
import com.applovin.impl.z1;
import com.applovin.sdk.AppLovinAd;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.A7;
import com.inmobi.media.L4_2;
import com.inmobi.media.Oc;
import com.inmobi.media.Pc;
import com.inmobi.media.f6;
import com.inmobi.media.m6;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import compat.ResourceErrorCompat;

import delivery.DeliveryBackend;

import events.ScheduleCallback;

import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin;
import io.flutter.plugins.firebase.core.GeneratedAndroidFirebaseCore;
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.json.JSONObject;

import persistence.EventStore;

import scheduling.EventScheduler;

import transport.TransportEvent;
import transport.TransportTarget;

public final class DeferredCallTask implements Runnable {
    // Selects which call run() performs.
    public final int kind;
    /**
     * The slot names do not follow call argument order. For example, case 1 passes second before
     * first, and case 6 passes fourth before second.
     */
    public final Object first;
    public final Object third;
    public final Object fourth;
    public final Object second;

    /**
     * General constructor: the arguments fill first, second, third and fourth in that order.
     */
    public DeferredCallTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixes kind 1 and puts each argument in the slot that case 1 reads it back from.
     */
    public DeferredCallTask(String second, A7 a7, JSONObject jSONObject, String third) {
        this.kind = 1;
        this.second = second;
        this.first = a7;
        this.fourth = jSONObject;
        this.third = third;
    }

    /**
     * This puts the third argument in third and the String in second. When the third argument is
     * statically a String, Java overload resolution picks this constructor over the all-Object
     * one, so that String lands in second.
     */
    public DeferredCallTask(Object first, Object third, String second, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
    }

    /**
     * Fixes kind 5; the ad view goes to third and the activity to fourth, matching the casts in
     * case 5.
     */
    public DeferredCallTask(a1_2 presenter, com.applovin.impl.adview.a_2 adView, Activity activity, String second) {
        this.kind = 5;
        this.first = presenter;
        this.third = adView;
        this.fourth = activity;
        this.second = second;
    }

    /**
     * Fixes kind 6, with the listener stored in fourth.
     */
    public DeferredCallTask(com.applovin.impl.h_2 owner, com.applovin.impl.h_2.b_2 listener, String second, String third) {
        this.kind = 6;
        this.first = owner;
        this.fourth = listener;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind 12 for the ImageViewUtils.c call.
     */
    public DeferredCallTask(String second, com.applovin.impl.sdk.j_2 sdk, ImageView imageView, Uri uri) {
        this.kind = 12;
        this.second = second;
        this.first = sdk;
        this.third = imageView;
        this.fourth = uri;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((SafeResult) this.first).delegate.error((String) this.second, (String) this.third, this.fourth);
                return;
            case 1:
                A7.a((String) this.second, (A7) this.first, (JSONObject) this.fourth, (String) this.third);
                return;
            case 2:
                Oc.b((com.inmobi.media.h_2) this.first, (AdConfig) this.second, (Pc) this.third, (L4_2) this.fourth);
                return;
            case 3:
                m6.a((m6) this.first, (Context) this.third, (String) this.second, (f6) this.fourth);
                return;
            case 4:
                InMobiSdk.a((Context) this.first, (SdkInitializationListener) this.third, (String) this.second, (JSONObject) this.fourth);
                return;
            case 5:
                a1_2.b((a1_2) this.first, (com.applovin.impl.adview.a_2) this.third, (Activity) this.fourth, (String) this.second);
                return;
            case 6:
                com.applovin.impl.h_2.a((com.applovin.impl.h_2) this.first, (com.applovin.impl.h_2.b_2) this.fourth, (String) this.second, (String) this.third);
                return;
            case 7:
                h2_2.c((h2_2) this.first, (Context) this.third, (AppLovinFullscreenAdViewObserver) this.fourth, (ViewGroup) this.second);
                return;
            case 8:
                l2_2.r((AppLovinAdViewEventListener) this.first, (AppLovinAd) this.second, (AppLovinAdView) this.third, (AppLovinAdViewDisplayErrorCode) this.fourth);
                return;
            case 9:
                MaxFullscreenAdImpl.j((MaxFullscreenAdImpl) this.first, (Activity) this.second, (Context) this.third, (com.applovin.impl.mediation.d_2.b_2) this.fourth);
                return;
            case 10:
                MaxFullscreenAdImpl.c((MaxFullscreenAdImpl) this.first, (String) this.second, (String) this.third, (Activity) this.fourth);
                return;
            case 11:
                com.applovin.impl.sdk.c_2.b((com.applovin.impl.sdk.c_2) this.first, (File) this.second, (com.applovin.impl.sdk.c_2.c_3) this.third, (com.applovin.impl.sdk.c_2.a_2) this.fourth);
                return;
            case 12:
                ImageViewUtils.c((String) this.second, (com.applovin.impl.sdk.j_2) this.first, (ImageView) this.third, (Uri) this.fourth);
                return;
            case 13:
                z1.a((z1) this.first, (String) this.second, (y1_2) this.third, (JSONObject) this.fourth);
                return;
            case 14:
                UserMetadata.c((UserMetadata) this.first, (String) this.second, (Map) this.third, (List) this.fourth);
                return;
            case 15:
                // Case 15 reads second as the transport target, third as the callback, fourth as
                // the event and first as the scheduler.
                TransportTarget target = (TransportTarget) this.second;
                String backendName = target.backendName;
                ScheduleCallback callback = (ScheduleCallback) this.third;
                TransportEvent event = (TransportEvent) this.fourth;
                EventScheduler scheduler = (EventScheduler) this.first;
                // getClass() forces a NullPointerException on a null scheduler. It sits before the
                // try, so that exception leaves run() and never reaches the callback.
                scheduler.getClass();
                Logger logger = EventScheduler.LOGGER;
                try {
                    // Backends are looked up by the target's name, and null means that name is not
                    // registered.
                    Backend backend = scheduler.backendRegistry.get(backendName);
                    Exception illegalArgumentException;
                    // An unregistered name is logged and reported as an IllegalArgumentException.
                    // For a name x the message reads "Transport backend 'x' is not registered",
                    // and nothing is stored.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        illegalArgumentException = new IllegalArgumentException(message);
                        callback.onScheduled(illegalArgumentException);
                        return;
                    }
                    // The backend must be a DeliveryBackend or this cast throws, which the catch
                    // below turns into a callback error. The decorated event, not the original, is
                    // what gets stored.
                    TransportEvent decorated = ((DeliveryBackend) backend).decorate(event);
                    ((EventStore) scheduler.guard).runInSection(new GuardedCallTask(scheduler, target, decorated, 4));
                    // A null argument tells the callback that scheduling succeeded. It is reached
                    // only if the guarded section returns normally.
                    callback.onScheduled(null);
                    return;
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.onScheduled(e);
                    return;
                }
            case 16:
                FlutterFirebaseCorePlugin.e((FlutterFirebaseCorePlugin) this.first, (GeneratedAndroidFirebaseCore.PigeonFirebaseOptions) this.third, (String) this.second, (TaskCompletionSource) this.fourth);
                return;
            case 17:
                // Cases 17 to 20 route WebView client callbacks through the compat client
                // implementation and cases 21 to 23 through the plain one. Each passes the client
                // in first and the WebView in second.
                WebViewClientProxyApi.WebViewClientCompatImpl.t((WebViewClientProxyApi.WebViewClientCompatImpl) this.first, (WebView) this.second, (Message) this.third, (Message) this.fourth);
                return;
            case 18:
                WebViewClientProxyApi.WebViewClientCompatImpl.h((WebViewClientProxyApi.WebViewClientCompatImpl) this.first, (WebView) this.second, (SslErrorHandler) this.third, (SslError) this.fourth);
                return;
            case 19:
                WebViewClientProxyApi.WebViewClientCompatImpl.u((WebViewClientProxyApi.WebViewClientCompatImpl) this.first, (WebView) this.second, (WebResourceRequest) this.third, (ResourceErrorCompat) this.fourth);
                return;
            case 20:
                WebViewClientProxyApi.WebViewClientCompatImpl.r((WebViewClientProxyApi.WebViewClientCompatImpl) this.first, (WebView) this.second, (WebResourceRequest) this.third, (WebResourceResponse) this.fourth);
                return;
            case 21:
                WebViewClientProxyApi.WebViewClientImpl.c((WebViewClientProxyApi.WebViewClientImpl) this.first, (WebView) this.second, (Message) this.third, (Message) this.fourth);
                return;
            case 22:
                WebViewClientProxyApi.WebViewClientImpl.n((WebViewClientProxyApi.WebViewClientImpl) this.first, (WebView) this.second, (SslErrorHandler) this.third, (SslError) this.fourth);
                return;
            case 23:
                WebViewClientProxyApi.WebViewClientImpl.r((WebViewClientProxyApi.WebViewClientImpl) this.first, (WebView) this.second, (WebResourceRequest) this.third, (WebResourceError) this.fourth);
                return;
            // Any kind outside 0 to 23, negatives included, runs this plain-client call.
            default:
                WebViewClientProxyApi.WebViewClientImpl.l((WebViewClientProxyApi.WebViewClientImpl) this.first, (WebView) this.second, (WebResourceRequest) this.third, (WebResourceResponse) this.fourth);
                return;
        }
    }
}
