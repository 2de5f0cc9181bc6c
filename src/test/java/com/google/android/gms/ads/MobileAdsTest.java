/*
 * Checks the MobileAds entry points against MobileAdsSettingManager, a singleton whose public
 * fields hold the process's ad state. Those fields are the service client, which initialize fills
 * with a LocalAdService that records what each call hands it, the ad inspector listener and the
 * request configuration. notInitialized clears them around every test, so each test starts from a
 * process where MobileAds has not been initialized. Tests cover what is allowed before initialize
 * and what needs it, how request configurations and preload lists are checked and forwarded, the
 * main-thread rule for custom tabs sessions, and how the ad inspector listener hears a close.
 */
package com.google.android.gms.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Binder;
import android.os.Looper;
import android.os.RemoteException;
import android.webkit.WebView;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import android.support.customtabs.ICustomTabsService;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.internal.client.LocalAdService;
import com.google.android.gms.ads.internal.client.AdService;
import com.google.android.gms.ads.internal.client.MobileAdsSettingManager;
import com.google.android.gms.ads.internal.client.PreloadConfigurationParcel;
import com.google.android.gms.ads.mediation.rtb.RtbAdapter;
import com.google.android.gms.ads.preload.PreloadConfiguration;
import com.google.android.gms.internal.ads.QueryInfoGenerators;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MobileAdsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();

    /**
     * Never instantiated; only its class is registered, and its canonical name is the key it gets
     * in the adapter status map.
     */
    public abstract static class Adapter extends RtbAdapter {
    }

    /** A process in which MobileAds has not been initialized yet; none is left for the next test. */
    @Before
    @After
    public void notInitialized() {
        // The singleton outlives a test, so this runs both before and after each one; with service
        // null, the calls tested below behave as before initialize.
        manager.service = null;
        manager.adInspectorClosedListener = null;
        manager.requestConfiguration = new RequestConfiguration.Builder().build();
    }

    private LocalAdService initialize() {
        MobileAds.initialize(app);
        // initialize must have put a LocalAdService in the manager; any other AdService makes this
        // cast throw.
        return (LocalAdService) manager.service;
    }

    @Test
    public void requestConfigurationIsStoredBeforeInitializeAndHandedOnWhenChanged() {
        // No status exists before initialize.
        assertNull(MobileAds.getInitializationStatus());
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTagForChildDirectedTreatment(1).build();
        MobileAds.setRequestConfiguration(configuration);
        // Before initialize the configuration is kept as given, the same object.
        assertSame(configuration, MobileAds.getRequestConfiguration());

        List<InitializationStatus> heard = new ArrayList<>();
        MobileAds.initialize(app, heard::add);
        LocalAdService service = (LocalAdService) manager.service;
        // The listener has already heard exactly once when initialize returns, with no adapters
        // since none is registered yet.
        assertEquals(1, heard.size());
        assertTrue(heard.get(0).getAdapterStatusMap().isEmpty());
        // initialize hands the stored configuration to the service.
        assertSame(configuration, service.requestConfiguration.configuration);

        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTagForChildDirectedTreatment(1).build());
        // A new configuration with the same settings is not handed on: the service keeps the first
        // object.
        assertSame(configuration, service.requestConfiguration.configuration);
        RequestConfiguration changed = new RequestConfiguration.Builder().setTagForChildDirectedTreatment(1)
                .setTagForUnderAgeOfConsent(1).build();
        MobileAds.setRequestConfiguration(changed);
        // One that differs, here also tagged as under the age of consent, replaces it.
        assertSame(changed, service.requestConfiguration.configuration);
        assertThrows(IllegalArgumentException.class, () -> MobileAds.setRequestConfiguration(null));
    }

    /** A client of a browser's custom tabs service, bound the way an app binds it; the service counts new sessions. */
    private CustomTabsClient customTabsClient(List<Object> newSessions) {
        // Every call to the proxy returns false, except newSession, which records its first
        // argument, the session callback, and returns true.
        ICustomTabsService service = (ICustomTabsService) Proxy.newProxyInstance(ICustomTabsService.class.getClassLoader(),
                new Class<?>[]{ICustomTabsService.class}, (proxy, method, args) -> method.getName().equals("newSession") && newSessions.add(args[0]));
        Binder binder = new Binder();
        // Attaching the interface under its descriptor lets the client's asInterface find the
        // proxy locally instead of going through a transaction.
        binder.attachInterface(service, "android.support.customtabs.ICustomTabsService");
        // Robolectric answers a bindService call with this component name and binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("org.example.browser", "Tabs"), binder);
        List<CustomTabsClient> clients = new ArrayList<>();
        CustomTabsClient.bindCustomTabsService(app, "org.example.browser", new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                clients.add(client);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        });
        // The connection callback is posted to the main looper, so idling delivers the client
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return clients.get(0);
    }

    @Test
    public void callsNeedInitializeOrTheMainThreadAndReachTheService() throws Exception {
        List<Object> newSessions = new ArrayList<>();
        // The version is readable before initialize.
        assertEquals("24.1.0", MobileAds.getVersion().toString());
        // These three need initialize and throw IllegalStateException without it.
        assertThrows(IllegalStateException.class, () -> MobileAds.setAppMuted(true));
        assertThrows(IllegalStateException.class, () -> MobileAds.openDebugMenu(app, "unit"));
        assertThrows(IllegalStateException.class, () -> MobileAds.putPublisherFirstPartyIdEnabled(true));

        LocalAdService service = initialize();
        MobileAds.setAppMuted(true);
        MobileAds.openDebugMenu(app, "unit");
        assertTrue(MobileAds.putPublisherFirstPartyIdEnabled(true));
        // After initialize the same calls reach the service, which records mute and the
        // first-party ID flag.
        assertTrue(service.muted && service.publisherFirstPartyIdEnabled);

        MobileAds.registerRtbAdapter(Adapter.class);
        String adapter = Adapter.class.getCanonicalName();
        // A registered RTB adapter is listed as READY until mediation adapter initialization is
        // disabled, which turns it NOT_READY.
        assertEquals(AdapterStatus.State.READY,
                MobileAds.getInitializationStatus().getAdapterStatusMap().get(adapter).getInitializationState());
        MobileAds.disableMediationAdapterInitialization(app);
        assertEquals(AdapterStatus.State.NOT_READY,
                MobileAds.getInitializationStatus().getAdapterStatusMap().get(adapter).getInitializationState());

        WebView webView = new WebView(app);
        MobileAds.registerWebView(webView);
        // registerWebView hands the view to QueryInfoGenerators, which keeps it in its webViews
        // collection.
        assertTrue(QueryInfoGenerators.webViews.contains(webView));
        CustomTabsClient client = customTabsClient(newSessions);
        assertNotNull(MobileAds.registerCustomTabsSession(app, client, "https://example.org", new CustomTabsCallback()));
        // The returned session was opened through the browser service, whose newSession was called
        // once.
        assertEquals(1, newSessions.size());
        // The same call on a worker thread must throw; assertThrows returns the exception, which
        // the Future hands back within 10 seconds.
        Exception offMainThread = Executors.newSingleThreadExecutor().submit(() -> assertThrows(IllegalStateException.class,
                () -> MobileAds.registerCustomTabsSession(app, client, "https://example.org", null))).get(10, TimeUnit.SECONDS);
        assertEquals("#008 Must be called on the main UI thread.", offMainThread.getMessage());
    }

    private String preloadError(PreloadConfiguration... configurations) {
        // Runs startPreload, expecting IllegalArgumentException, and returns its message.
        return assertThrows(IllegalArgumentException.class,
                () -> MobileAds.startPreload(app, Arrays.asList(configurations), null)).getMessage();
    }

    @Test
    public void startPreloadRejectsInvalidConfigurationsWholeAndClampsValidSizes() {
        LocalAdService service = initialize();
        // Each invalid case on its own: the same ad unit ID and format twice, an unsupported
        // format, a REWARDED buffer over 15 or below 0, and more than one APP_OPEN_AD
        // configuration.
        assertEquals("Preload configurations include duplicated ad unit IDs and ad format combinations", preloadError(
                new PreloadConfiguration("a", AdFormat.INTERSTITIAL, 1), new PreloadConfiguration("a", AdFormat.INTERSTITIAL, 2)));
        assertEquals("PreloadConfiguration ad format is not supported:BANNER",
                preloadError(new PreloadConfiguration("a", AdFormat.BANNER, 1)));
        assertEquals("Preload configurations' buffer size exceeds the maximum limit 15 for REWARDED",
                preloadError(new PreloadConfiguration("a", AdFormat.REWARDED, 16)));
        assertEquals("Preload configurations' buffer size less than 0 for REWARDED",
                preloadError(new PreloadConfiguration("a", AdFormat.REWARDED, -1)));
        assertEquals("Preload configurations' size exceeds the maximum limit 1 for APP_OPEN_AD", preloadError(
                new PreloadConfiguration("a", AdFormat.APP_OPEN_AD, 1), new PreloadConfiguration("b", AdFormat.APP_OPEN_AD, 1)));
        // Two invalid configurations give both messages, joined with a comma and space into one
        // exception.
        String joined = preloadError(new PreloadConfiguration("a", AdFormat.NATIVE, 1),
                new PreloadConfiguration("b", AdFormat.REWARDED, 20));
        assertEquals(2, joined.split(", ").length);
        assertTrue(joined.contains("PreloadConfiguration ad format is not supported:NATIVE"));
        assertTrue(joined.contains("Preload configurations' buffer size exceeds the maximum limit 15 for REWARDED"));
        // A list with any invalid entry is rejected whole: nothing reached the service.
        assertTrue(service.preloads.isEmpty());

        // Valid sizes are changed, not rejected: i0 asks 0 and gets 3, i1 asks 1 and gets 2, r12
        // asks 12 and gets 5, o0 asks 0 and gets 1, in list order.
        MobileAds.startPreload(app, Arrays.asList(new PreloadConfiguration("i0", AdFormat.INTERSTITIAL, 0),
                new PreloadConfiguration("i1", AdFormat.INTERSTITIAL, 1), new PreloadConfiguration("r12", AdFormat.REWARDED, 12),
                new PreloadConfiguration("o0", AdFormat.APP_OPEN_AD, 0)), null);
        int[] sizes = {3, 2, 5, 1};
        // Format codes as AdFormat.getValue gives them: INTERSTITIAL 1, REWARDED 2, APP_OPEN_AD 5.
        int[] formats = {1, 1, 2, 5};
        assertEquals(sizes.length, service.preloads.size());
        for (int i = 0; i < sizes.length; i++) {
            PreloadConfigurationParcel preload = service.preloads.get(i);
            assertEquals(sizes[i], preload.bufferSize);
            assertEquals(formats[i], preload.format);
            // Each preload's request carries the is_sdk_preload extra set to true.
            assertTrue(preload.request.extras.getBoolean("is_sdk_preload"));
        }
    }

    @Test
    public void volumeRangeIsCheckedBeforeInitialize() {
        // The range check comes before the initialize check: 1.5 and -0.1 throw
        // IllegalArgumentException even now, while 0.5 gets as far as IllegalStateException.
        assertThrows(IllegalArgumentException.class, () -> MobileAds.setAppVolume(1.5F));
        assertThrows(IllegalArgumentException.class, () -> MobileAds.setAppVolume(-0.1F));
        assertThrows(IllegalStateException.class, () -> MobileAds.setAppVolume(0.5F));
        LocalAdService service = initialize();
        MobileAds.setAppVolume(0.5F);
        // A rejected volume leaves the stored 0.5 in place.
        assertThrows(IllegalArgumentException.class, () -> MobileAds.setAppVolume(1.5F));
        assertEquals(0.5F, service.volume, 0);
    }

    @Test
    public void adInspectorListenerHearsOneCloseAlsoWhenTheServiceFails() {
        List<AdInspectorError> closes = new ArrayList<>();
        MobileAds.openAdInspector(app, closes::add);
        // Before initialize the listener is still called, once.
        assertEquals(1, closes.size());

        // A service whose every method throws RemoteException; the listener must still hear one
        // close, carrying the internal-error message.
        manager.service = (AdService) Proxy.newProxyInstance(AdService.class.getClassLoader(), new Class<?>[]{AdService.class},
                (proxy, method, args) -> {
                    throw new RemoteException();
                });
        closes.clear();
        MobileAds.openAdInspector(app, closes::add);
        assertEquals(1, closes.size());
        assertEquals("Ad inspector had an internal error.", closes.get(0).getMessage());
    }
}
