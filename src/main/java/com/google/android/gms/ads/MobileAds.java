/*
 * Exposes static entry points for configuring the ads SDK. Each one delegates to the shared
 * MobileAdsSettingManager singleton or to a per-context query info generator. Calls that reach the
 * remote service hold manager.serviceLock for the whole call. Most of them need initialize to have
 * set manager.service first and fail a state check otherwise, while
 * disableMediationAdapterInitialization and openAdInspector connect the service themselves. Remote
 * failures are logged and swallowed, so callers get a default value, a false result or an error
 * callback instead of an exception. startPreload checks its whole configuration list first, then
 * clamps each buffer size and hands parcels to the preload service under manager.preloadLock.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsSession;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.client.AdRequestData;
import com.google.android.gms.ads.internal.client.AdRequestParcel;
import com.google.android.gms.ads.internal.client.AdRequestParcelFactory;
import com.google.android.gms.ads.internal.client.AdService;
import com.google.android.gms.ads.internal.client.ClientSingletons;
import com.google.android.gms.ads.internal.client.MobileAdsSettingManager;
import com.google.android.gms.ads.internal.client.PreloadConfigurationParcel;
import com.google.android.gms.ads.internal.client.PreloadServiceCallback;
import com.google.android.gms.ads.internal.client.RequestConfigurationParcel;
import com.google.android.gms.ads.internal.util.client.AdLog;
import com.google.android.gms.ads.mediation.rtb.RtbAdapter;
import com.google.android.gms.ads.preload.PreloadCallback;
import com.google.android.gms.ads.preload.PreloadConfiguration;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AdFlag;
import com.google.android.gms.internal.ads.AdInspectorClosedCallback;
import com.google.android.gms.internal.ads.QueryInfoGenerator;
import com.google.android.gms.internal.ads.QueryInfoGenerators;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds only static members; the private constructor prevents instances.
 */
public class MobileAds {
   /**
    * Domain placed in the AdInspectorError that openAdInspector delivers when its remote call
    * fails.
    */
   @NonNull
   public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

   private MobileAds() {
   }

   /**
    * Connects the service under the lock before calling it, so this works before initialize; a
    * RemoteException is only logged.
    */
   public static void disableMediationAdapterInitialization(@NonNull Context context) {
      MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
      // All access to the service field is serialized on manager.serviceLock.
      synchronized(manager.serviceLock) {
         manager.connectService(context);

         try {
            manager.service.disableMediationAdapterInitialization();
         } catch (RemoteException e) {
            AdLog.warn("Unable to disable mediation adapter initialization.");
         }
      }
   }

   /**
    * Delegates straight to the manager and may return null, as the annotation allows.
    */
   @Nullable
   public static InitializationStatus getInitializationStatus() {
      return MobileAdsSettingManager.getInstance().getInitializationStatus();
   }

   /**
    * Returns an empty string both when the remote call throws and when the service reports null,
    * so the result is never null. Throws IllegalStateException if initialize has not yet set the
    * service.
    */
   @KeepForSdk
   private static String getInternalVersion() {
      MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
      synchronized(manager.serviceLock) {
         Preconditions.checkState(manager.service != null, "MobileAds.initialize() must be called prior to getting version string.");

         String version;
         try {
            version = manager.service.getVersionString();
         } catch (RemoteException e) {
            AdLog.error("Unable to get internal version.", e);
            return "";
         }

         if (version == null) {
            return "";
         } else {
            return version;
         }
      }
   }

   @NonNull
   public static RequestConfiguration getRequestConfiguration() {
      return MobileAdsSettingManager.getInstance().requestConfiguration;
   }

