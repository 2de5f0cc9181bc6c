/*
 * Restarts shake detection after the app is updated. On the package-replaced broadcast it starts
 * ShakeSensorService again if the shake setting is on, using a foreground start on Android O and
 * later. It then repeats the AppLifecycleHelper setup that ShakeLight.onCreate performs.
 */
package com.dorlebex.shakelight.utils.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dorlebex.shakelight.helpers.AppLifecycleHelper;
import com.dorlebex.shakelight.SharedPreferencesManager;
import com.dorlebex.shakelight.services.ShakeSensorService;

import java.util.Objects;

public class UpdatePackageReceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        // A broadcast with no action throws here rather than being ignored.
        if (Objects.requireNonNull(intent.getAction()).equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
            if (SharedPreferencesManager.getInstance().getShakeConfiguration(context)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Android O and later restrict starting services from the background, so a
                    // foreground start is used. The service then calls startForeground in its
                    // onCreate.
                    context.startForegroundService(new Intent(context, ShakeSensorService.class));
                } else {
                    context.startService(new Intent(context, ShakeSensorService.class));
                }
            }
            AppLifecycleHelper.initialize(context);
        }
    }
}
