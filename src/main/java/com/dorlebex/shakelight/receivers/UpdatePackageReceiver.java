package com.dorlebex.shakelight.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dorlebex.shakelight.ShakeServiceWorker;
import com.dorlebex.shakelight.SharedPreferencesManager;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Runs after the app package has been replaced by an update and, when shake
 * detection is enabled, enqueues the one-time shake worker with a short delay.
 */
public class UpdatePackageReceiver extends BroadcastReceiver {

    public static final String ACTION_TEST_UPDATE = "com.dorlebex.shakelight.TEST_ACTION_MY_PACKAGE_REPLACED";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without an action throws NullPointerException here, outside the try block.
        // Any action other than ACTION_MY_PACKAGE_REPLACED matches no case and does nothing.
        switch (Objects.requireNonNull(intent.getAction())) {
            case Intent.ACTION_MY_PACKAGE_REPLACED:
                // The Firebase app is set up only when none exists yet.
                if (FirebaseApp.getApps(context).isEmpty())
                    FirebaseApp.initializeApp(context);

                // The work request has no constraints.
                try {
                    boolean isEnabled = SharedPreferencesManager.getInstance().getShakeConfiguration(context);
                    if (isEnabled) {
                        Log.e("UpdatePackageReceiver", "Shake enabled — scheduling worker");
                        OneTimeWorkRequest.Builder shakeServiceBuilder = new OneTimeWorkRequest.Builder(ShakeServiceWorker.class)
                                .addTag("shake_worker_update");
                        // Initial delay of 5 seconds, set on the work spec
                        TimeUnit timeUnit = TimeUnit.SECONDS;
                        shakeServiceBuilder.setInitialDelay(5L, timeUnit);
                        // The delay is added to the current time later on, so this check stops a
                        // sum larger than Long.MAX_VALUE; with 5000 ms it can only fail once the
                        // clock is within 5 seconds of Long.MAX_VALUE.
                        if (Long.MAX_VALUE - System.currentTimeMillis() <= timeUnit.toMillis(5L)) {
                            throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
                        }
                        OneTimeWorkRequest shakeService = shakeServiceBuilder.build();
                        WorkManager.getInstance(context).enqueue(shakeService);

                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                        // The event is sent with no parameters and is logged only after the
                        // enqueue returns.
                        firebaseAnalytics.logEvent("update_worker_scheduled", null);
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                break;
        }
    }
}