   /**
    * Parses the fixed string "24.1.0". Splitting on literal dots gives "24", "1" and "0", three
    * parts, so the result is 24.1.0. Any other part count, or a part that is not an integer,
    * yields 0.0.0. The getInstance result is discarded and only makes sure the singleton exists.
    */
   @NonNull
   public static VersionInfo getVersion() {
      MobileAdsSettingManager.getInstance();
      // The separator is a regular expression, so the dot is escaped; an unescaped dot would match
      // every character.
      String[] parts = TextUtils.split("24.1.0", "\\.");
      if (parts.length != 3) {
         return new VersionInfo(0, 0, 0);
      } else {
         try {
            return new VersionInfo(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
         } catch (NumberFormatException e) {
            return new VersionInfo(0, 0, 0);
         }
      }
   }

   /**
    * Same as the two-argument overload with a null listener, so no completion callback is
    * delivered.
    */
   public static void initialize(@NonNull Context context) {
      MobileAdsSettingManager.getInstance().initialize(context, null);
   }

   public static void initialize(@NonNull Context context, @NonNull OnInitializationCompleteListener listener) {
      MobileAdsSettingManager.getInstance().initialize(context, listener);
   }

   /**
    * The listener is stored on the manager, not passed to the remote call. If the call throws, the
    * listener is told at once with error code 0, a fixed message and ERROR_DOMAIN.
    */
   public static void openAdInspector(@NonNull Context context, @NonNull OnAdInspectorClosedListener listener) {
      MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
      synchronized(manager.serviceLock) {
         // The service is connected under the lock before the service is used, in the same
         // way as disableMediationAdapterInitialization.
         manager.connectService(context);
         manager.adInspectorClosedListener = listener;

         try {
            manager.service.openAdInspector(new AdInspectorClosedCallback(2));
         } catch (RemoteException e) {
            AdLog.warn("Unable to open the ad inspector.");
            if (listener != null) {
               listener.onAdInspectorClosed(new AdInspectorError(0, "Ad inspector had an internal error.", ERROR_DOMAIN, null));
            }
         }
      }
   }

   /**
    * Needs initialize to have run; the context is wrapped with ObjectWrapper for the remote call,
    * and failures are only logged.
    */
   public static void openDebugMenu(@NonNull Context context, @NonNull String adUnitId) {
      MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
      synchronized(manager.serviceLock) {
         Preconditions.checkState(manager.service != null, "MobileAds.initialize() must be called prior to opening debug menu.");

         try {
            manager.service.openDebugMenu(ObjectWrapper.wrap(context), adUnitId);
         } catch (RemoteException e) {
            AdLog.error("Unable to open debug menu.", e);
         }
      }
   }

   /**
    * Returns true only when the remote call completes and false on a RemoteException. A missing
    * service throws IllegalStateException instead of returning false.
    */
   public static boolean putPublisherFirstPartyIdEnabled(boolean enabled) {
      MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
      synchronized(manager.serviceLock) {
         Preconditions.checkState(manager.service != null, "MobileAds.initialize() must be called prior to enable/disable the publisher first-party ID.");

         try {
            manager.service.setPublisherFirstPartyIdEnabled(enabled);
         } catch (RemoteException e) {
            AdLog.error("Unable to " + (enabled ? "enable" : "disable") + " the publisher first-party ID.", e);
            return false;
         }

         return true;
      }
   }

   /**
    * Must run on the main thread. Returns null when the context has no query info generator or
    * when registration throws RemoteException or IllegalArgumentException. Otherwise it unwraps
    * the session the generator returns. A null callback is wrapped as is.
    */
   @Nullable
   public static CustomTabsSession registerCustomTabsSession(@NonNull Context context, @NonNull CustomTabsClient client, @NonNull String origin, @Nullable CustomTabsCallback callback) {
      MobileAdsSettingManager.getInstance();
      Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
      QueryInfoGenerator generator = QueryInfoGenerators.get(context);
      if (generator == null) {
         AdLog.warn("Internal error, query info generator is null.");
      } else {
         try {
            return ObjectWrapper.unwrap(generator.registerCustomTabsSession(ObjectWrapper.wrap(context), ObjectWrapper.wrap(client), origin, ObjectWrapper.wrap(callback)));
         } catch (RemoteException | IllegalArgumentException e) {
            AdLog.error("Unable to register custom tabs session. Error: ", e);
         }
      }

      return null;
   }

   /**
    * Sends the adapter's canonical class name, not the class itself, to the service under the
    * lock; a RemoteException is logged.
    */
   @KeepForSdk
   public static void registerRtbAdapter(@NonNull Class<? extends RtbAdapter> adapterClass) {
      MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
      synchronized(manager.serviceLock) {
         try {
            manager.service.registerRtbAdapter(adapterClass.getCanonicalName());
         } catch (RemoteException e) {
            AdLog.error("Unable to register RtbAdapter", e);
         }
      }
   }

   /**
    * Main thread only. A null webView only logs a warning. Otherwise the generator is looked up
    * from the webView's own context, not from a caller-supplied one.
    */
   public static void registerWebView(@NonNull WebView webView) {
      MobileAdsSettingManager.getInstance();
      Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
      if (webView == null) {
         AdLog.warn("The webview to be registered cannot be null.");
      } else {
         QueryInfoGenerator generator = QueryInfoGenerators.get(webView.getContext());
         if (generator == null) {
            AdLog.warn("Internal error, query info generator is null.");
         } else {
            try {
               generator.registerWebView(ObjectWrapper.wrap(webView));
            } catch (RemoteException e) {
               AdLog.error("", e);
            }
         }
      }
   }

   /**
    * Needs initialize; the mute flag is forwarded unchanged, and failures are only logged.
    */
   public static void setAppMuted(boolean muted) {
      MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
      synchronized(manager.serviceLock) {
         Preconditions.checkState(manager.service != null, "MobileAds.initialize() must be called prior to setting app muted state.");

         try {
            manager.service.setAppMuted(muted);
         } catch (RemoteException e) {
            AdLog.error("Unable to set app mute state.", e);
         }
      }
   }

   public static void setAppVolume(float volume) {
      MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
      // The range check runs before the lock and before the service check. So 1.5F or -0.1F throws
      // IllegalArgumentException even before initialize, while 0 and 1 are both accepted.
      Preconditions.checkArgument(volume >= 0.0F && volume <= 1.0F, "The app volume must be a value between 0 and 1 inclusive.");
      synchronized(manager.serviceLock) {
         Preconditions.checkState(manager.service != null, "MobileAds.initialize() must be called prior to setting the app volume.");

         try {
            manager.service.setAppVolume(volume);
         } catch (RemoteException e) {
            AdLog.error("Unable to set app volume.", e);
         }
      }
   }

   /**
    * Same pattern as setAppMuted: state check, remote call, then a log entry on RemoteException.
    */
   @KeepForSdk
   private static void setPlugin(String plugin) {
      MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
      synchronized(manager.serviceLock) {
         Preconditions.checkState(manager.service != null, "MobileAds.initialize() must be called prior to setting the plugin.");

         try {
            manager.service.setPlugin(plugin);
         } catch (RemoteException e) {
            AdLog.error("Unable to set plugin.", e);
         }
      }
   }

   public static void setRequestConfiguration(@NonNull RequestConfiguration configuration) {
      MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
      // A null configuration throws IllegalArgumentException before the lock is taken. If only
      // fields other than the two compared tags differ, the new object is stored but the service
      // is not called.
      Preconditions.checkArgument(configuration != null, "Null passed to setRequestConfiguration.");
      synchronized(manager.serviceLock) {
         // The stored configuration is replaced even before initialization, so a later initialize
         // can pick it up. The service is notified only when the child-directed or the
         // under-age-of-consent tag differs from the previous value.
         RequestConfiguration previous = manager.requestConfiguration;
         manager.requestConfiguration = configuration;
         AdService service = manager.service;
         if (service == null) {
            return;
         }

         // Only push the configuration to the service when it actually changed
         if (previous.getTagForChildDirectedTreatment() != configuration.getTagForChildDirectedTreatment()
               || previous.getTagForUnderAgeOfConsent() != configuration.getTagForUnderAgeOfConsent()) {
            try {
               service.setRequestConfiguration(new RequestConfigurationParcel(configuration));
            } catch (RemoteException e) {
               AdLog.error("Unable to set request configuration parcel.", e);
            }
         }
      }
   }

   /**
    * Checks the whole list before any preloading, and any problem throws IllegalArgumentException
    * carrying every message joined by ", ". The checks are repeated format and ad unit pairs,
    * unsupported formats, buffer sizes outside 0 to 15, and per-format counts above flag-driven
    * limits. Valid configurations then become parcels with clamped buffer sizes and are sent to
    * the preload service.
    */
   public static void startPreload(@NonNull Context context, @NonNull List<PreloadConfiguration> configurations, @NonNull PreloadCallback callback) {
      MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
      HashSet<String> errors = new HashSet<>();
      HashMap<String, Integer> keyCounts = new HashMap<>();
      boolean hasError = false;

      // Count configurations per ad format and ad unit ID combination
      for (PreloadConfiguration configuration : configurations) {
         // The key joins format and ad unit ID with "#". Two configurations sharing both values
         // map to the same key, and it reaches a count of 2.
         String key = configuration.getAdFormat() + "#" + configuration.getAdUnitId();
         int count;
         if (keyCounts.containsKey(key)) {
            count = keyCounts.get(key);
         } else {
            count = 0;
         }

         keyCounts.put(key, count + 1);
      }

      // One repeated key is enough; the loop records a single message and stops.
      for (Map.Entry<String, Integer> entry : keyCounts.entrySet()) {
         if (entry.getValue() > 1) {
            errors.add("Preload configurations include duplicated ad unit IDs and ad format combinations");
            hasError = true;
            break;
         }
      }

      // Only supported formats are counted here, so the per-format limit check below never sees
      // unsupported ones.
      HashMap<AdFormat, Integer> formatCounts = new HashMap<>();
      for (PreloadConfiguration configuration : configurations) {
         AdFormat format = configuration.getAdFormat();
         if (!MobileAdsSettingManager.PRELOADABLE_FORMATS.contains(format)) {
            errors.add("PreloadConfiguration ad format is not supported:" + format);
         } else {
            formatCounts.merge(format, 1, Integer::sum);
            int bufferSize = configuration.getBufferSize();
            // Sizes 0 through 15 reach continue and skip the hasError assignment below; every
            // other path falls through to it.
            if (bufferSize > 15) {
               errors.add("Preload configurations' buffer size exceeds the maximum limit 15 for " + format.name());
            } else {
               if (bufferSize >= 0) {
                  continue;
               }

               errors.add("Preload configurations' buffer size less than 0 for " + format.name());
            }
         }

         // Reached for an unsupported format, or for a buffer size above 15 or below 0.
         hasError = true;
      }

      // Maximum number of preload configurations allowed per ad format
      Map.Entry[] limitEntries = {
         new AbstractMap.SimpleEntry<>(AdFormat.APP_OPEN_AD, ClientSingletons.instance.flags.get(AdFlag.MAX_APP_OPEN_PRELOAD_CONFIGURATIONS)),
         new AbstractMap.SimpleEntry<>(AdFormat.INTERSTITIAL, ClientSingletons.instance.flags.get(AdFlag.MAX_INTERSTITIAL_PRELOAD_CONFIGURATIONS)),
         new AbstractMap.SimpleEntry<>(AdFormat.REWARDED, ClientSingletons.instance.flags.get(AdFlag.MAX_REWARDED_PRELOAD_CONFIGURATIONS))
      };
      // Copies the three flag-backed entries into a map. A null key or value throws
      // NullPointerException, and a repeated key throws IllegalArgumentException.
      HashMap<Object, Object> limitMap = new HashMap<>(3);

      for (int i = 0; i < 3; ++i) {
         Map.Entry entry = limitEntries[i];
         Object key = entry.getKey();
         Objects.requireNonNull(key);
         Object value = entry.getValue();
         Objects.requireNonNull(value);
         if (limitMap.put(key, value) != null) {
            throw new IllegalArgumentException("duplicate key: " + key);
         }
      }

      Map<Object, Object> sizeLimits = Collections.unmodifiableMap(limitMap);

      for (Map.Entry<AdFormat, Integer> entry : formatCounts.entrySet()) {
         AdFormat format = entry.getKey();
         int count = entry.getValue();
         Integer limit;
         // A counted format missing from the limits map gets limit 0, so even one configuration of
         // it fails. Example: three REWARDED configurations with a rewarded limit flag of 2 give a
         // count of 3, which is above 2, and the error names limit 2.
         if (sizeLimits.containsKey(format)) {
            limit = (Integer)sizeLimits.get(format);
         } else {
            limit = 0;
         }

         if (count > limit) {
            errors.add("Preload configurations' size exceeds the maximum limit " + limit + " for " + format.name());
            hasError = true;
         }
      }

      Status status;
      if (hasError) {
         // The messages come from a HashSet, so identical ones collapse into one and the joined
         // order is not fixed.
         StringBuilder builder = new StringBuilder();
         Iterator<String> iterator = errors.iterator();

         while(iterator.hasNext()) {
            builder.append(iterator.next());
            if (iterator.hasNext()) {
               builder.append(", ");
            }
         }

         String message = builder.toString();
         AdLog.warn(message);
         status = new Status(CommonStatusCodes.ERROR, message);
      } else {
         status = Status.RESULT_SUCCESS;
      }

      // A success status may carry no message, so null becomes "" before it is passed as the
      // checkArgument message.
      String statusMessage = status.getStatusMessage();
      if (statusMessage == null) {
         statusMessage = "";
      }

      // Throws IllegalArgumentException with the joined errors when validation failed; nothing
      // below runs in that case.
      Preconditions.checkArgument(status.isSuccess(), statusMessage);
      // Runs only after validation passes and before the parcels and buffer sizes below are built.
      AdFlag.load(context);
      // Parcel building and the service call happen under preloadLock, so concurrent startPreload
      // calls send their batches one at a time.
      synchronized(manager.preloadLock) {
         ArrayList<PreloadConfigurationParcel> parcels = new ArrayList<>();

         for (PreloadConfiguration configuration : configurations) {
            AdRequestData adRequest = configuration.getAdRequest().data;
            AdRequestParcel requestParcel = AdRequestParcelFactory.create(context, adRequest);
            // Every request sent from here carries is_sdk_preload set to true in its extras.
            requestParcel.extras.putBoolean("is_sdk_preload", true);

            // Requested buffer size, falling back to the per-format default
            int bufferSize = configuration.getBufferSize();
            // A size of 0 means the format's flag default is used, and formats other than the
            // three named ones default to 1. Negative sizes were already rejected above.
            if (bufferSize <= 0) {
               switch(configuration.getAdFormat()) {
               case INTERSTITIAL:
                  bufferSize = ClientSingletons.instance.flags.get(AdFlag.INTERSTITIAL_DEFAULT_BUFFER_SIZE);
                  break;
               case REWARDED:
                  bufferSize = ClientSingletons.instance.flags.get(AdFlag.REWARDED_DEFAULT_BUFFER_SIZE);
                  break;
               case APP_OPEN_AD:
                  bufferSize = ClientSingletons.instance.flags.get(AdFlag.APP_OPEN_DEFAULT_BUFFER_SIZE);
                  break;
               default:
                  bufferSize = 1;
                  break;
               }
            }

            int maxSize;
            switch(configuration.getAdFormat()) {
            case INTERSTITIAL:
               maxSize = ClientSingletons.instance.flags.get(AdFlag.INTERSTITIAL_MAX_BUFFER_SIZE);
               break;
            case REWARDED:
               maxSize = ClientSingletons.instance.flags.get(AdFlag.REWARDED_MAX_BUFFER_SIZE);
               break;
            case APP_OPEN_AD:
               maxSize = ClientSingletons.instance.flags.get(AdFlag.APP_OPEN_MAX_BUFFER_SIZE);
               break;
            default:
               maxSize = 1;
               break;
            }

            // Clamps the flag maximum into 1 to 15: a flag value of 0 becomes 1, and 20 becomes
            // 15.
            maxSize = Math.max(Math.min(maxSize, 15), 1);
            int minSize;
            AdFormat format = configuration.getAdFormat();
            if (format != AdFormat.INTERSTITIAL) {
               if (format != AdFormat.REWARDED) {
                  if (format != AdFormat.APP_OPEN_AD) {
                     minSize = 1;
                  } else {
                     minSize = ClientSingletons.instance.flags.get(AdFlag.APP_OPEN_MIN_BUFFER_SIZE);
                  }
               } else {
                  minSize = ClientSingletons.instance.flags.get(AdFlag.REWARDED_MIN_BUFFER_SIZE);
               }
            } else {
               minSize = ClientSingletons.instance.flags.get(AdFlag.INTERSTITIAL_MIN_BUFFER_SIZE);
            }

            // Keeps the minimum from exceeding the maximum so the final clamp cannot produce a
            // size above maxSize.
            minSize = Math.min(minSize, maxSize);
            // Example with max 4 and min 2: a request of 10 gives min(10, 4) = 4, then max(4, 2) =
            // 4. A request of 1 gives min(1, 4) = 1, then max(1, 2) = 2.
            int size = Math.max(Math.min(bufferSize, maxSize), minSize);
            parcels.add(new PreloadConfigurationParcel(configuration.getAdUnitId(), configuration.getAdFormat().getValue(), requestParcel, size));
         }

         try {
            // The service comes from the context through AdServices, not from manager.service. The
            // manager and the caller's callback are wrapped in one PreloadServiceCallback. On
            // RemoteException the error is logged and the method returns.
            AdServices.get(context).startPreload(parcels, new PreloadServiceCallback(manager, callback));
         } catch (RemoteException e) {
            AdLog.error("Unable to start preload.", e);
            return;
         }
      }
   }
}
