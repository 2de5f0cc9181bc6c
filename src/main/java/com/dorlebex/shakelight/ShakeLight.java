/*
 * Sets up process-wide state when the app starts, before any activity, service or receiver runs.
 * onCreate publishes the application context in a static field, seeds the observable premium flag
 * from the stored purchase, hands the app to AppLifecycleHelper and starts the Mobile Ads SDK. It
 * also supplies WorkManager with a default configuration.
 */
package com.dorlebex.shakelight;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.work.Configuration;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dorlebex.shakelight.helpers.AppLifecycleHelper;

public class ShakeLight extends Application implements Configuration.Provider {

    /**
     * Assigned first in onCreate, so code that uses it, such as MainActivity.applyTheme, relies on
     * onCreate having run.
     */
    public static Context applicationContext;

    /**
     * Seeded once at startup from the stored purchase, so it holds a value before any screen reads
     * it.
     */
    public static final ObservableField<Boolean> premiumState = new ObservableField<>();

    private void initAds() {
        // Built with no options, so ads use the SDK's default request settings.
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .build();

        MobileAds.setRequestConfiguration(requestConfiguration);

        // The completion callback is empty, so nothing waits for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
    }

    /**
     * WorkManager starts itself from this configuration on first use, which the boot and update
     * receivers rely on.
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    @Override
    public void onCreate() {
        applicationContext = this;
        premiumState.set(SharedPreferencesManager.getInstance().hasValidPurchase(this));
        AppLifecycleHelper.initialize(this);
        initAds();

        super.onCreate();
    }
}
