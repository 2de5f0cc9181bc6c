package com.dorlebex.shakelight;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dorlebex.shakelight.helpers.AppLifecycleHelper;

/**
 * Work that the boot and update receivers schedule: brings ShakeSensorService back when shake
 * detection is enabled.
 */
public class ShakeServiceWorker extends Worker {

    public ShakeServiceWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Succeeds even with shake detection off; initialize then just starts nothing.
        AppLifecycleHelper.initialize(getApplicationContext());
        return Result.success();
    }
}
