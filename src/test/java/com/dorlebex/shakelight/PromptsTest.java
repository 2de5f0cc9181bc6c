/*
 * Tests the two prompts MainActivity can add at start, found by the fragment tags "rate" and
 * "batteryOptimization". Each open builds a new activity, and the install time is moved by editing
 * the package info. The rate tests set opens, shakes, install age, the later date and the rated
 * flag through SharedPreferencesManager. They check which combinations show the prompt and what
 * each button stores or starts. The battery test checks the system request, the stored skip flag,
 * and that the prompt stays away once the app already ignores optimizations.
 */
package com.dorlebex.shakelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dorlebex.shakelight.views.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PromptsTest {

    /**
     * The long literal makes days * DAY long arithmetic. As int, 25 days would be 2,160,000,000
     * and overflow.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferencesManager settings = SharedPreferencesManager.getInstance();

    @Before
    public void installedNow() {
        // Each test starts from an install time of now, so the rate prompt cannot show until a
        // test moves it back.
        setInstalledDaysAgo(0);
    }

    private void setInstalledDaysAgo(int days) {
        // Written straight into the package info the shadow package manager returns, moving the
        // install date back by whole days.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - days * DAY;
    }

    /**
     * Opens the app and answers the prompt with that tag, if it shows, with the given button;
     * answers the screen if the prompt showed.
     */
    private MainActivity open(String tag, int button) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogFragment prompt = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // No fragment with that tag was added while the activity was set up, so the prompt did not
        // show.
        if (prompt == null) {
            return null;
        }
        if (button != 0) {
            ((AlertDialog) prompt.requireDialog()).getButton(button).performClick();
            // Runs what the click posts to the main looper, such as dismissing the dialog and
            // starting activities.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private void readyForRating(int opens, int shakes, int installedDaysAgo) {
        // The battery prompt is turned off so it cannot be the one that shows instead of the rate
        // prompt.
        settings.setSkipOptimizationDialog(app, true);
        setInstalledDaysAgo(installedDaysAgo);
        for (int i = 0; i < opens; i++) {
            settings.incrementAppOpenedTimes(app);
        }
        for (int i = 0; i < shakes; i++) {
            settings.incrementShakeLightUsedTimes(app);
        }
    }

    @Test
    public void rateShowsOnTheFourthOpenWaitsAfterLaterAndEndsAfterRate() {
        // No earlier opens, six shakes and an install three days ago: the first three opens show
        // nothing and the fourth shows the prompt.
        readyForRating(0, 6, 3);
        assertNull(open("rate", 0));
        assertNull(open("rate", 0));
        assertNull(open("rate", 0));
        assertNotNull(open("rate", DialogInterface.BUTTON_NEGATIVE));
        // Later stores about now, so the next open, still inside the wait, shows nothing.
        assertTrue(System.currentTimeMillis() - settings.getRateLaterDate(app) < DAY);
        assertNull(open("rate", 0));

        // Moving the later date three days back ends the wait, so the following open shows the
        // prompt again.
        settings.setRateLaterDate(app, System.currentTimeMillis() - 3 * DAY);
        Intent store = shadowOf(open("rate", DialogInterface.BUTTON_POSITIVE)).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dorlebex.shakelight", store.getDataString());
        assertTrue(settings.getRateShown(app));
        assertNull(open("rate", 0));
    }

    @Test
    public void rateWaitsForEveryConditionAndFallsBackToTheWebPage() {
        // Three stored opens plus this open make four, but five shakes are too few. Each step
        // below meets the failing condition and breaks another: a one-day install age, a later
        // date one day ago, then the rated flag.
        readyForRating(3, 5, 3);
        assertNull(open("rate", 0));
        settings.incrementShakeLightUsedTimes(app);
        setInstalledDaysAgo(1);
        assertNull(open("rate", 0));
        setInstalledDaysAgo(3);
        settings.setRateLaterDate(app, System.currentTimeMillis() - DAY);
        assertNull(open("rate", 0));
        // A later date of 0 lies far in the past, so only the rated flag keeps the prompt away.
        settings.setRateLaterDate(app, 0);
        settings.setRateShown(app, true);
        assertNull(open("rate", 0));

        // No store app: the rate button opens the web page.
        settings.setRateShown(app, false);
        // With activity checks on, the market: intent finds no handler, so the fallback goes to
        // the browser registered here for https.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        assertEquals("https://play.google.com/store/apps/details?id=com.dorlebex.shakelight",
                shadowOf(open("rate", DialogInterface.BUTTON_POSITIVE)).getNextStartedActivity().getDataString());
    }

    @Test
    public void batteryPromptAsksUntilDismissedOrIgnored() throws PackageManager.NameNotFoundException {
        Intent request = shadowOf(open("batteryOptimization", DialogInterface.BUTTON_POSITIVE)).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
        assertEquals("package:com.dorlebex.shakelight", request.getDataString());
        // The request action needs this permission declared, so the test reads it from the app's
        // package info.
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS));

        assertNotNull(open("batteryOptimization", DialogInterface.BUTTON_NEGATIVE));
        assertTrue(settings.getSkipOptimizationDialog(app));
        assertNull(open("batteryOptimization", 0));

        settings.setSkipOptimizationDialog(app, false);
        // Once the system reports the app as already exempt, the prompt stays away even with the
        // skip flag cleared.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        assertNull(open("batteryOptimization", 0));
    }
}
