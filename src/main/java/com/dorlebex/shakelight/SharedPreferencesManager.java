/*
 * Keeps the app's settings, counters and rating and purchase flags in one private
 * SharedPreferences file, reached through a single lazily created instance. Every getter and
 * setter opens that file by the name in CONFIG_DB, and each getter reads back its matching
 * setter's value through the same key constant. The shake, sensitivity, vibration and proximity
 * keys get a "flutter." prefix while the rest are used bare, so a matching getter and setter must
 * both add or both omit it. Writes go through apply. The two counters change only through
 * increment methods, which read the current value and store it plus one.
 */
package com.dorlebex.shakelight;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SharedPreferencesManager {
    private static final String TAG = "MyActivity";
    /**
     * Name of the preferences file every method opens; changing it would point all methods at a
     * different file, where each getter falls back to its default.
     */
    private static final String CONFIG_DB = "FlutterSharedPreferences";
    /**
     * These four keys (sensitivity, shake, vibration, proximity) are always used with the
     * "flutter." prefix; the keys below them are stored under their bare names.
     */
    private static final String SENSITIVITY_CONFIG = "shake_sensitivity_configuration";
    private static final String SHAKE_CONFIG = "shake_configuration";
    private static final String VIBRATION_ENABLED_CONFIG = "vibration_enabled_configuration";
    private static final String PROXIMITY_SENSOR_CONFIG = "proximity_sensor_configuration";
    private static final String FLASH_STATE = "flash_state";
    private static final String APP_OPENED_TIMES = "app_opened_times";
    private static final String SHAKE_LIGHT_USED_TIMES = "shake_light_used_times";
    private static final String RATE_SHOWN = "rate_shown";
    private static final String APP_THEME = "app_theme";
    private static final String VALID_PURCHASE = "valid_purchase";
    private static final String RATE_LATER_DATE = "rate_later_date";
    private static final String SKIP_OPTIMIZATION = "skip_optimization";

    /**
     * The single shared instance, created on the first getInstance call and never replaced; it
     * holds no values itself, since every setting lives in the preferences file.
     */
    private static SharedPreferencesManager manager;

    /**
     * Private so that instances come only from getInstance.
     */
    private SharedPreferencesManager() {

    }

    /**
     * The method is synchronized and also checks again inside a class lock, so concurrent first
     * calls create just one instance; every later call returns the stored one.
     */
    public static synchronized SharedPreferencesManager getInstance() {
        if(manager == null) {
            synchronized (SharedPreferencesManager.class) {
                if (manager == null) {
                    manager = new SharedPreferencesManager();
                }
            }
        }
        return manager;
    }

    /**
     * Private: the app-opened counter changes only through incrementAppOpenedTimes.
     */
    private void setAppOpenedTimes(Context context, int value) {
        SharedPreferences contextPrefs = context.getSharedPreferences(
                CONFIG_DB,
                Context.MODE_PRIVATE
        );
        SharedPreferences.Editor contextEditor = contextPrefs.edit();
        contextEditor.putInt(APP_OPENED_TIMES, value);
        contextEditor.apply();
    }

    /**
     * Private: the shake-light counter changes only through incrementShakeLightUsedTimes.
     */
    private void setShakeLightUsedTimes(Context context, int value) {
        SharedPreferences contextPrefs = context.getSharedPreferences(
                CONFIG_DB,
                Context.MODE_PRIVATE
        );
        SharedPreferences.Editor contextEditor = contextPrefs.edit();
        contextEditor.putInt(SHAKE_LIGHT_USED_TIMES, value);
        contextEditor.apply();
    }

    public int getAppOpenedTimes(Context context) {
        SharedPreferences contextPrefs = context.getSharedPreferences(
                CONFIG_DB,
                Context.MODE_PRIVATE
        );
        // Returns 0 when the counter has never been written.
        return contextPrefs.getInt(APP_OPENED_TIMES, 0);
    }

    public String getAppTheme(Context context) {
        SharedPreferences contextPrefs = context.getSharedPreferences(
                CONFIG_DB,
                Context.MODE_PRIVATE
        );
        // Falls back to "orange_theme" when no theme has been saved.
        return contextPrefs.getString(APP_THEME, "orange_theme");
    }

    public boolean getFlashState(Context context) {
        SharedPreferences contextPrefs = context.getSharedPreferences(
                CONFIG_DB,
                Context.MODE_PRIVATE
        );
        // False when no flash state has been saved.
        return contextPrefs.getBoolean(FLASH_STATE, false);
    }

    public boolean getProximitySensorConfiguration(Context context) {
        SharedPreferences contextPrefs = context.getSharedPreferences(
                CONFIG_DB,
                Context.MODE_PRIVATE
        );
        // Reads the value once for the log and again for the return; both reads default to true,
        // so proximity counts as on until it is set to false.
        Log.d(TAG, "Current value proximity: " + contextPrefs.getBoolean("flutter." + PROXIMITY_SENSOR_CONFIG, true));
        return contextPrefs.getBoolean("flutter." + PROXIMITY_SENSOR_CONFIG, true);
    }

    public long getRateLaterDate(Context context) {
        SharedPreferences contextPrefs = context.getSharedPreferences(
                CONFIG_DB,
                Context.MODE_PRIVATE
        );
        // 0 means no date has been stored.
        return contextPrefs.getLong(RATE_LATER_DATE, 0);
    }

    public boolean getRateShown(Context context) {
        SharedPreferences contextPrefs = context.getSharedPreferences(
                CONFIG_DB,
                Context.MODE_PRIVATE
        );
        return contextPrefs.getBoolean(RATE_SHOWN, false);
    }

    public int getSensitivityConfiguration(Context context) {
        SharedPreferences contextPrefs = context.getSharedPreferences(
                CONFIG_DB,
                Context.MODE_PRIVATE
        );
        // The value is kept as text and parsed as a double before truncating: the default "7.0"
        // gives 7, "5" written by setSensitivityConfiguration(5) gives 5, and "7.9" would give 7.
        // Text that is not a number makes parseDouble throw NumberFormatException.
        return (int)Double.parseDouble(contextPrefs.getString("flutter." + SENSITIVITY_CONFIG, "7.0"));
    }

    public boolean getShakeConfiguration(Context context) {
        SharedPreferences contextPrefs = context.getSharedPreferences(
                CONFIG_DB,
                Context.MODE_PRIVATE
        );
        // Defaults to true, so shake detection counts as enabled until set to false; both
        // receivers check this flag before scheduling the shake worker.
        return contextPrefs.getBoolean("flutter." + SHAKE_CONFIG, true);
    }

    public int getShakeLightUsedTimes(Context context) {
        SharedPreferences contextPrefs = context.getSharedPreferences(
                CONFIG_DB,
                Context.MODE_PRIVATE
        );
        return contextPrefs.getInt(SHAKE_LIGHT_USED_TIMES, 0);
    }

    public boolean getSkipOptimizationDialog(Context context) {
        SharedPreferences contextPrefs = context.getSharedPreferences(
                CONFIG_DB,
                Context.MODE_PRIVATE
        );
        // Defaults to false, so the optimization dialog is not skipped until
        // setSkipOptimizationDialog stores true.
        return contextPrefs.getBoolean(SKIP_OPTIMIZATION, false);
    }

    public boolean getVibrationConfiguration(Context context) {
        SharedPreferences contextPrefs = context.getSharedPreferences(
                CONFIG_DB,
                Context.MODE_PRIVATE
        );
        Log.d(TAG, "Current value vibration: " + contextPrefs.getBoolean("flutter." + VIBRATION_ENABLED_CONFIG, true));
        // Like proximity, vibration is read under its prefixed key and defaults to on.
        return contextPrefs.getBoolean("flutter." + VIBRATION_ENABLED_CONFIG, true);
    }

    public boolean hasValidPurchase(Context context) {
        SharedPreferences contextPrefs = context.getSharedPreferences(
                CONFIG_DB,
                Context.MODE_PRIVATE
        );
        // False unless setValidPurchase has stored true.
        return contextPrefs.getBoolean(VALID_PURCHASE, false);
    }

    public void incrementAppOpenedTimes(Context context) {
        int times = getAppOpenedTimes(context);
        // Pre-increment stores the read value plus one: a stored 3 becomes 4, and a missing key
        // reads as 0 and becomes 1. At Integer.MAX_VALUE the int wraps to Integer.MIN_VALUE.
        this.setAppOpenedTimes(context, ++times);
    }

    public void incrementShakeLightUsedTimes(Context context) {
        int times = getShakeLightUsedTimes(context);
        // The same read-then-write step for the shake-light counter, whose getter also defaults to
        // 0.
        this.setShakeLightUsedTimes(context, ++times);
    }

    public void setAppTheme(Context context, String value) {
        SharedPreferences contextPrefs = context.getSharedPreferences(
                CONFIG_DB,
                Context.MODE_PRIVATE
        );
        SharedPreferences.Editor contextEditor = contextPrefs.edit();
        contextEditor.putString(APP_THEME, value);
        // apply returns at once: getters in this process see the new value immediately, while the
        // disk write happens in the background.
        contextEditor.apply();
    }

    public void setFlashState(Context context, boolean value)  {
        SharedPreferences contextPrefs = context.getSharedPreferences(
                CONFIG_DB,
                Context.MODE_PRIVATE
        );
        SharedPreferences.Editor contextEditor = contextPrefs.edit();
        contextEditor.putBoolean(FLASH_STATE, value);
        contextEditor.apply();
    }

    public void setProximitySensorConfiguration(Context context, boolean value) {
        SharedPreferences contextPrefs = context.getSharedPreferences(
                CONFIG_DB,
                Context.MODE_PRIVATE
        );
        SharedPreferences.Editor contextEditor = contextPrefs.edit();
        // Must keep the "flutter." prefix to match getProximitySensorConfiguration, or that getter
        // would keep returning its default of true.
        contextEditor.putBoolean("flutter." + PROXIMITY_SENSOR_CONFIG, value);
        contextEditor.apply();
    }

    public void setRateLaterDate(Context context, long date) {
        SharedPreferences contextPrefs = context.getSharedPreferences(
                CONFIG_DB,
                Context.MODE_PRIVATE
        );
        SharedPreferences.Editor contextEditor = contextPrefs.edit();
        // Stored as a long, the type getRateLaterDate reads back with default 0.
        contextEditor.putLong(RATE_LATER_DATE, date);
        contextEditor.apply();
    }

    public void setRateShown(Context context, boolean value) {
        SharedPreferences contextPrefs = context.getSharedPreferences(
                CONFIG_DB,
                Context.MODE_PRIVATE
        );
        SharedPreferences.Editor contextEditor = contextPrefs.edit();
        contextEditor.putBoolean(RATE_SHOWN, value);
        contextEditor.apply();
    }

    public void setSensitivityConfiguration(Context context, int value) {
        SharedPreferences contextPrefs = context.getSharedPreferences(
                CONFIG_DB,
                Context.MODE_PRIVATE
        );
        SharedPreferences.Editor contextEditor = contextPrefs.edit();
        // Stored as a string, the type that getSensitivityConfiguration reads and parses.
        contextEditor.putString("flutter." + SENSITIVITY_CONFIG, String.valueOf(value));
        contextEditor.apply();
    }

    public void setShakeConfiguration(Context context, boolean value) {
        SharedPreferences contextPrefs = context.getSharedPreferences(
                CONFIG_DB,
                Context.MODE_PRIVATE
        );
        SharedPreferences.Editor contextEditor = contextPrefs.edit();
        // This prefixed key is the one the boot and update receivers read through
        // getShakeConfiguration, so setting false stops them from scheduling the worker.
        contextEditor.putBoolean("flutter." + SHAKE_CONFIG, value);
        contextEditor.apply();
    }

    public void setSkipOptimizationDialog(Context context, boolean value) {
        SharedPreferences contextPrefs = context.getSharedPreferences(
                CONFIG_DB,
                Context.MODE_PRIVATE
        );
        SharedPreferences.Editor contextEditor = contextPrefs.edit();
        contextEditor.putBoolean(SKIP_OPTIMIZATION, value);
        contextEditor.apply();
    }

    public void setValidPurchase(Context context, boolean value) {
        SharedPreferences contextPrefs = context.getSharedPreferences(
                CONFIG_DB,
                Context.MODE_PRIVATE
        );
        SharedPreferences.Editor contextEditor = contextPrefs.edit();
        contextEditor.putBoolean(VALID_PURCHASE, value);
        contextEditor.apply();
    }

    public void setVibrationConfiguration(Context context, boolean value) {
        SharedPreferences contextPrefs = context.getSharedPreferences(
                CONFIG_DB,
                Context.MODE_PRIVATE
        );
        SharedPreferences.Editor contextEditor = contextPrefs.edit();
        // The prefix here must match the one getVibrationConfiguration reads, or the stored value
        // would never be seen.
        contextEditor.putBoolean("flutter." + VIBRATION_ENABLED_CONFIG, value);
        contextEditor.apply();
    }
}
