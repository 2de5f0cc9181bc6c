/*
 * Tests ads and premium on MainActivity under Robolectric, on a fixed 360 by 640 dp screen so the
 * banner width can be checked. Most tests open the main screen with the battery prompt turned off,
 * and each test sets BillingService back to unpaid afterwards. Premium is checked both through the
 * app-wide ShakeLight.premiumState and by calling app.onCreate again, which must rebuild it from
 * the stored purchase.
 */
package com.dorlebex.shakelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.android.vending.billing.BillingService;
import com.dorlebex.shakelight.viewmodels.MainViewModel;
import com.dorlebex.shakelight.views.activities.MainActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.internal.client.LocalAdService;
import com.google.android.gms.ads.internal.client.MobileAdsSettingManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PremiumAndAdsTest {

    private final ShakeLight app = (ShakeLight) RuntimeEnvironment.getApplication();
    private final SharedPreferencesManager settings = SharedPreferencesManager.getInstance();

    /**
     * setPaid is static and outlives a test, so a paid answer would otherwise carry into the next
     * one.
     */
    @After
    public void unpaid() {
        BillingService.setPaid(false);
    }

    private MainActivity openMainScreen() {
        // Turning the battery prompt off keeps it from being shown over the screen under test.
        settings.setSkipOptimizationDialog(app, true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static int visibility(MainActivity activity, int id) {
        // Runs pending main-looper work first, because the binding applies a field change in a
        // later rebind, not inside set().
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void startInitializesAdsWithTheRequestConfiguration() {
        // The application was created before the test runs, so the ad service has already recorded
        // its initialization and the configuration it got.
        LocalAdService service = (LocalAdService) MobileAdsSettingManager.getInstance().service;
        assertTrue(service.initialized);
        assertNotNull(MobileAds.getInitializationStatus());
        assertSame(MobileAds.getRequestConfiguration(), service.requestConfiguration.configuration);
    }

    @Test
    public void bannerSpansTheScreenForUsersWithoutPremiumOnly() {
        FrameLayout container = openMainScreen().findViewById(R.id.main_banner_ad_container);
        AdView banner = (AdView) container.getChildAt(0);
        // A one-pixel delta allows for rounding when 360 dp is turned into pixels.
        assertEquals(360 * app.getResources().getDisplayMetrics().density, banner.getLayoutParams().width, 1);
        assertEquals("Ad 360x60", banner.getText().toString());

        settings.setValidPurchase(app, true);
        // Runs the app's start again, as in a new process, so it re-reads the purchase just
        // stored.
        app.onCreate();
        FrameLayout premiumContainer = openMainScreen().findViewById(R.id.main_banner_ad_container);
        // With premium no banner is added at all, and the container is hidden as well.
        assertEquals(0, premiumContainer.getChildCount());
        assertEquals(View.GONE, premiumContainer.getVisibility());
    }

    @Test
    public void customAdFollowsRemoteConfigAndOpensTheStore() {
        MainActivity activity = openMainScreen();
        MainViewModel viewModel = ViewModelProviders.of(activity).get(MainViewModel.class);
        assertTrue(viewModel.customAdEnabled.get());
        TextView customAd = activity.findViewById(R.id.main_custom_ad_textview);
        assertEquals(View.VISIBLE, visibility(activity, R.id.main_custom_ad_textview));

        customAd.performClick();
        assertEquals("market://details?id=com.example.utility.shake", shadowOf(activity).getNextStartedActivity().getDataString());
        // checkActivities(true) makes startActivity throw when nothing resolves the intent. The
        // market: link then fails, and the only handler is the browser registered here for http.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        customAd.performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.example.utility.shake",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Each visibility check idles the looper so the rebind caused by the set has run.
        viewModel.customAdEnabled.set(false);
        assertEquals(View.GONE, visibility(activity, R.id.main_custom_ad_textview));
        viewModel.customAdEnabled.set(true);
        // With the switch back on, premium alone is enough to hide the custom ad.
        viewModel.premium.set(true);
        assertEquals(View.GONE, visibility(activity, R.id.main_custom_ad_textview));
    }

    @Test
    public void buyMakesPremiumOnlyWhenTheStoreAnswersPaid() {
        MainActivity activity = openMainScreen();
        activity.findViewById(R.id.buy_fragment_button).performClick();
        // BillingService answers unpaid by default, so no purchase is stored and the buy section
        // stays.
        assertFalse(settings.hasValidPurchase(app));
        assertFalse(ShakeLight.premiumState.get());
        assertEquals(View.VISIBLE, visibility(activity, R.id.buy_fragment_layout));

        BillingService.setPaid(true);
        activity.findViewById(R.id.buy_fragment_button).performClick();
        assertTrue(settings.hasValidPurchase(app));
        assertTrue(ShakeLight.premiumState.get());
        assertEquals(View.GONE, visibility(activity, R.id.buy_fragment_layout));
        assertEquals(View.GONE, visibility(activity, R.id.main_banner_ad_container));

        // Clearing only the in-memory flag and re-running onCreate shows premium comes back from
        // the stored purchase.
        ShakeLight.premiumState.set(false);
        app.onCreate();
        assertTrue(ShakeLight.premiumState.get());
    }
}
