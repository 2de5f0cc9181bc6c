package com.dorlebex.shakelight.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dorlebex.shakelight.ShakeServiceWorker;
import com.dorlebex.shakelight.SharedPreferencesManager;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Runs after the device has booted and, when shake detection is enabled,
 * enqueues the one-time shake worker and the hourly periodic shake worker.
 */
public class BootCompletedReceiver extends BroadcastReceiver {

    public static final String ACTION_TEST_BOOT = "com.dorlebex.shakelight.ACTION_TEST_BOOT";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without an action throws NullPointerException here, before the switch, and
        // is not caught by the handler below.
        switch (Objects.requireNonNull(intent.getAction())) {
            case Intent.ACTION_BOOT_COMPLETED:
                // The Firebase app is set up only when none exists yet, so repeated broadcasts do
                // not repeat it.
                if (FirebaseApp.getApps(context).isEmpty())
                    FirebaseApp.initializeApp(context);

                try {
                    boolean isEnabled = SharedPreferencesManager.getInstance().getShakeConfiguration(context);
                    if (isEnabled) {
                        // One-time worker started right after boot
                        OneTimeWorkRequest shakeService = new OneTimeWorkRequest.Builder(ShakeServiceWorker.class)
                                .addTag("shake_worker")
                                .build();
                        WorkManager.getInstance(context).enqueue(shakeService);

                        // Periodic hourly worker, enqueued as unique work
                        PeriodicWorkRequest periodicWorkRequest =
                                new PeriodicWorkRequest.Builder(ShakeServiceWorker.class, 1, TimeUnit.HOURS)
                                        .addTag("shake_worker_periodic")
                                        .build();
                        // The periodic request goes in under the name "ShakeSensorWorkerHourly"
                        // with the KEEP policy, so enqueuing after a later boot keeps the existing
                        // work of that name instead of simply adding a second chain.
                        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                                "ShakeSensorWorkerHourly",
                                ExistingPeriodicWorkPolicy.KEEP,
                                periodicWorkRequest
                        );

                        // The analytics event is logged only after both enqueue calls return
                        // without an exception.
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                        Bundle firebaseBundle = new Bundle();
                        firebaseBundle.putString("boot_trigger", "ShakeServiceWorker");
                        firebaseAnalytics.logEvent("boot_worker_scheduled", firebaseBundle);
                    }
                } catch (Exception e) {
                    // Scheduling failures are reported instead of crashing the receiver
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                break;
            default:
                break;
        }
    }
}
