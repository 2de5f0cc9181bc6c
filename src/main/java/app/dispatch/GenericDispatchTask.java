/*
 * Packs a target and one argument, both held as Object, into a Runnable whose run method picks by
 * mode one of many calls across several ad library and Flutter plugin classes, casting both values
 * to the types that call needs. Most modes only forward, but a few carry their own logic: adding a
 * provider to a lazily filled set, installing a provider once into an optional holder, running
 * work under a given thread priority and StrictMode policy, completing a future from a Callable,
 * and scheduling a delayed task on the main looper. A target or argument of the wrong type for its
 * mode throws ClassCastException when run, not when built.
 */
package app.dispatch;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.analytics.connector.zzb;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.inmobi.media.C0_2;
import com.inmobi.media.w5;
import com.inmobi.media.x7;
import com.inmobi.media.y7;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.gmascar.models.BiddingSignals;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.store.core.api.Store;

import core.AppInstance;

import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin;
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;
import io.flutter.plugins.webviewflutter.JavaScriptChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;

public final class GenericDispatchTask implements Runnable {

    /**
     * Selects the branch in run; every value above 27 takes the default branch.
     */
    public final int mode;
    public final Object target;
    public final Object argument;

    /**
     * Stores the three values as given; nothing checks that target and argument suit the mode
     * until run.
     */
    public GenericDispatchTask(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Adds one provider to a provider set while holding the set's lock, so the null check and the
     * add cannot interleave with another thread that fills values. While values is still null the
     * provider is queued in pendingProviders; once values exists the provider is resolved at once
     * with get and its result is stored.
     */
    private void queueResult() {
        components.LazyProviderSet providerSet = (components.LazyProviderSet) this.target;
        inject.ValueProvider provider = (inject.ValueProvider) this.argument;
        synchronized (providerSet) {
            if (providerSet.values == null) {
                providerSet.pendingProviders.add(provider);
            } else {
                // provider.get runs while the set's lock is held, so a slow provider blocks other
                // callers that synchronize on the same set.
                providerSet.values.add(provider.get());
            }
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Modes 0 to 17 only cast target and argument and forward them to one static
                // method each; those casts are the only checks made here.
                com.inmobi.media.u0_2.a((x7) this.target, (C0_2) this.argument);
                return;
            case 1:
                w5.a((w5) this.target, (com.inmobi.media.q0_2) this.argument);
                return;
            case 2:
                // Mode 2 passes the target uncast, as Object; only the argument is cast, to y7.
                y7.a(this.target, (y7) this.argument);
                return;
            case 3:
                InMobiSdk.c((SdkInitializationListener) this.target, (String) this.argument);
                return;
            case 4:
                AppLovinFullscreenActivity.b((AppLovinFullscreenActivity) this.target, (Long) this.argument);
                return;
            case 5:
                com.applovin.impl.adview.a_2.a((com.applovin.impl.adview.a_2) this.target, (MotionEvent) this.argument);
                return;
            case 6:
                com.applovin.impl.adview.a_2.t((com.applovin.impl.adview.a_2) this.target, (WebView) this.argument);
                return;
            case 7:
                com.applovin.impl.adview.a_2.n((com.applovin.impl.adview.a_2) this.target, (AppLovinAd) this.argument);
                return;
            case 8:
                com.applovin.impl.sdk.nativeAd.b_2.e((com.applovin.impl.sdk.nativeAd.b_2) this.target, (AppLovinNativeAdImpl) this.argument);
                return;
            case 9:
                ImageViewUtils.b((ImageView) this.target, (Bitmap) this.argument);
                return;
            case 10:
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) this.target, (AppLovinAd) this.argument);
                return;
            case 11:
                UserMetadata.b((UserMetadata) this.target, (List) this.argument);
                return;
            case 12:
                UnityAdsImplementation.a((IUnityAdsLoadListener) this.target, (String) this.argument);
                return;
            case 13:
                BiddingBaseManager.a((BiddingBaseManager) this.target, (BiddingSignals) this.argument);
                return;
            case 14:
                BiddingBaseManager.b((BiddingBaseManager) this.target, (String) this.argument);
                return;
            case 15:
                ShowOperationState.b((ShowOperationState) this.target, (String) this.argument);
                return;
            case 16:
                ShowOperationState.d((ShowOperationState) this.target, (UnityAds.UnityAdsShowCompletionState) this.argument);
                return;
            case 17:
                Store.a((Integer) this.target, (String) this.argument);
                return;
            case 18:
                ((channel.PendingReply) this.target).result.success((ArrayList) this.argument);
                return;
            case 19:
                int unusedValue = JobInfoSchedulerService.a;
                ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.argument, false);
                return;
            case 20:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.argument;
                // The argument is the TaskCompletionSource that FlutterFirebaseCorePlugin.d
                // receives along with the String target.
                FlutterFirebaseCorePlugin.d((String) this.target, taskCompletionSource);
                return;
            case 21:
                TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) this.argument;
                FlutterFirebasePluginRegistry.b((AppInstance) this.target, taskCompletionSource2);
                return;
            case 22:
                JavaScriptChannel.a((JavaScriptChannel) this.target, (String) this.argument);
                return;
            case 23:
                components.OptionalValueProvider optionalProvider = (components.OptionalValueProvider) this.target;
                inject.ValueProvider provider = (inject.ValueProvider) this.argument;
                // A provider may be installed only once: the holder starts with delegate equal to
                // the shared EMPTY marker, and any call after the first finds it replaced and
                // throws IllegalStateException.
                if (optionalProvider.delegate != components.OptionalValueProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                inject.ProviderHandler providerHandler = null;
                // Under the holder's lock the pending handler is taken and cleared and the
                // delegate is set in one step, so a reader that synchronizes on the holder sees
                // either the old handler or the new delegate, never a mix of the two.
                synchronized (optionalProvider) {
                    inject.ProviderHandler pendingHandler = optionalProvider.handler;
                    optionalProvider.handler = null;
                    optionalProvider.delegate = provider;
                    providerHandler = pendingHandler;
                }
                // The handler runs after the lock is released, so its work does not keep other
                // threads waiting on the holder.
                providerHandler.handle(provider);
                return;
            case 24:
                queueResult();
                return;
            case 25:
                ((zzb) ((Map.Entry) this.target).getKey()).handle((events.AppEvent) this.argument);
                return;
            case 26:
                executors.PriorityThreadFactory threadFactory = (executors.PriorityThreadFactory) this.target;
                // Priority and policy are applied to the thread that runs this task, before the
                // wrapped Runnable starts, so that work runs under them.
                android.os.Process.setThreadPriority(threadFactory.priority);
                StrictMode.ThreadPolicy threadPolicy = threadFactory.threadPolicy;
                // A null policy leaves the thread's current StrictMode policy in place.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) this.argument).run();
                return;
            case 27:
                Callable callable = (Callable) this.target;
                // The argument's future field is the object that receives the outcome of the
                // Callable.
                futures.CompletableResult result = (executors.DelegateFuture) ((executors.ScheduledCompletion) this.argument).future;
                try {
                    // The Callable's value completes the future normally; an Exception it throws
                    // completes it exceptionally instead, so a waiter sees the failure. Errors
                    // that are not Exceptions are not caught here.
                    result.set(callable.call());
                    return;
                } catch (Exception e) {
                    result.setException(e);
                    return;
                }
            default:
                ((ProfileInstallerInitializer) this.target).getClass();
                // From API 28 the handler comes from AsyncHandlers.create, and below that a plain
                // Handler is used; both are built on the main looper.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? compat.AsyncHandlers.create(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // random delay between 5 and 6 seconds
                int nextInt = new Random().nextInt(Math.max(1000, 1));
                // nextInt(Math.max(1000, 1)) is nextInt(1000), which yields 0 to 999, so the delay
                // is 5000 to 5999 ms; a draw of 250 gives 5250 ms. The posted ContextTask gets the
                // Context argument and mode 4.
                handler.postDelayed(new ContextTask((Context) this.argument, 4), nextInt + 5000);
                return;
        }
    }
}
