package com.dorlebex.shakelight.receivers;

import R0.e_2;
import R0.l_2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.work.r_2;
import androidx.work.s_2;
import androidx.work.x_2;
import androidx.work.y_2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dorlebex.shakelight.ShakeServiceWorker;
import com.dorlebex.shakelight.SharedPreferencesManager;

import j3.h_2;

import java.util.Collections;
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
                // h_2.j runs only when h_2.e() returns an empty result, so repeated broadcasts do
                // not repeat it.
                if (h_2.e().isEmpty())
                    h_2.j(context);

                try {
                    boolean isEnabled = SharedPreferencesManager.getInstance().getShakeConfiguration(context);
                    if (isEnabled) {
                        // One-time worker started right after boot
                        s_2 shakeService = new r_2(ShakeServiceWorker.class)
                                .a("shake_worker")
                                .b();
                        l_2.c(context).a(shakeService);

                        // Periodic hourly worker, enqueued as unique work
                        TimeUnit timeUnit = TimeUnit.HOURS;
                        y_2 periodicWorkRequest =
                                new x_2()
                                        .a("shake_worker_periodic")
                                        .b();
                        // The periodic request goes in under the name "ShakeSensorWorkerHourly"
                        // with policy value 2, so enqueuing after a later boot applies that policy
                        // to the existing work of that name instead of simply adding a second
                        // chain.
                        new e_2(
                                l_2.c(context),
                                "ShakeSensorWorkerHourly",
                                2,
                                Collections.singletonList(periodicWorkRequest)
                        ).n();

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
